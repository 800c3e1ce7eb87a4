package app.di2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One fragment's component. The fragment bases cast it to their injector interfaces; those calls
 * go to the inject method of each fragment.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint {
    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelComponentBuilder();

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelComponentBuilder();
    }
}
