package helpers

import android.content.Context
import app.prefs.TickledPrefs

/** Which one-time tooltips the member has already been shown. */
object TooltipPrefs {
    private const val BOOKMARK = "bookmark_tooltip_shown"

    fun isBookmarkTooltipShown(context: Context) = TickledPrefs.getPreferences(context).getBoolean(BOOKMARK, false)

    fun setBookmarkTooltipShown(context: Context) = TickledPrefs.getPreferences(context).edit().putBoolean(BOOKMARK, true).apply()
}
