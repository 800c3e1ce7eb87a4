/*
 * Persists server-sent version numbers and counters through TickledPrefs, and keeps the current
 * app update and promotional banners in memory for the life of the process. Most version checks
 * treat a value as new when it is positive and differs from the stored one, whether higher or
 * lower.
 */
package app.community

import android.content.Context
import android.text.TextUtils
import app.network.MoshiProvider
import app.prefs.TickledPrefs
import com.fenrero.dtos.AppUpdate
import com.fenrero.dtos.CommunityFilter
import com.fenrero.dtos.HomeScreenPromotionalBanner
import com.dallenia.utils.network.ToolsUpdateResponse

object UpdateStore {

    private var appUpdate: AppUpdate? = null
    private var banners: MutableList<HomeScreenPromotionalBanner>? = null

    fun saveNewContest(context: Context, newContest: Int) {
        TickledPrefs.setNewContest(context, newContest)
    }

    fun saveNotificationCount(context: Context, count: Int) {
        TickledPrefs.setNotifCount(context, count)
    }

    fun saveVipNotificationCount(context: Context, count: Int) {
        TickledPrefs.setVipNotificationCount(context, count)
    }

    /**
     * Stores and returns true for any positive value unlike the stored one, e.g. with 5 stored an
     * incoming 3 saves 3; zero or a negative value never changes it.
     */
    fun updateVersionIfNewer(context: Context, wheelVersion: Int): Boolean {
        val currentVersion = TickledPrefs.getWv(context)
        return if (wheelVersion > 0 && currentVersion != wheelVersion) {
            TickledPrefs.setWv(context, wheelVersion)
            true
        } else {
            false
        }
    }

    /**
     * Only compares and stores nothing, so the result stays true until the stored sticker version
     * changes.
     */
    fun isStickerVersionChanged(context: Context, version: Int): Boolean {
        val current = TickledPrefs.getStickerVersion(context)
        return (version > 0 && current != version)
    }

    fun isPrivaRioStickerVersionChanged(context: Context, version: Int): Boolean {
        val current = TickledPrefs.getPbStickerVersion(context)
        return (version > 0 && current != version)
    }

    fun saveToolsUpdate(context: Context, toolsUpdate: ToolsUpdateResponse?) {
        toolsUpdate ?:return
        val currentVersion = TickledPrefs.getToolsVersion(context)
        // The changed flag is raised when the version differs, or when the stored default topic is
        // empty or the text "null" even if the version matches; the JSON is written for every
        // non-null update.
        if (currentVersion != toolsUpdate.version || TextUtils.isEmpty(
                TickledPrefs.getDefaultTopic(
                    context
                )
            ) || TickledPrefs.getDefaultTopic(context) == "null"
        ) {
            TickledPrefs.setToolsVersion(context, toolsUpdate.version)
            TickledPrefs.setToolsVersionChanged(context, true)
        }
        val adapter = MoshiProvider.getMoshi().adapter(ToolsUpdateResponse::class.java)
        TickledPrefs.setToolsUpdate(context, adapter.toJson(toolsUpdate))
    }

    fun saveCommunityFilterVersion(context: Context, communityFilter: CommunityFilter?) {
        // A null filter or version stops here; this method only ever sets the changed flag to
        // true.
        val version = communityFilter?.version ?: return
        val currentVersion = TickledPrefs.getCommunityFilterVersion(context)
        if (version > 0 && currentVersion != version) {
            TickledPrefs.setCommunityFilterVersion(context, version)
            TickledPrefs.setCommunityFilterVersionChanged(context, true)
        }
    }

    fun setAppUpdate(update: AppUpdate?) {
        appUpdate = update
    }

    fun getAppUpdate(): AppUpdate? = appUpdate

    fun setBanners(list: MutableList<HomeScreenPromotionalBanner>?) {
        banners = list
    }

    fun getBanners(): MutableList<HomeScreenPromotionalBanner>? = banners
}
