package com.dallenia.loginsignup.ui;

import android.content.Context;

import androidx.lifecycle.o0_2;

public abstract class Hilt_LoginSignUpActivity extends com.dallenia.utils.activity.MainActivity2 implements ou.c_2 {
  /**
   * volatile so the unlocked first check in componentManager_2 never sees a half-built manager
   * written by another thread.
   */
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to at most once, even if the context callback fires again.
   */
  private boolean injected = false;

  public Hilt_LoginSignUpActivity() {
    super();
    // Registered in the constructor so injection runs as soon as a context becomes available.
    _initHiltInternal();
  }

  public ou.b_2 componentManager() {
    return componentManager_2();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((LoginSignUpActivity_GeneratedInjector) generatedComponent())
          .injectLoginSignUpActivity((LoginSignUpActivity) ou.e_2.a(this));
    }
  }

  public final dagger.hilt.android.internal.managers.a_2 componentManager_2() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so two racing threads never both create a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  @Override
  public o0_2.b_2 getDefaultViewModelProviderFactory() {
    return lu.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
