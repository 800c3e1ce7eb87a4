/*
 * Adds Hilt context wrapping and one-time member injection to the OTP verification base fragment.
 * It holds no component manager of its own. Instead, injectIfNeeded casts this instance to a
 * component manager holder, so the concrete instance must implement that interface or the cast
 * fails. Each onAttach overload wraps the base context once and then injects. getContext() and the
 * layout inflater hand out wrappers tied to this fragment.
 */
package app.address.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.AddressOtpVerificationBaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Overrides the base fragment's injectIfNeeded, so any call the base makes to it reaches the Hilt
 * injection here.
 */
public abstract class HiltOtpVerificationFragment extends AddressOtpVerificationBaseFragment {

    /**
     * Set from Hilt's get-context fix flag at first wrapper creation; when true, getContext()
     * returns the wrapper even with no base context.
     */
    public boolean contextInjected;

    public ContextWrapper componentContext;

    /**
     * Set once injection starts, so both attach paths together inject only one time.
     */
    public boolean injected = false;

    /**
     * Runs member injection once per instance; later calls do nothing.
     */
    @Override
    public void injectIfNeeded() {
        if (!injected) {
            // Set before injecting so a reentrant call returns immediately; the component must
            // implement OtpVerificationFragmentInjector and this instance must be an
            // OtpVerificationFragment, or the casts fail.
            injected = true;
            ((OtpVerificationFragmentInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((OtpVerificationFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * initComponentContext() creates the component context once.
     * getContext() returns the component context, or null when there is no base context and
     * contextInjected is not set.
     * onAttach(Activity activity) checks that the fragment is not attached to a different activity.
     */
    private void initComponentContext() {
        // Builds the wrapper and reads the flag only on the first call, so later calls keep the
        // original wrapper.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: an unattached fragment with contextInjected false gets null here instead of a
        // wrapper around a null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so the base context exists before it is wrapped; injection
        // comes after the wrapper.
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment see a wrapper of the inflater's context that is tied to
        // this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Null on the first attach, so the check passes; otherwise it is the wrapper from the
        // earlier attach.
        ContextWrapper wrappedContext = componentContext;
        // Throws IllegalStateException when the earlier wrapper's activity is not the one now
        // attaching.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not "
                        + "be retained.");
        initComponentContext();
        injectIfNeeded();
    }

}
