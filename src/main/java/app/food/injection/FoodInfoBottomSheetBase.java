/*
 * Connects FoodInfoBottomSheet, a material bottom sheet dialog, to Hilt's fragment component.
 * Either attach callback builds a context wrapper around the host and then injects the sheet once,
 * through the component that getComponentManager creates lazily, cast to
 * FoodInfoBottomSheetInjector. getContext returns that wrapper, inflated views get a wrapped
 * inflater, and ViewModel lookups use a factory from HiltViewModelFactories.
 */
package app.food.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dallenia.food.views.fragments.FoodInfoBottomSheet;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import hiltfactories.HiltViewModelFactories;

import hiltflags.HiltContextUtils;

import hiltsupport.GeneratedComponentHolder;
import hiltsupport.Preconditions;
import hiltsupport.UnsafeCasts;

public abstract class FoodInfoBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentHolder {
  public ContextWrapper componentContext;

  /**
   * Volatile, so threads that skip the lock in getComponentManager still see a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  // When set, getContext() keeps returning the wrapped context even if the host context is gone.
  public boolean contextChecked;

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public final void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only on the call that creates the wrapper; the flag keeps that value afterwards,
      // because componentContext is never cleared here.
      contextChecked = HiltContextUtils.isGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object getGeneratedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: after the host context becomes null, a false contextChecked yields null, while a
    // true one returns the wrapper made during attach.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    // Safe to repeat after the other onAttach overload has run, because both steps guard
    // themselves with a null check and the injected flag.
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapper tied to this sheet means views inflated from its layout see the
    // wrapped context, not the bare host one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Rule: a repeat attach passes only when the wrapper built earlier resolves to this same
    // activity; a first attach passes because no wrapper exists yet.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  // Injects the bottom sheet's members only once.
  public void injectFragment() {
    if (!injected) {
      // The flag is set before injecting, so a nested call during injection skips the body; the
      // object must really be a FoodInfoBottomSheet for the cast below.
      injected = true;
      ((FoodInfoBottomSheetInjector) getGeneratedComponent()).injectInfoBottomSheet((FoodInfoBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
