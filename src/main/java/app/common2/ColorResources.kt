/*
 * Holds an app Context set through setAppContext and turns color resource ids into ARGB ints with
 * it. Until a context is set, each getter returns a fixed fallback color instead of reading
 * resources.
 */
package app.common2

import android.content.Context
import android.graphics.Color
import com.velvovan.app.R.color as ColorIds
import androidx.core.content.ContextCompat

/**
 * Resolves shared app color ids against the configured app context.
 */
object ColorResources {
    /**
     * Stays null until setAppContext runs, and every getter checks it on each call, so it can be
     * set or replaced at any time.
     */
    @JvmField
    var appContext: Context? = null

    fun setAppContext(context: Context) {
        appContext = context
    }

    /**
     * Returns -1 when no context is set; as an ARGB int that value is opaque white.
     */
    fun getColor(id: Int): Int {
        val context = appContext
        return if (context != null) {
            ContextCompat.getColor(context, id)
        } else {
            -1
        }
    }

    fun getTopicStartColor(): Int {
        val context = appContext
        return if (context != null) ContextCompat.getColor(context, ColorIds.community_topic_start_bg) else Color.MAGENTA
    }

    fun getTopicEndColor(): Int {
        val context = appContext
        return if (context != null) ContextCompat.getColor(context, ColorIds.community_topic_end_bg) else Color.CYAN
    }

    fun getTopicUnselectedColor(): Int {
        val context = appContext
        return if (context != null) ContextCompat.getColor(context, ColorIds.community_topic_unselected_bg) else Color.LTGRAY
    }

    fun getDefaultTabSelectionColor(): Int {
        val context = appContext
        return if (context != null) ContextCompat.getColor(context, ColorIds.article_default_tab_selection) else Color.MAGENTA
    }
}
