package app.core.tracker

import app.analytics2.AnalyticsManager

/** The 3D baby model screen's events. */
object AnalyticsEventNew {
    /** A tap on a week button: what was tapped and the week it moved to. */
    fun trackEvent(target: String, week: String) {
        AnalyticsManager.newEvent().setName("PT Click").putString("target", target).putString("week", week).send()
    }

    /** The 3D model shown for a week. */
    fun trackScreen(week: String, className: String) {
        AnalyticsManager.newEvent().setName("PT Screen Visit").putString("page", "3d model")
            .putString("week", week).putString("class_name", className).send()
    }
}
