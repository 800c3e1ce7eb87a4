/*
 * Hilt injection base for the shipping address details fragment, layered on the shared
 * BaseFragment. Attaching first wraps the host context once, then injects members once through the
 * generated component, which componentManager() creates lazily under a lock. getContext() and the
 * layout inflater expose wrappers tied to this fragment, and view models are created through
 * Hilt's fragment factory. Reattaching to a different activity fails a state check instead of
 * reusing the old wrapper.
 */
package app.address.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.cart.BaseFragment;
import app.ecommerce.address.BaseViewModel;
import com.dallenia.ecommerce.address.ui.fragments.ShippingAddressDetailsFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Type parameters are forwarded unchanged to BaseFragment; the holder interface is how
 * injectIfNeeded obtains the component via generatedComponent().
 */
public abstract class HiltShippingAddressFragment<E, B extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel<E>> extends BaseFragment<E, B, VM> implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Taken from Hilt's get-context fix flag when the wrapper is first made; when true,
     * getContext() still returns the wrapper after the base context is cleared.
     */
    public boolean contextInjected;

    public ContextWrapper componentContext;

    /**
     * Volatile so the lock-free read in componentManager() never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Final monitor so all threads creating componentManager lock the same object.
     */
    public final Object componentLock = new Object();

    /**
     * Limits injection to once, although both onAttach overloads call injectIfNeeded.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Called at most once per instance, from inside the lock in componentManager().
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass default factory and returns the factory
        // this fragment's view models are built with.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // The outer null check avoids locking after creation; the inner one prevents two threads
        // that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Setting the flag first makes a reentrant call return immediately; the casts fail
            // unless the component implements ShippingAddressFragmentInjector and this is a
            // ShippingAddressDetailsFragment.
            injected = true;
            ((ShippingAddressFragmentInjector) generatedComponent()).inject((ShippingAddressDetailsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * initComponentContext() creates the component context once.
     * getContext() returns the component context, or null when there is no base context and
     * contextInjected is not set.
     * onAttach(Activity activity) checks that the fragment is not attached to a different activity.
     */
    private void initComponentContext() {
        // Creates the wrapper and records the flag together, once, from the base context present
        // at that moment.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: an unattached fragment whose contextInjected is false gets null rather than a
        // wrapper around a null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach must run first so super.getContext() is available to wrap; injection then
        // runs with the wrapper in place.
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper of its own context, so inflated views see a
        // context tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initComponentContext: null on the first attach so the check passes,
        // otherwise the wrapper from the earlier attach.
        ContextWrapper wrappedContext = componentContext;
        // checkState throws IllegalStateException when the earlier wrapper's activity differs from
        // the activity now attaching.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not "
                        + "be retained.");
        initComponentContext();
        injectIfNeeded();
    }

}
