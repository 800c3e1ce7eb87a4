/*
 * Fragment base that wraps its host context for the injection framework and injects its
 * dependencies once, through MobileVerificationInjector, on first attach. Both onAttach overloads
 * build the wrapper before injecting. getContext and the layout inflater hand out wrapped
 * contexts.
 */
package com.dallenia.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.emailverify.ui.ValidateMobileFragment;
import forms.MobileVerificationInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAttachableFragmentBase extends ValidateMobileFragment {
	public ContextWrapper contextWrapper;

	/**
	 * Set only when the wrapper is first built and false until then, so getContext returns null
	 * before attachment.
	 */
	public boolean contextWrapperDisabled;

	public boolean injected = false;

	@Override
	public Context getContext() {
		// Without a host context, return null unless the context fix is disabled
		if (super.getContext() == null && !contextWrapperDisabled) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	/**
	 * Builds the wrapper once and never replaces it, so later calls keep the first host's context.
	 */
	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public void inject() {
		if (!injected) {
			// Set before the injector call, so a second attach through either overload does not
			// inject again.
			injected = true;
			((MobileVerificationInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
					UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
		return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// Fails when the fragment is reattached to an activity other than the one its existing
		// wrapper belongs to.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContextWrapper();
		inject();
	}
}
