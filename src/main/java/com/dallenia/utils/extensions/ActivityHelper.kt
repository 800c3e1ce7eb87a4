package com.dallenia.utils.extensions

import android.app.Activity
import android.content.pm.ActivityInfo

/** Sets up a screen of the photo booth: it stays in portrait. */
object ActivityHelper {
    fun setUp(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
