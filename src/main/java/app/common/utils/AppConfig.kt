package app.common.utils

import android.content.Context
import app.prefs.TickledPrefs

/**
 * The photo booth's coach marks that the user has dismissed, kept in the app's preferences.
 */
object AppConfig {
    fun isFramesCoachmarkShown(context: Context) = TickledPrefs.getPrefs(context).getBoolean("pb_frames_coachmark_shown", false)

    fun setFramesCoachmarkShown(context: Context) = TickledPrefs.getPrefs(context).edit().putBoolean("pb_frames_coachmark_shown", true).apply()

    fun isStickersCoachmarkShown(context: Context) = TickledPrefs.getPrefs(context).getBoolean("pb_stickers_coachmark_shown", false)

    fun setStickersCoachmarkShown(context: Context) = TickledPrefs.getPrefs(context).edit().putBoolean("pb_stickers_coachmark_shown", true).apply()
}
