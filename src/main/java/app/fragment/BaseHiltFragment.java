/*
 * Adds Hilt integration to fragments built on BaseRecyclerFragment. On attach it wraps the host
 * context in a component-aware ContextWrapper, creates the FragmentComponentManager lazily and
 * injects once. getContext and the layout inflater both hand out wrapped contexts, so lookups
 * through them reach the fragment's component. The default view-model factory is routed through
 * Hilt. Attach must come before injection, and reattaching to a different activity throws.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseRecyclerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that wraps its context in a Hilt component context and injects itself when attached.
 */
public abstract class BaseHiltFragment extends BaseRecyclerFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContext around the context present at first attach, then reused for the
     * fragment's lifetime.
     */
    public ContextWrapper componentContext;
    /**
     * Read from the base context in the same step. getContext uses it to decide what to return
     * after detach.
     */
    public boolean contextNeedsFix;

    public final void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextNeedsFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null. With contextNeedsFix false this
        // returns null; otherwise it falls through and returns componentContext.
        if (super.getContext() == null && !contextNeedsFix) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper, so views inflated for this fragment resolve against
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper already exists for a different activity,
        // meaning the fragment was kept and attached again elsewhere.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        // Both onAttach overloads reach this point. The injected flag stops a second injection
        // when both run.
        injectIfNeeded();
    }


    /**
     * volatile plus the lock gives double-checked lazy creation, so concurrent callers still get a
     * single manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();

    /** Returns the component manager for this. */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public boolean injected = false;

    public void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a repeated or reentrant call returns without injecting
            // again.
            injected = true;
            // Only the cart has members to inject; the other list pages need only the view model factory.
            if (this instanceof CartFragment) {
                ((FragmentInjector) generatedComponent()).inject((CartFragment) UnsafeCasts.unsafeCast(this));
            }
        }
    }

    /** Returns the generated component. */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory for view-model creation.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
