/*
 * Hilt injection base for the select shipping address fragment, built on BaseRecyclerFragment. On
 * attach it wraps the host context once, then injects members once through the generated
 * component, which getComponentManager() creates lazily under a lock. getContext() and the layout
 * inflater return wrappers tied to this fragment, and view models come through Hilt's fragment
 * factory. A second attach to a different activity fails a state check.
 */
package app.address.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseRecyclerFragment;
import app.ecommerce.address.BaseViewModel;
import com.dallenia.ecommerce.address.ui.fragments.SelectShippingAddressFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The type parameters E and VM appear only in this declaration; the superclass is not
 * parameterized, and the holder interface lets injectIfNeeded reach the component.
 */
public abstract class HiltSelectShippingAddressFragment<E, VM extends BaseViewModel<E>> extends BaseRecyclerFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Copied from Hilt's get-context fix flag at first wrapper creation; when true, getContext()
     * returns the wrapper after the base context is gone.
     */
    public boolean contextInjected;

    public ContextWrapper componentContext;

    /**
     * Volatile so the unlocked read in getComponentManager() sees a manager fully built by another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Final monitor shared by every thread that creates componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Ensures members are injected at most once across both onAttach overloads.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Hook called at most once per instance, inside the lock in getComponentManager().
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass default factory to Hilt's fragment factory, which returns the
        // factory for this fragment's view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check avoids locking once set, and the inner one stops
        // two threads that both saw null from creating two managers.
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
            // Set before injecting so a reentrant call is a no-op; the casts fail unless the
            // component implements SelectShippingAddressFragmentInjector and this instance is a
            // SelectShippingAddressFragment.
            injected = true;
            ((SelectShippingAddressFragmentInjector) generatedComponent()).inject((SelectShippingAddressFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * initComponentContext() creates the component context once.
     * getContext() returns the component context, or null when there is no base context and
     * contextInjected is not set.
     * onAttach(Activity activity) checks that the fragment is not attached to a different activity.
     */
    public final void initComponentContext() {
        // Wrapper and flag are assigned together only on first use, so later calls keep the
        // original wrapper.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and contextInjected is false, so this
        // returns null without building a wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // The base context is set by the superclass attach before it is wrapped, and injection
        // follows the wrapping.
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper of its own context tied to this fragment, so
        // inflated views see that wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initComponentContext; null on first attach, so the check passes,
        // otherwise the earlier wrapper.
        ContextWrapper wrappedContext = componentContext;
        // If the earlier wrapper resolves to a different activity than the one attaching,
        // checkState throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not "
                        + "be retained.");
        initComponentContext();
        injectIfNeeded();
    }

}
