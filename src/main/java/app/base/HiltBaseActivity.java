/*
 * Base activity that runs Hilt injection on itself. The constructor registers a context-available
 * listener, and that listener calls inject(). inject() fetches the component from the lazily built
 * ActivityComponentManager, casts it to ActivityInjector and passes this activity to it.
 * generatedComponent() and the injection path share one manager, which is built under
 * componentLock. ViewModels created through the default factory also go through Hilt's activity
 * factory.
 */
package app.base;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.dallenia.utils.activity.MainActivity2;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseActivity extends MainActivity2 implements GeneratedComponentManager<Object>, InjectableActivity {
    /**
     * Volatile so the unlocked null check in getComponentManager() sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Guards inject(), so repeated context-available callbacks inject at most once.
     */
    public boolean injected;

    public HiltBaseActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Injection is deferred until a context exists, because the component manager needs one.
        setupInjection();
    }

    public final void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltBaseActivity.this.inject();
            }
        });
    }

    /**
     * Called at most once, from getComponentManager() inside the lock.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Set before injecting, so a re-entrant call during injection returns without
            // injecting again.
            this.injected = true;
            ((ActivityInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so Hilt can supply injected ViewModels while other
        // ViewModels still go through the base factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
