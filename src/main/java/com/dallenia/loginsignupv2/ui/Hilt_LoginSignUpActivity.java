/*
 * Base activity that injects LoginSignUpActivity's dependencies as soon as its context becomes
 * available. The constructor registers a context-available listener whose callback calls inject().
 * inject() reaches the component through generatedComponent(), which builds an
 * ActivityComponentManager on first use, and the injected flag blocks a second injection. The
 * class also swaps the default ViewModel factory for one from Hilt's DefaultViewModelFactories,
 * which wraps the superclass factory.
 */
package com.dallenia.loginsignupv2.ui;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginSignUpActivity extends com.dallenia.utils.activity.MainActivity2 implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unsynchronized first null check in componentManagerInternal sees a
   * manager fully assigned by another thread.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a repeated context callback or a direct call finds it true
   * and skips injection.
   */
  private boolean injected = false;

  public Hilt_LoginSignUpActivity() {
    super();
    _initHiltInternal();
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  // Lazily creates the component manager using double-checked locking.
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInternal() {
    if(componentManager == null) {
      synchronized(componentManagerLock) {
        if(componentManager == null) {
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

  public void inject() {
    if (!injected) {
      injected = true;
      ((LoginSignUpActivity_GeneratedInjector) generatedComponent()).injectLoginSignUpActivity((LoginSignUpActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate that the returned factory wraps.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
