/*
 * Reports whether the VIP panel, content creator and campaign last-visit values all read as blank,
 * returning true when the collected list is empty or when every element is non-null and empty.
 */
package vip

import android.content.Context
import app.prefs.TickledPrefs as AppPrefs
import util.CollectionUtils

object VipConfigChecker {

    fun hasMissingVipConfig(context: Context): Boolean {

        val lastVisitTimes = arrayOf(
                AppPrefs.getLastVisitTime(context, "vip_panel"),
                AppPrefs.getLastVisitTime(context, "vip_content_creator"),
                AppPrefs.getLastVisitTime(context, "vip_campaign")
        )

        val lastVisitTimesWithoutNull = CollectionUtils.toList(lastVisitTimes)

        // Having no values at all counts as missing config.
        if (lastVisitTimesWithoutNull.isEmpty()) {
            return true
        }

        // True only when every value is present and empty
        lastVisitTimesWithoutNull.forEach {
            if (it == null || it.isNotEmpty()) {
                return false
            }
        }

        return true
    }

}
