/*
 * Hilt's activity-retained component. It exposes the builder for activity components under the
 * entry-point name that Hilt's activity component manager calls, delegating each call to an
 * abstract getter that a subclass implements.
 */
package app.di2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Lives as long as an activity's view models; builds that activity's components.
 */
public abstract class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public abstract ActivityComponentBuilder getActivityComponentBuilder();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return getActivityComponentBuilder();
    }
}
