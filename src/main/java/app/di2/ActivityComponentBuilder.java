package app.di2;

import android.app.Activity;

/**
 * Hilt's activity-component builder under this component's names; activity() is setActivity().
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    ActivityComponentBuilder setActivity(Activity activity);

    @Override
    ActivityComponent build();

    @Override
    default ActivityComponentBuilder activity(Activity activity) {
        return setActivity(activity);
    }
}
