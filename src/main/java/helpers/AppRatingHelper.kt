package helpers

import android.content.Context
import app.prefs.TickledPrefs

/** Counts the member's engagements (replies posted) that the app-rating prompt waits for. */
object AppRatingHelper {
    private const val COUNT = "rating_engagement_count"

    fun trackEngagement(context: Context) {
        val prefs = TickledPrefs.getPreferences(context)
        prefs.edit().putInt(COUNT, prefs.getInt(COUNT, 0) + 1).apply()
    }
}
