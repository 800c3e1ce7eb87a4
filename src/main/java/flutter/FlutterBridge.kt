package flutter

import android.content.Context

/**
 * The way into the trackers' Flutter pages. The Flutter module sets [navigator] when it is
 * present; without it the pages open nothing.
 */
object FlutterBridge {
    fun interface Navigator {
        fun openFlutterPage(context: Context, route: String, source: String)
    }

    var navigator: Navigator? = null

    /** Opens the Flutter page of a tool tracker (diaper, sleep, feed, baby care). */
    fun openTracker(tool: String, context: Context, source: String) {
        val route = when (tool) {
            "diaper_tool_tracker" -> "/trackers/poop"
            "sleep_tool_tracker" -> "/trackers/sleep"
            "feed_tool_tracker" -> "/trackers/feeding"
            else -> "/trackers"
        }
        navigator?.openFlutterPage(context, route, source)
    }
}
