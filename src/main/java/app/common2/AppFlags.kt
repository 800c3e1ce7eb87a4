/*
 * Wraps one stored boolean preference: enable writes true, disable writes false, and
 * isAppFlagEnabled reads that same value back.
 */
package app.common2

import android.content.Context
import app.prefs.TickledPrefs as AppPrefs

object AppFlags {
    @JvmStatic
    fun enableAppFlag(context: Context) = AppPrefs.setShowSwitchToKidTracker(context,true)

    @JvmStatic
    fun disableAppFlag(context: Context) = AppPrefs.setShowSwitchToKidTracker(context,false)

    @JvmStatic
    fun isAppFlagEnabled(context: Context): Boolean = AppPrefs.isShowSwitchToKidTracker(context)

}
