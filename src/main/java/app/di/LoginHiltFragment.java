/*
 * Supplies Hilt dependencies to a fragment subclass. Attaching wraps the host context and passes
 * this object, as a LoginFragment, to LoginFragmentInjector.injectLogin. The component manager is
 * created once on demand. The wrapped context backs getContext and inflated views, and view models
 * use a Hilt-aware factory. contextWrapper and injected are shared by both onAttach overloads, so
 * only the first run wraps and injects.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base3.BaseFragment;
import com.dallenia.loginsignupv2.ui.fragments.LoginFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LoginHiltFragment extends BaseFragment implements GeneratedComponentManager<Object>  {

    public ContextWrapper contextWrapper;
    public boolean disableGetContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public Context getContext() {
        // A detached fragment returns null while disableGetContext is still false, which covers
        // every call before the wrapper exists. Once a true flag has been read, the old wrapper is
        // returned instead.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile field lets later calls skip the lock. The repeated null check under
        // componentManagerLock prevents two managers from being built by racing threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Runs its body only while no wrapper exists, so the first host context and the flag read from
     * it are kept for the fragment's life.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void injectIfNeeded() {
        // injected flips to true before injectLogin runs, so repeat or nested calls skip it. The
        // component has to implement LoginFragmentInjector and this object has to be a
        // LoginFragment.
        if (!injected) {
            injected = true;
            ((LoginFragmentInjector) generatedComponent()).injectLogin((LoginFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // An existing wrapper must lead back to the activity now attaching, otherwise the state
        // check fails with the message below.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
