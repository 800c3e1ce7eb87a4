/*
 * Narrows Hilt's view-model-component builder so its setters return this builder and build returns
 * this app's ViewModelComponent, letting calls chain without casts.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

/**
 * Hilt's view-model-component builder, building this app's ViewModelComponent.
 */
public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    @Override
    ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);

    @Override
    ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);

    @Override
    ViewModelComponent build();
}
