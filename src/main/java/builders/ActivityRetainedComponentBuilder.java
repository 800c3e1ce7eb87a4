package builders;

import app.di2.ActivityRetainedComponent;

/**
 * Hilt's retained-component builder, building this app's ActivityRetainedComponent.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    @Override
    ActivityRetainedComponent build();
}
