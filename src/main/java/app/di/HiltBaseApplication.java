package app.di;

import android.app.Application;

import com.cyvetro.p3integrator.AppClass;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;

/*
  Entry point of Application Container
*/
public abstract class HiltBaseApplication extends Application implements GeneratedComponentManager<Object> {

  /**
   * Built during field initialisation, so the component manager exists before onCreate and before
   * any call to generatedComponent().
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> new SingletonComponentImpl(new ApplicationContextModule(this)));

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // The flag keeps the entry-point lookup to one run per instance, even if onCreate is called
    // again. The lookup happens before super.onCreate().
    if (!injected) {
      injected = true;
      // The application has no members to inject; only the component and the type are checked.
      SingletonComponentImpl entryPoint = (SingletonComponentImpl) componentManager.generatedComponent();
      AppClass app = (AppClass) this;
    }
    super.onCreate();
  }
}
