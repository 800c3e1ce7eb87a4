/*
 * Appends ad placeholder entries to screen lists, using slot settings from Firebase Remote Config.
 * Each add...Ads method reads, per slot, an ad unit id, a list position and an on/off switch from
 * the shared Remote Config singleton. It turns each slot into an AdModel through addAd and then,
 * in every method except addHealingTrackerAds, sorts the list by adIndex with one of the
 * comparators nested here. The list passed in is changed in place and the same instance is
 * returned. Values come from whatever the singleton has activated at call time, so a fetch and
 * activate must finish first for server values to appear; before that, the library's defaults are
 * read.
 */
package app.ads

import ads.AdModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object AdListInjector {

    /**
     * Adds four slots to the article list: three native and one medium banner. Each slot is
     * appended whether its switch is on or off, because the switch travels inside the AdModel for
     * later code to read. For an empty input the result is four entries ordered by their
     * configured positions.
     */
    fun addArticleListAds(listAdModel: ArrayList<AdModel>): ArrayList<AdModel> {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The guard only skips a list that holds exactly four entries, the count this method
        // appends. Any other size gets four more, including a list that already holds content or
        // ads: an input of 2 returns 6, and an input of 6 returns 10.
        if (listAdModel.size != 4) {
            val nativeAdUnitId = remoteConfig.getString("admob_article_list_native_ad_unit_id_live")
            val nativeAdUnitId1 = remoteConfig.getString("admob_article_list_native_ad_unit_id_live_1")
            val nativeAdUnitId2 = remoteConfig.getString("admob_article_list_native_ad_unit_id_live_2")
            val mediumBannerAdUnitId = remoteConfig.getString("article_medium_banner_ad_unit_id")
            //indices
            val nativeAdIndex = remoteConfig.getLong("admob_article_list_native_index").toInt()
            // getLong yields a Long, and toInt keeps only its low 32 bits, so a configured value
            // outside the Int range wraps instead of clamping.
            val nativeAdIndex1 = remoteConfig.getLong("admob_article_list_native_index_1").toInt()
            val nativeAdIndex2 = remoteConfig.getLong("admob_article_list_native_index_2").toInt()
            val mediumBannerAdIndex = remoteConfig.getLong("article_medium_banner_ad_index").toInt()

            //switches/flags
            val isNativeAdFlagOn = remoteConfig.getBoolean("switch_admob_article_list_native_ad_unit_id_live")
            val isNativeAdFlagOn1 = remoteConfig.getBoolean("switch_admob_article_list_native_ad_unit_id_live_1")
            val isNativeAdFlagOn2 = remoteConfig.getBoolean("switch_admob_article_list_native_ad_unit_id_live_2")
            val isMediumBannerAdFlagOn = remoteConfig.getBoolean("switch_article_medium_banner_ad")

            // Call order matters only for ties. These four entries are appended in this order, and
            // the stable sort below keeps that order among equal indices.
            addAd(listAdModel, nativeAdIndex, nativeAdUnitId, "native", isNativeAdFlagOn)
            addAd(listAdModel, nativeAdIndex1, nativeAdUnitId1, "native", isNativeAdFlagOn1)
            addAd(listAdModel, nativeAdIndex2, nativeAdUnitId2, "native", isNativeAdFlagOn2)
            addAd(listAdModel, mediumBannerAdIndex, mediumBannerAdUnitId, "med_banner", isMediumBannerAdFlagOn)

            //sort ads by index
            if (listAdModel.size > 1) {
                // sortWith on an ArrayList is a stable sort, ascending by adIndex. Example: native
                // indices 5, 2 and 9 with banner index 2 come out as second native (2), banner
                // (2), first native (5), third native (9). The sort covers the whole list, so
                // entries present before the call are reordered together with the new ones.
                listAdModel.sortWith(ArticleListAdComparator())
            }
        }

        // This is the same instance that was passed in, so callers that ignore the return value
        // still see the added entries.
        return listAdModel
    }

    /**
     * Community feed variant with two native slots and one medium banner, so three entries are
     * appended per call.
     */
    fun addCommunityFeedAds(listAdModel: ArrayList<AdModel>): ArrayList<AdModel> {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The guard skips only a list of exactly three entries, matching the three appends below;
        // a list of 1 becomes 4.
        if (listAdModel.size != 3) {
            val nativeAdUnitId = remoteConfig.getString("admob_community_feed_native_ad_unit_id")
            val nativeAdUnitId1 = remoteConfig.getString("admob_community_feed_native_ad_unit_id_1")
            val mediumBannerAdUnitId = remoteConfig.getString("community_medium_banner_ad_unit_id")
            //indices
            val nativeAdIndex = remoteConfig.getLong("admob_community_feed_native_index").toInt()
            val nativeAdIndex1 = remoteConfig.getLong("admob_community_feed_native_index_1").toInt()
            val mediumBannerAdIndex = remoteConfig.getLong("community_medium_banner_ad_index").toInt()

            //switches/flags
            val isNativeAdFlagOn = remoteConfig.getBoolean("switch_admob_community_feed_native_ad_unit_id")
            val isNativeAdFlagOn1 = remoteConfig.getBoolean("switch_admob_community_feed_native_ad_unit_id_1")
            val isMediumBannerAdFlagOn = remoteConfig.getBoolean("switch_community_medium_banner_ad")

            addAd(listAdModel, nativeAdIndex, nativeAdUnitId, "native", isNativeAdFlagOn)
            addAd(listAdModel, nativeAdIndex1, nativeAdUnitId1, "native", isNativeAdFlagOn1)
            addAd(listAdModel, mediumBannerAdIndex, mediumBannerAdUnitId, "med_banner", isMediumBannerAdFlagOn)

            //sort ads by index
            if (listAdModel.size > 1) {
                listAdModel.sortWith(CommunityFeedAdComparator())
            }
        }

        return listAdModel
    }

    // Medium Banner Ad not used in healing tracker list
    fun addHealingTrackerAds(listAdModel: ArrayList<AdModel>): ArrayList<AdModel> {
        // Single native slot only, so the guard below compares against one entry.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        if (listAdModel.size != 1) {
            val nativeAdUnitId = remoteConfig.getString("admob_healing_tracker_feed_native_ad_unit_id")
            //indices
            val nativeAdIndex = remoteConfig.getLong("admob_healing_tracker_feed_native_index").toInt()

            //switches/flags
            val isNativeAdFlagOn = remoteConfig.getBoolean("switch_admob_healing_mode_native")

            // No sort follows, so this entry stays at the end of the list even when its configured
            // index is lower than those of entries already present.
            addAd(listAdModel, nativeAdIndex, nativeAdUnitId, "native", isNativeAdFlagOn)
        }

        return listAdModel
    }

    /**
     * Kids tracker variant, shaped like addCommunityFeedAds with its own keys and comparator: two
     * native slots plus a medium banner, skipped only at size three.
     */
    fun addKidsTrackerAds(listAdModel: ArrayList<AdModel>): ArrayList<AdModel> {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        if (listAdModel.size != 3) {
            val nativeAdUnitId = remoteConfig.getString("admob_kids_tracker_feed_native_ad_unit_id")
            val nativeAdUnitId1 = remoteConfig.getString("admob_kids_tracker_feed_native_ad_unit_id_1")
            val mediumBannerAdUnitId = remoteConfig.getString("kids_tracker_medium_banner_ad_unit_id")
            //indices
            val nativeAdIndex = remoteConfig.getLong("admob_kids_tracker_feed_native_index").toInt()
            val nativeAdIndex1 = remoteConfig.getLong("admob_kids_tracker_feed_native_index_1").toInt()
            val mediumBannerAdIndex = remoteConfig.getLong("kids_tracker_medium_banner_ad_index").toInt()

            //switches/flags
            val isNativeAdFlagOn = remoteConfig.getBoolean("switch_admob_kids_tracker_feed_native_ad_unit_id")
            val isNativeAdFlagOn1 = remoteConfig.getBoolean("switch_admob_kids_tracker_feed_native_ad_unit_id_1")
            val isMediumBannerAdFlagOn = remoteConfig.getBoolean("switch_kids_tracker_medium_banner_ad")

            addAd(listAdModel, nativeAdIndex, nativeAdUnitId, "native", isNativeAdFlagOn)
            addAd(listAdModel, nativeAdIndex1, nativeAdUnitId1, "native", isNativeAdFlagOn1)
            addAd(listAdModel, mediumBannerAdIndex, mediumBannerAdUnitId, "med_banner", isMediumBannerAdFlagOn)

            //sort ads by index
            if (listAdModel.size > 1) {
                listAdModel.sortWith(KidsTrackerAdComparator())
            }
        }

        return listAdModel
    }

    // Medium Banner Ad not used in notification list
    fun addNotificationListAds(listAdModel: ArrayList<AdModel>): ArrayList<AdModel> {
        // Two native slots whose keys end in _0 and _1, with no medium banner.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Skipped only when the list holds exactly two entries. An empty list comes back with two
        // entries sorted by their configured indices.
        if (listAdModel.size != 2) {
            val nativeAdUnitId = remoteConfig.getString("admob_notification_list_native_ad_unit_id_0")
            val nativeAdUnitId1 = remoteConfig.getString("admob_notification_list_native_ad_unit_id_1")
            //indices
            val nativeAdIndex = remoteConfig.getLong("admob_notification_list_native_index_0").toInt()
            val nativeAdIndex1 = remoteConfig.getLong("admob_notification_list_native_index_1").toInt()

            //switches/flags
            val isNativeAdFlagOn = remoteConfig.getBoolean("switch_admob_notification_list_native_0")
            val isNativeAdFlagOn1 = remoteConfig.getBoolean("switch_admob_notification_list_native_1")

            addAd(listAdModel, nativeAdIndex, nativeAdUnitId, "native", isNativeAdFlagOn)
            addAd(listAdModel, nativeAdIndex1, nativeAdUnitId1, "native", isNativeAdFlagOn1)

            //sort ads by index
            if (listAdModel.size > 1) {
                listAdModel.sortWith(NotificationListAdComparator())
            }
        }

        return listAdModel
    }

    /**
     * Three slots sorted with PrivaRioAdComparator, skipped only at size three. The Remote Config
     * keys read here carry the photo_booth prefix.
     */
    fun addPrivaRioAds(listAdModel: ArrayList<AdModel>): ArrayList<AdModel> {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        if (listAdModel.size != 3) {
            val nativeAdUnitId = remoteConfig.getString("admob_photo_booth_list_native_ad_unit_id_1")
            val nativeAdUnitId1 = remoteConfig.getString("admob_photo_booth_list_native_ad_unit_id_2")
            val mediumBannerAdUnitId = remoteConfig.getString("photo_booth_medium_banner_ad_unit_id")
            //indices
            val nativeAdIndex = remoteConfig.getLong("admob_photo_booth_list_native_index_1").toInt()
            val nativeAdIndex1 = remoteConfig.getLong("admob_photo_booth_list_native_index_2").toInt()
            val mediumBannerAdIndex = remoteConfig.getLong("photo_booth_medium_banner_ad_index").toInt()

            //switches/flags
            val isNativeAdFlagOn = remoteConfig.getBoolean("switch_admob_photo_booth_list_native_ad_unit_id_1")
            val isNativeAdFlagOn1 = remoteConfig.getBoolean("switch_admob_photo_booth_list_native_ad_unit_id_2")
            val isMediumBannerAdFlagOn = remoteConfig.getBoolean("switch_photo_booth_medium_banner_ad")

            addAd(listAdModel, nativeAdIndex, nativeAdUnitId, "native", isNativeAdFlagOn)
            addAd(listAdModel, nativeAdIndex1, nativeAdUnitId1, "native", isNativeAdFlagOn1)
            addAd(listAdModel, mediumBannerAdIndex, mediumBannerAdUnitId, "med_banner", isMediumBannerAdFlagOn)

            //sort ads by index
            if (listAdModel.size > 1) {
                listAdModel.sortWith(PrivaRioAdComparator())
            }
        }

        return listAdModel
    }

    /**
     * Same shape as addArticleListAds: three native slots plus a medium banner, four entries per
     * call, skipped only at size four.
     */
    fun addPollListAds(listAdModel: ArrayList<AdModel>): ArrayList<AdModel> {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        if (listAdModel.size != 4) {
            val nativeAdUnitId = remoteConfig.getString("admob_poll_list_native_ad_unit_id")
            val nativeAdUnitId1 = remoteConfig.getString("admob_poll_list_native_ad_unit_id_1")
            val nativeAdUnitId2 = remoteConfig.getString("admob_poll_list_native_ad_unit_id_2")
            val mediumBannerAdUnitId = remoteConfig.getString("poll_medium_banner_ad_unit_id")
            //indices
            val nativeAdIndex = remoteConfig.getLong("admob_poll_list_native_index").toInt()
            val nativeAdIndex1 = remoteConfig.getLong("admob_poll_list_native_index_1").toInt()
            val nativeAdIndex2 = remoteConfig.getLong("admob_poll_list_native_index_2").toInt()
            val mediumBannerAdIndex = remoteConfig.getLong("poll_medium_banner_ad_index").toInt()

            //switches/flags
            val isNativeAdFlagOn = remoteConfig.getBoolean("switch_admob_poll_list_native_ad_unit_id")
            val isNativeAdFlagOn1 = remoteConfig.getBoolean("switch_admob_poll_list_native_ad_unit_id_1")
            val isNativeAdFlagOn2 = remoteConfig.getBoolean("switch_admob_poll_list_native_ad_unit_id_2")
            val isMediumBannerAdFlagOn = remoteConfig.getBoolean("switch_poll_medium_banner_ad")

            addAd(listAdModel, nativeAdIndex, nativeAdUnitId, "native", isNativeAdFlagOn)
            addAd(listAdModel, nativeAdIndex1, nativeAdUnitId1, "native", isNativeAdFlagOn1)
            addAd(listAdModel, nativeAdIndex2, nativeAdUnitId2, "native", isNativeAdFlagOn2)
            addAd(listAdModel, mediumBannerAdIndex, mediumBannerAdUnitId, "med_banner", isMediumBannerAdFlagOn)

            //sort ads by index
            if (listAdModel.size > 1) {
                listAdModel.sortWith(PollListAdComparator())
            }
        }

        return listAdModel
    }

    // Medium Banner Ad not used in post details
    fun addPostDetailsAds(listAdModel: ArrayList<AdModel>): ArrayList<AdModel> {
        // One native slot whose position is fixed at 0 instead of being read from Remote Config.
        // After the ascending sort it lands ahead of every entry with a higher index but behind
        // existing entries that also have index 0, because the sort is stable and this entry was
        // appended last.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        if (listAdModel.size != 1) {
            val nativeAdUnitId = remoteConfig.getString("admob_post_details_native_ad_unit_id")
            //indices
            val nativeAdIndex = 0

            //switches/flags
            val isNativeAdFlagOn = remoteConfig.getBoolean("switch_admob_post_details_native")

            addAd(listAdModel, nativeAdIndex, nativeAdUnitId, "native", isNativeAdFlagOn)

            //sort ads by index
            if (listAdModel.size > 1) {
                listAdModel.sortWith(PostDetailsAdComparator())
            }
        }

        return listAdModel
    }

    /**
     * Pregnancy tracker variant: two native slots and a medium banner, whose three appends match
     * the guard of three.
     */
    fun addPregnancyTrackerAds(listAdModel: ArrayList<AdModel>): ArrayList<AdModel> {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        if (listAdModel.size != 3) {
            val nativeAdUnitId = remoteConfig.getString("admob_pregnancy_tracker_feed_native_ad_unit_id")
            val nativeAdUnitId1 = remoteConfig.getString("admob_pregnancy_tracker_feed_native_ad_unit_id_1")
            val mediumBannerAdUnitId = remoteConfig.getString("pregnancy_tracker_medium_banner_ad_unit_id")
            //indices
            val nativeAdIndex = remoteConfig.getLong("admob_pregnancy_tracker_feed_native_index").toInt()
            val nativeAdIndex1 = remoteConfig.getLong("admob_pregnancy_tracker_feed_native_index_1").toInt()
            val mediumBannerAdIndex = remoteConfig.getLong("pregnancy_tracker_medium_banner_ad_index").toInt()

            //switches/flags
            val isNativeAdFlagOn = remoteConfig.getBoolean("switch_admob_pregnancy_tracker_feed_native_ad_unit_id")
            val isNativeAdFlagOn1 = remoteConfig.getBoolean("switch_admob_pregnancy_tracker_feed_native_ad_unit_id_1")
            val isMediumBannerAdFlagOn = remoteConfig.getBoolean("switch_pregnancy_tracker_medium_banner_ad")

            addAd(listAdModel, nativeAdIndex, nativeAdUnitId, "native", isNativeAdFlagOn)
            addAd(listAdModel, nativeAdIndex1, nativeAdUnitId1, "native", isNativeAdFlagOn1)
            addAd(listAdModel, mediumBannerAdIndex, mediumBannerAdUnitId, "med_banner", isMediumBannerAdFlagOn)

            //sort ads by index
            if (listAdModel.size > 1) {
                listAdModel.sortWith(PregnancyTrackerAdComparator())
            }
        }

        return listAdModel
    }

    /**
     * Builds and appends one AdModel per call with no checks. An empty unit id, a negative or
     * duplicate index, or a false switch is stored as given. The last two constructor arguments
     * are fixed at 1 and false for every slot.
     */
    fun addAd(list: ArrayList<AdModel>, adIndex: Int, adUnit: String, adType: String, adUnitSwitch: Boolean) {
        list.add(AdModel(adIndex, adUnit, adType, adUnitSwitch, 1, false))
    }

    /**
     * Orders entries ascending by adIndex. Equal indices compare as 0, which lets the stable
     * sortWith keep their insertion order. The comparators that follow have identical bodies, and
     * each add method passes its own.
     */
    class ArticleListAdComparator : Comparator<AdModel> {
        override fun compare(o1: AdModel, o2: AdModel): Int {
            return compareValues(o1.adIndex, o2.adIndex)
        }
    }

    class CommunityFeedAdComparator : Comparator<AdModel> {
        override fun compare(o1: AdModel, o2: AdModel): Int {
            return compareValues(o1.adIndex, o2.adIndex)
        }
    }

    class KidsTrackerAdComparator : Comparator<AdModel> {
        override fun compare(o1: AdModel, o2: AdModel): Int {
            return compareValues(o1.adIndex, o2.adIndex)
        }
    }

    class NotificationListAdComparator : Comparator<AdModel> {
        override fun compare(o1: AdModel, o2: AdModel): Int {
            return compareValues(o1.adIndex, o2.adIndex)
        }
    }

    class PrivaRioAdComparator : Comparator<AdModel> {
        override fun compare(o1: AdModel, o2: AdModel): Int {
            return compareValues(o1.adIndex, o2.adIndex)
        }
    }

    class PollListAdComparator : Comparator<AdModel> {
        override fun compare(o1: AdModel, o2: AdModel): Int {
            return compareValues(o1.adIndex, o2.adIndex)
        }
    }

    class PostDetailsAdComparator : Comparator<AdModel> {
        override fun compare(o1: AdModel, o2: AdModel): Int {
            return compareValues(o1.adIndex, o2.adIndex)
        }
    }

    class PregnancyTrackerAdComparator : Comparator<AdModel> {
        override fun compare(o1: AdModel, o2: AdModel): Int {
            return compareValues(o1.adIndex, o2.adIndex)
        }
    }

}
