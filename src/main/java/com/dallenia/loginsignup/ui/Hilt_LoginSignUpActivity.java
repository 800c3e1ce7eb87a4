/*
 * Base activity that wires LoginSignUpActivity into Hilt. The constructor registers a
 * context-available listener, and when the activity gets its context that listener calls inject().
 * inject() casts the lazily created component to LoginSignUpActivity_GeneratedInjector and injects
 * the subclass. The ActivityComponentManager is built once under double-checked locking, and the
 * default ViewModel factory is wrapped so Hilt view models can be created.
 */
package com.dallenia.loginsignup.ui;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_LoginSignUpActivity extends com.dallenia.utils.activity.MainActivity2 implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so that a second context callback or a manual call does not inject again.
   */
  private boolean injected = false;

  public Hilt_LoginSignUpActivity() {
    super();
    _initHiltInternal();
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return componentManager_2();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((LoginSignUpActivity_GeneratedInjector) generatedComponent())
          .injectLoginSignUpActivity((LoginSignUpActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * The volatile field plus the recheck inside the lock ensure that two threads racing here create
   * only one manager.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager_2() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
