/*
 * Hilt's root component. It exposes the activity-retained component builder under the entry-point
 * name Hilt's manager calls, through an abstract getter, and declares injectApp for the
 * application class.
 */
package app.di2;

import com.velvovan.app.AsianParentApp;

import builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The root component, which the Application hands to Hilt's component managers.
 */
public abstract class ApplicationComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * A subclass implements this to set the application's fields; nothing in this class calls it.
     */
    public abstract void injectApp(AsianParentApp asianParentApp);

    public abstract ActivityRetainedComponentBuilder getActivityRetainedComponentBuilder();

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return getActivityRetainedComponentBuilder();
    }
}
