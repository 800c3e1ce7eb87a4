/*
 * Hilt's activity component for this app. It returns the fragment-component builder and the view
 * model factory under the names Hilt's entry points call, each delegating to an abstract getter
 * that a subclass implements. Activities receive fields through injectLoginSignUpActivity or
 * inject.
 */
package app.di2;

import app.base.ActivityInjector;
import app.base.InjectableActivity;
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity;
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity_GeneratedInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One activity's component. The activity bases cast it to their injector interfaces; those calls
 * go to the inject method of each activity.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
        ActivityInjector, LoginSignUpActivity_GeneratedInjector {
    public abstract FragmentComponentBuilder getFragmentComponentBuilder();

    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelComponentBuilder();

    public abstract void injectLoginSignUpActivity(LoginSignUpActivity loginSignUpActivity);

    /**
     * Hilt reaches the builder under this entry-point name; the abstract getter behind it is what
     * a subclass supplies.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return getFragmentComponentBuilder();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelComponentBuilder();
    }

    @Override
    public void inject(InjectableActivity activity) {
    }
}
