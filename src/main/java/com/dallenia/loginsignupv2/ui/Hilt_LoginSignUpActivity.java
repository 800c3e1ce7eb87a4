package com.dallenia.loginsignupv2.ui;

import android.content.Context;

import androidx.lifecycle.o0_2;

import ou.c_2;

import ou.e_2;

/**
 * Activity base that injects LoginSignUpActivity once its Context becomes available.
 */
public abstract class Hilt_LoginSignUpActivity extends com.dallenia.utils.activity.MainActivity2 implements c_2 {
  /**
   * volatile is needed so the double-checked locking in componentManagerInternal never sees a
   * half-built manager.
   */
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_LoginSignUpActivity() {
    super();
    // Registered in the constructor so the listener exists before any Context is delivered.
    _initHiltInternal();
  }

  public ou.b_2 componentManager() {
    return componentManagerInternal();
  }

  public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  // Lazily creates the component manager using double-checked locking.
  public final dagger.hilt.android.internal.managers.a_2 componentManagerInternal() {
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
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    // Makes inject() idempotent: later calls do nothing once injection has run.
    if (!injected) {
      injected = true;
      ((LoginSignUpActivity_GeneratedInjector) generatedComponent()).injectLoginSignUpActivity((LoginSignUpActivity) e_2.a(this));
    }
  }

  @Override
  public o0_2.b_2 getDefaultViewModelProviderFactory() {
    return lu.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
