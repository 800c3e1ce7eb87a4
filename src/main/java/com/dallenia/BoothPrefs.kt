package com.dallenia

import android.content.Context
import app.prefs.TickledPrefs

/** The photo booth's settings, kept in the app's preferences: booth mode is off unless set. */
class BoothPrefs(private val context: Context) {
    fun isBoothMode(): Boolean = TickledPrefs.getPrefs(context).getBoolean("booth_mode", false)
}
