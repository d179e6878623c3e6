package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.payment.BaseActivity;

/**
 * Forwards the activity's context-available callback to inject(). Index 0 casts the target to
 * BaseMainActivity first. Any other index calls inject on the BaseActivity as it is.
 */
public final class ContextAvailableListener implements OnContextAvailableListener{

  public final BaseActivity target;
  public final int index;

  public ContextAvailableListener(BaseActivity target, int index){
    this.index = index;
    this.target = target;
  }
  
  @Override
  public void onContextAvailable(Context context) {
    switch (index){
      // Index 0 requires the target to be a BaseMainActivity; otherwise this cast throws.
      case 0: ((BaseMainActivity)target).inject();; break;
      default : target.inject();
    }
  }
}
