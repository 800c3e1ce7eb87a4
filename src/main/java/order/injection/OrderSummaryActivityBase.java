/*
 * Base activity that lazily creates one ActivityComponentManager and uses its generated component
 * to inject the TAPOrderSummaryActivity subclass exactly once. The constructor registers a
 * context-available listener, so injectIfNecessary runs when the activity's context becomes
 * available. getDefaultViewModelProviderFactory wraps the superclass factory with Hilt's activity
 * factory.
 */
package order.injection;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.dallenia.ecommerce.order.ui.activities.TAPOrderSummaryActivity;
import com.dallenia.utils.activity.MainActivity2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class OrderSummaryActivityBase extends MainActivity2 implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * volatile together with the lock gives double-checked creation, so all callers share one
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public OrderSummaryActivityBase() {
    super();
    registerContextListener();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void injectIfNecessary() {
    if(!injected) {
      // The flag is set before injecting, so a second callback skips the work. The cast means only
      // TAPOrderSummaryActivity may extend this base, and any other subclass throws a
      // ClassCastException.
      injected = true;
      ((OrderSummaryInjector)generatedComponent()).injectOrderSummary((TAPOrderSummaryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }
}
