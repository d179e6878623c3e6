/*
 * Fills MainActivity's appDatabase from the singleton component once a context is available. The
 * constructor registers listener index 0, which calls inject(). The injected flag turns every call
 * after the first into a no-op.
 */
package app.di;

import com.cyvetro.p3integrator.MainActivity;
import com.cyvetro.p3integrator.database.AppDatabase;

import app.payment.BaseActivity;

public abstract class BaseMainActivity extends BaseActivity {

  public boolean injected = false;

  public BaseMainActivity() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 0));
  }

  @Override
  public final void inject() {
    if(!injected){
      injected = true;
      ActivityComponentImpl entryPoint = (ActivityComponentImpl) generatedComponent();
      // The cast fails with ClassCastException for any subclass other than MainActivity.
      MainActivity activity = (MainActivity) this;
      activity.appDatabase = (AppDatabase) entryPoint
          .singletonComponentImpl.databaseProvider.get();
    }
  }
}
