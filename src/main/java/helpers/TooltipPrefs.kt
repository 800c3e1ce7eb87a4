/*
 * Records which one-time tooltips were shown, as booleans in the app's TickledPrefs store. Each
 * is-method reads false until its set-method writes true, and nothing here sets a flag back to
 * false.
 */
package helpers

import android.content.Context
import app.prefs.TickledPrefs

/** Which one-time tooltips the member has already been shown. */
object TooltipPrefs {
    /**
     * Each key is its own flag, so each tooltip is tracked on its own; a renamed key reads as
     * never shown.
     */
    private const val BOOKMARK = "bookmark_tooltip_shown"

    fun isBookmarkTooltipShown(context: Context) = TickledPrefs.getPreferences(context).getBoolean(BOOKMARK, false)

    /**
     * apply writes to disk in the background, but the in-memory value changes at once, so a read
     * right after sees true.
     */
    fun setBookmarkTooltipShown(context: Context) = TickledPrefs.getPreferences(context).edit().putBoolean(BOOKMARK, true).apply()

    // ask
    private const val CHANGE_TOPIC = "change_topic_tooltip_shown"
    private const val ADD_IMAGE = "add_image_tooltip_shown"
    private const val NSFW = "nsfw_tooltip_shown"

    fun isChangeTopicTooltipShown(context: Context) = TickledPrefs.getPreferences(context).getBoolean(CHANGE_TOPIC, false)

    fun setChangeTopicTooltipShown(context: Context) = TickledPrefs.getPreferences(context).edit().putBoolean(CHANGE_TOPIC, true).apply()

    fun isAddImageTooltipShown(context: Context) = TickledPrefs.getPreferences(context).getBoolean(ADD_IMAGE, false)

    fun setAddImageTooltipShown(context: Context) = TickledPrefs.getPreferences(context).edit().putBoolean(ADD_IMAGE, true).apply()

    fun isNsfwTooltipShown(context: Context) = TickledPrefs.getPreferences(context).getBoolean(NSFW, false)

    fun setNsfwTooltipShown(context: Context) = TickledPrefs.getPreferences(context).edit().putBoolean(NSFW, true).apply()
}
