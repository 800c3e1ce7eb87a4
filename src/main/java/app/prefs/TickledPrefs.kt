/*
 * Keeps app state in one private SharedPreferences file, "tickled_prefs", through a singleton of
 * typed getters and setters, each tied to a fixed key and to a default that is returned while the
 * key is absent. Every method fetches the store through getPrefs. Every write opens its own editor
 * and finishes with apply(), which updates the in-memory map at once and saves to disk in the
 * background, so a read made right after a write already sees the new value. Generic setX/getX
 * methods accept any key, and a few keys are built at run time from a caller's string. The
 * user-interest methods read the stored string set, copy it, change the copy and write the copy
 * back.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.common.LocaleManager

object TickledPrefs {

    @JvmField
    var babyImagePath = "baby_image_path"

    /**
     * Every accessor below goes through this method, so all keys live in the same "tickled_prefs"
     * file. The framework hands back the same SharedPreferences instance for the same name, so
     * calling it on each access does not reopen the file. MODE_PRIVATE keeps the file readable
     * only by this app.
     */
    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("tickled_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Same result as getPrefs, under a second name for callers that use it.
     */
    fun getPreferences(context: Context) = getPrefs(context)

    /** Callers that reach the prefs as an instance: `TickledPrefs.instance.getX(context)`. */
    val instance: TickledPrefs get() = this

    /**
     * Removes every key in the file, including keys written through the generic setters.
     * Afterwards each getter returns its default again; for example, isFreshAppLaunch goes back to
     * true and getTrackerPregWeek goes back to 1.
     */
    fun clear(context: Context) {
        getPrefs(context).edit().clear().apply()
    }

    fun setFreshAppLaunch(context: Context, value: Boolean) {
        getPrefs(context).edit().putBoolean("is_fresh_app_launch", value).apply()
    }

    /**
     * Defaults to true, so the first read before any write reports a fresh launch.
     */
    fun isFreshAppLaunch(context: Context): Boolean {
        return getPrefs(context).getBoolean("is_fresh_app_launch", true)
    }

    /**
     * Read back by getWv with a default of 0 until this is called.
     */
    fun setWv(context: Context, value: Int) {
        getPrefs(context).edit().putInt("wv", value).apply()
    }

    fun getWv(context: Context): Int {
        return getPrefs(context).getInt("wv", 0)
    }

    /**
     * This key has no typed getter here; getBoolean(context, "wnn", default) reads it, and it must
     * be read as a Boolean.
     */
    fun setWnn(context: Context, value: Boolean) {
        getPrefs(context).edit().putBoolean("wnn", value).apply()
    }

    /**
     * The value is stored as a Long, so reading this key through getInt or another typed getter
     * would throw ClassCastException.
     */
    @JvmStatic
    fun setLastAppVersionCode(context: Context, value: Long) {
        getPrefs(context).edit().putLong("last_app_version_code", value).apply()
    }

    fun getLastAppVersionCode(context: Context): Long {
        return getPrefs(context).getLong("last_app_version_code", 0)
    }

    /**
     * The default 0 in getStickerVersion and getPbStickerVersion is returned until one of these
     * setters runs.
     */
    fun setStickerVersion(context: Context, value: Int) {
        getPrefs(context).edit().putInt("tickled_sticker_version", value).apply()
    }

    fun getStickerVersion(context: Context): Int {
        return getPrefs(context).getInt("tickled_sticker_version", 0)
    }

    fun setPbStickerVersion(context: Context, value: Int) {
        getPrefs(context).edit().putInt("tickled_pb_sticker_version", value).apply()
    }

    fun getPbStickerVersion(context: Context): Int {
        return getPrefs(context).getInt("tickled_pb_sticker_version", 0)
    }

    /**
     * Returns its argument unchanged, so the caller can store and use the id in one expression;
     * e.g. setLastKidId(ctx, 7) writes 7 and yields 7.
     */
    fun setLastKidId(context: Context, value: Int): Int {
        getPrefs(context).edit().putInt("last_kid_id", value).apply()
        return value
    }

    fun setArticleTabSelected(context: Context, value: Int) {
        getPrefs(context).edit().putInt("tickled_article_tab_selected", value).apply()
    }

    fun getArticleTabSelected(context: Context): Int {
        return getPrefs(context).getInt("tickled_article_tab_selected", 0)
    }

    /**
     * SharedPreferences treats putString with null as a remove, so passing null clears the key and
     * getArticleTabs then returns "". The same holds for every String? setter in this object.
     */
    fun setArticleTabs(context: Context, value: String?) {
        getPrefs(context).edit().putString("tickled_article_tabs", value).apply()
    }

    fun getArticleTabs(context: Context): String? {
        return getPrefs(context).getString("tickled_article_tabs", "")
    }

    fun setDefaultTopic(context: Context, value: String?) {
        getPrefs(context).edit().putString("default_topic", value).apply()
    }

    fun getDefaultTopic(context: Context): String? {
        return getPrefs(context).getString("default_topic", "")
    }

    fun getLastKidId(context: Context): Int {
        return getPrefs(context).getInt("last_kid_id", 0)
    }

    fun setLastKcSessionStartTime(context: Context, value: String?) {
        getPrefs(context).edit().putString("last_kc_session_start_time", value).apply()

    }

    /**
     * Unlike most string getters here, the default is null rather than "", so callers must handle
     * null when no start time was ever saved.
     */
    fun getLastKcSessionStartTime(context: Context): String? {
        return getPrefs(context).getString("last_kc_session_start_time", null)
    }

    fun isProfileBlockStatus(context: Context): Boolean {
        return getPrefs(context).getBoolean("profile_block_status", false)
    }

    /**
     * Same result as isProfileBlockStatus, which defaults to false.
     */
    fun isProfileBlocked(context: Context) = isProfileBlockStatus(context)

    fun setProfileBlockStatus(context: Context, value: Boolean) {
        getPrefs(context).edit().putBoolean("profile_block_status", value).apply()
    }

    fun getProfileBlockUserId(context: Context): String? {
        return getPrefs(context).getString("profile_block_user_id", "")
    }

    fun setProfileBlockUserId(context: Context, value: String?) {
        getPrefs(context).edit().putString("profile_block_user_id", value).apply()
    }

    /**
     * Defaults to true, so before setToolsVersionChanged is ever called this reports a change.
     */
    @JvmStatic
    fun isToolsVersionChanged(context: Context): Boolean {
        return getPrefs(context).getBoolean("tools_version_changed", true)
    }

    fun setToolsVersionChanged(context: Context, value: Boolean) {
        getPrefs(context).edit().putBoolean("tools_version_changed", value).apply()
    }

    fun getToolsVersion(context: Context): Int {
        return getPrefs(context).getInt("tools_version", 0)
    }

    fun setToolsVersion(context: Context, value: Int) {
        getPrefs(context).edit().putInt("tools_version", value).apply()
    }

    /**
     * Returns null while nothing is stored.
     */
    fun getToolsUpdate(context: Context): String? {
        return getPrefs(context).getString("tools_update", null)
    }

    fun setToolsUpdate(context: Context, value: String?) {
        getPrefs(context).edit().putString("tools_update", value).apply()
    }

    fun setNewContest(context: Context, value: Int) {
        getPrefs(context).edit().putInt("new_contest", value).apply()
    }

    fun getHealingLossDate(context: Context): String? {
        return getPrefs(context).getString("healing_loss_date", null)
    }

    fun setHealingLossDate(context: Context, value: String?) {
        getPrefs(context).edit().putString("healing_loss_date", value).apply()
    }
    /**
     * Defaults to true until setOnboardingHealingMode writes a value.
     */
    fun isOnboardingHealingMode(context: Context): Boolean {
        return getPrefs(context).getBoolean("onboarding_healing_mode", true)
    }
    /**
     * value must be non-null: the !! throws NullPointerException before any write happens.
     */
    fun setOnboardingHealingMode(context: Context, value: Boolean?) {
        getPrefs(context).edit().putBoolean("onboarding_healing_mode", value!!).apply()
    }
    fun getHealingChecklist(context: Context): String? {
        return getPrefs(context).getString("healing_checklist", "")
    }

    fun setHealingChecklist(context: Context, value: String?) {
        getPrefs(context).edit().putString("healing_checklist", value).apply()
    }

    fun setHomeToolImage(context: Context, value: String?) {
        getPrefs(context).edit().putString("home_tool_image", value).apply()
    }

    fun setHomeToolTitle(context: Context, value: String?) {
        getPrefs(context).edit().putString("home_tool_title", value).apply()
    }

    /**
     * Like isToolsVersionChanged, this reads true until a value is written.
     */
    @JvmStatic
    fun isCommunityFilterVersionChanged(context: Context): Boolean {
        return getPrefs(context).getBoolean("community_filter_version_changed", true)
    }

    fun setCommunityFilterVersionChanged(context: Context, value: Boolean) {
        getPrefs(context).edit().putBoolean("community_filter_version_changed", value).apply()
    }

    fun getCommunityFilterVersion(context: Context): Int {
        return getPrefs(context).getInt("community_filter_version", 0)
    }

    fun setCommunityFilterVersion(context: Context, value: Int) {
        getPrefs(context).edit().putInt("community_filter_version", value).apply()
    }

    fun setVipNoCampaignUrl(context: Context, value: String?) {
        getPrefs(context).edit().putString("vip_no_campaign_url", value).apply()
    }

    fun setVipNoPanelUrl(context: Context, value: String?) {
        getPrefs(context).edit().putString("vip_no_panel_url", value).apply()
    }

    fun setVipHowItWorksUrl(context: Context, value: String?) {
        getPrefs(context).edit().putString("vip_how_it_works_url", value).apply()
    }

    fun setVipSignUpFormUrl(context: Context, value: String?) {
        getPrefs(context).edit().putString("vip_sign_up_form_url", value).apply()
    }

    fun getVipHowItWorksUrl(context: Context): String? {
        return getPrefs(context).getString("vip_how_it_works_url", "")
    }

    fun getVipSignUpFormUrl(context: Context): String? {
        return getPrefs(context).getString("vip_sign_up_form_url", "")
    }

    @JvmStatic
    fun setCommunityFeedPostMaxChars(context: Context, value: Int) {
        getPrefs(context).edit().putInt("tickled_community_feed_post_max_chars", value).apply()
    }

    /**
     * Returns 140 until setCommunityFeedPostMaxChars stores another limit.
     */
    fun getCommunityFeedPostMaxChars(context: Context): Int {
        return getPrefs(context).getInt("tickled_community_feed_post_max_chars", 140)
    }

    fun setDataSharingData(context: Context, data: String) {
        getPrefs(context).edit().putString("data_sharing_data", data).apply()
    }

    fun getDataSharingData(context: Context): String? {
        return getPrefs(context).getString("data_sharing_data", "")
    }

    fun setRewards(context: Context, value: String?) {
        getPrefs(context).edit().putString("tickled_rewards", value).apply()
    }

    fun getRewards(context: Context): String? {
        return getPrefs(context).getString("tickled_rewards", null)
    }

    /**
     * Returns -1 until a value is written, so an unset state reads differently from any value a
     * caller stores as 0 or 1.
     */
    fun getDataSharingEnabled(context: Context): Int {
        return getPrefs(context).getInt("data_sharing_enabled", -1)
    }

    fun setDataSharingEnabled(context: Context, value: Int) {
        getPrefs(context).edit().putInt("data_sharing_enabled", value).apply()
    }

    fun setTrackerType(context: Context, value: String?) {
        getPrefs(context).edit().putString("tracker_type", value).apply()
    }

    @JvmStatic
    fun getTrackerType(context: Context): String {
        // The stored string may be absent, so it is read with a "" default.
        val trackerType = getPrefs(context).getString("tracker_type", "")
        // TextUtils.isEmpty is true for both null and "", so either case ends in "" and the method
        // never returns null. The !! cannot fail, because this branch runs only when the string is
        // non-empty.
        return if (!TextUtils.isEmpty(trackerType)) trackerType!! else ""
    }

    fun setTrackerPregWeek(context: Context, value: Int) {
        getPrefs(context).edit().putInt("tracker_preg_week", value).apply()
    }

    fun getTrackerPregWeek(context: Context): Int {
        // The default is 1, not 0, so an unset week reads as week 1.
        return getPrefs(context).getInt("tracker_preg_week", 1)
    }

    fun setChildCount(context: Context, value: Int) {
        getPrefs(context).edit().putInt("child_count", value).apply()
    }

    fun setDueDate(context: Context, value: String?) {
        getPrefs(context).edit().putString("due_date", value).apply()
    }

    /**
     * Returns null until a due date is stored.
     */
    @JvmStatic
    fun getDueDate(context: Context): String? {
        return getPrefs(context).getString("due_date", null)
    }

    fun setFirstKick(context: Context, value: Boolean) {

        getPrefs(context).edit().putBoolean("first_kick", value).apply()
    }

    /**
     * Defaults to true until setFirstKick stores false.
     */
    fun isFirstKick(context: Context): Boolean {
        return getPrefs(context).getBoolean("first_kick", true)
    }

    @JvmStatic
    fun setFacebookName(context: Context, value: String?) {
        getPrefs(context).edit().putString("facebook_name", value).apply()
    }

    fun setTrackerInfo(context: Context, value: String?) {
        getPrefs(context).edit().putString("tracker_info", value).apply()

    }

    fun setUserDashboardInfo(context: Context, value: String?) {
        getPrefs(context).edit().putString("tickled_user_dashboard_info", value).apply()
    }

    fun getUserDashboardInfo(context: Context): String? {
        return getPrefs(context).getString("tickled_user_dashboard_info", "")
    }

    fun setVipNotificationCount(context: Context, value: Int) {
        getPrefs(context).edit().putInt("vip_notification_count", value).apply()
    }

    @JvmStatic
    fun getVipNotificationCount(context: Context): Int {
        return getPrefs(context).getInt("vip_notification_count", 0)
    }

    /**
     * Returns null while the key was never written, and an empty set after removeUserInterest has
     * written an empty one. The set comes straight from SharedPreferences and must not be edited
     * in place.
     */
    fun getUserInterests(context: Context): MutableSet<String>? {
        return getPrefs(context).getStringSet("user_interests", null)
    }

    // The set returned by getStringSet must not be modified in place, so a copy is edited
    fun removeUserInterest(context: Context, interest: String) {
        // HashSet(it) copies the stored set, so the set held by SharedPreferences is left
        // untouched.
        var interests = getUserInterests(context)?.let { HashSet(it) }
        if (interests == null)
            interests = HashSet()
        // Removing from an empty set would change nothing, so the remove is done only when the
        // copy has elements.
        if (!interests.isEmpty())
            interests!!.remove(interest)
        // The copy is written back even when nothing was removed. With nothing stored, this writes
        // an empty set; with {"a","b"} stored, removing "b" writes {"a"}.
        getPrefs(context).edit().putStringSet("user_interests", interests).apply()
    }

    /**
     * Merges newInterests into a copy of the stored set. A HashSet keeps no duplicates, so {"a"}
     * plus {"a","c"} is stored as {"a","c"}.
     */
    fun addUserInterests(context: Context, newInterests: HashSet<String>) {
        var interests = getUserInterests(context)?.let { HashSet(it) }
        if (interests == null)
            interests = HashSet()
        interests!!.addAll(newInterests)
        getPrefs(context).edit().putStringSet("user_interests", interests).apply()
    }

    /**
     * Same copy-and-write path as addUserInterests, for a single interest; adding one that is
     * already present rewrites an identical set.
     */
    fun addUserInterest(context: Context, interest: String) {
        var interests = getUserInterests(context)?.let { HashSet(it) }
        if (interests == null)
            interests = HashSet()
        interests!!.add(interest)
        getPrefs(context).edit().putStringSet("user_interests", interests).apply()
    }

    @JvmStatic
    fun setFacebookImageAvatar(context: Context, value: String?) {
        getPrefs(context).edit().putString("facebook_image_avatar", value).apply()
    }

    fun setUserInfo(context: Context, value: String?) {
        getPrefs(context).edit().putString("tickled_user_info", value).apply()
    }

    fun getUserInfo(context: Context): String? {
        return getPrefs(context).getString("tickled_user_info", "")
    }


    /**
     * No typed setter here writes this key; setString(context, "tickled_user_email", value) does.
     * A missing value comes back as "", never null.
     */
    fun getUserEmail(context: Context): String {
        val email = getPrefs(context).getString("tickled_user_email", null)
        return email ?: ""
    }

    @JvmStatic
    fun setFirebaseInviteLink(context: Context, value: String?) {
        getPrefs(context).edit().putString("tickled_firebase_invite_link", value).apply()
    }

    @JvmStatic
    fun getFirebaseInviteLink(context: Context): String? {
        return getPrefs(context).getString("tickled_firebase_invite_link", null)
    }

    @JvmStatic
    fun setForceLogout(context: Context, value: Boolean) {
        getPrefs(context).edit().putBoolean("tickled_force_logout", value).apply()
    }

    /**
     * This key is camelCase, unlike most keys in this file, so a generic read must use
     * "smallestDob" exactly.
     */
    fun setSmallestDob(context: Context, value: String?) {
        getPrefs(context).edit().putString("smallestDob", value).apply()
    }

    fun getSmallestKidName(context: Context): String? {
        return getPrefs(context).getString("smallest_kid_name", "")
    }

    fun setSmallestKidName(context: Context, value: String?) {
        getPrefs(context).edit().putString("smallest_kid_name", value).apply()

    }

    /**
     * Returns null while nothing is stored under "tagline".
     */
    fun getTagline(context: Context): String? {
        return getPrefs(context).getString("tagline", null)
    }

    fun getFooterText(context: Context): String? {
        return getPrefs(context).getString("tickled_footer_text", "")
    }

    fun setFooterText(context: Context, value: String?) {
        getPrefs(context).edit().putString("tickled_footer_text", value).apply()
    }

    fun setUserImage(context: Context, imageUrl: String?) {
        getPrefs(context).edit().putString("tickled_user_image", imageUrl).apply()
    }

    fun getUserImage(context: Context): String? {
        return getPrefs(context).getString("tickled_user_image", "")
    }

    fun getBoothStoriesList(context: Context): String? {
        return getPrefs(context).getString("booth_stories_list", "")
    }

    fun setBoothStoriesList(context: Context, value: String?) {
        getPrefs(context).edit().putString("booth_stories_list", value).apply()
    }


    fun setPrivarioStickers(context: Context, value: String?) {
        getPrefs(context).edit().putString("tickled_privario_stickers", value).apply()
    }

    @JvmStatic
    fun getSfnSet(context: Context): MutableSet<String>? {
        return getPrefs(context).getStringSet("sfn", null)
    }

    /**
     * Returns "n/a" rather than null or "" until a country is stored.
     */
    @JvmStatic
    fun getUserCountry(context: Context): String? {
        return getPrefs(context).getString("tickled_user_country", "n/a")
    }

    @JvmStatic
    fun getUserSlug(context: Context): String? {
        return getPrefs(context).getString("tickled_user_slug", null)
    }

    /**
     * The generic setters write whatever key they are given. The key then holds that type, and
     * each later read must use the matching getter.
     */
    fun setBoolean(context: Context, key: String, value: Boolean) {
        getPrefs(context).edit().putBoolean(key, value).apply()
    }

    fun setString(context: Context, key: String, value: String?) {
        getPrefs(context).edit().putString(key, value).apply()
    }

    fun setLong(context: Context, key: String, value: Long) {
        getPrefs(context).edit().putLong(key, value).apply()
    }

    /**
     * These generic accessors must read a key with the same type it was written with. A key stored
     * by setBoolean and read through getInt makes SharedPreferences throw ClassCastException
     * instead of returning the default.
     */
    fun getLong(context: Context, key: String, default: Long): Long {
        return getPrefs(context).getLong(key, default)
    }

    fun getBoolean(context: Context, key: String, default: Boolean): Boolean {
        return getPrefs(context).getBoolean(key, default)
    }

    /**
     * defaultValue is non-null, but the return type stays nullable to match
     * SharedPreferences.getString.
     */
    fun getString(context: Context, key: String, defaultValue: String): String? {
        return getPrefs(context).getString(key, defaultValue)
    }

    fun setInt(context: Context, key: String, value: Int) {
        getPrefs(context).edit().putInt(key, value).apply()
    }

    fun getInt(context: Context, key: String, default: Int): Int {
        return getPrefs(context).getInt(key, default)
    }

    fun setUserLanguage(context: Context, language: String?) {
        getPrefs(context).edit().putString("tickled_user_language", language).apply()
    }

    @JvmStatic
    fun getUserLanguage(context: Context): String {
        // The device locale's language code is only the fallback; a stored "tickled_user_language"
        // always wins.
        val language = context.resources.configuration.locale.language
        // LocaleManager.toServerLocale turns the device language into the default passed to
        // getString. The "en" fallback applies only when getString yields null.
        return getPrefs(context).getString("tickled_user_language", LocaleManager.toServerLocale(language)) ?:"en"
    }

    @JvmStatic
    fun isOnboarding(context: Context): Boolean {
        return getPrefs(context).getBoolean("tickled_onboarding", false)
    }

    @JvmStatic
    fun hasAuthCode(context: Context): Boolean {
        // TextUtils.isEmpty is true for null and for "", so a stored empty code counts as no auth
        // code.
        return !TextUtils.isEmpty(getPrefs(context).getString("tickled_auth_code", null))
    }

    fun getAuthCode(context: Context): String? {
        return getPrefs(context).getString("tickled_auth_code", null)
    }

    fun setShowSwitchToKidTracker(context: Context, value: Boolean) {
        getPrefs(context).edit().putBoolean("show_switch_to_kid_tracker", value).apply()
    }

    /**
     * Defaults to true, so the switch is offered until setShowSwitchToKidTracker stores false.
     */
    fun isShowSwitchToKidTracker(context: Context) :Boolean{
        return getPrefs(context).getBoolean("show_switch_to_kid_tracker", true)
    }

    fun isAdminUser(context: Context): Boolean {
        return getPrefs(context).getBoolean("tickled_is_admin_user", false)
    }



    @JvmStatic
    fun getUserFullName(context: Context): String {
        val userFullName = getPrefs(context).getString("tickled_user_fullname", null)
        return userFullName ?: ""
    }

    fun setLastVisitTime(context: Context, visitTime: String, jobType: String) {
        // The key is built from jobType, so each job type has its own slot; e.g. jobType "feed"
        // writes to "feed_last_visit_time". getLastVisitTime must be given the same jobType
        // string.
        getPrefs(context).edit().putString("${jobType}_last_visit_time", visitTime).apply()
    }

    /**
     * Returns "" for a job type whose visit time was never stored.
     */
    fun getLastVisitTime(context: Context, jobType: String): String? {
        return getPrefs(context).getString("${jobType}_last_visit_time", "")
    }

    fun markFirstTelbeDexVisit(context: Context) {
        // Only ever writes true, and clear is the only method here that removes the key.
        getPrefs(context).edit().putBoolean("first_kick_counter_visit", true).apply()
    }

    /**
     * Reads false until markFirstTelbeDexVisit has run and true afterwards.
     */
    fun isFirstTelbeDexVisit(context: Context): Boolean {
        return getPrefs(context).getBoolean("first_kick_counter_visit", false)
    }

    fun setRateUsCtaSkipped(context: Context, wasSkipped: Int) {
        // Stored as an Int, not a Boolean, so callers can keep more than two states;
        // getRateUsCtaSkipped returns 0 when nothing is stored.
        getPrefs(context).edit().putInt("is_rate_us_cta_skipped", wasSkipped).apply()
    }

    fun getRateUsCtaSkipped(context: Context): Int {
        return getPrefs(context).getInt("is_rate_us_cta_skipped", 0)
    }

    fun getAnonymousPostConfig(context: Context): String? {
        return getPrefs(context).getString("anonymous_post_config", "")
    }

    fun setAnonymousPostConfig(context: Context, config: String?) {
        getPrefs(context).edit().putString("anonymous_post_config", config).apply()
    }

    // Whether the member may not reply anonymously
    fun isAnonymousPostingBlocked(context: Context): Boolean =
        getPrefs(context).getBoolean("anonymous_posting_blocked", false)

    fun isPostAnonymousWarnShown(context: Context): Boolean {
        return getPrefs(context).getBoolean("is_post_anonymous_warn_shown", false)
    }

    @JvmStatic
    fun setPostAnonymousWarnShown(context: Context, isShown: Boolean) {
        getPrefs(context).edit().putBoolean("is_post_anonymous_warn_shown", isShown).apply()
    }

    @JvmStatic
    fun setFbAccessToken(context: Context, fbAccessToken: String?) {
        getPrefs(context).edit().putString("tickled_fb_access_token", fbAccessToken).apply()
    }

    @JvmStatic
    fun getUserId(context: Context): String? {
        return getPrefs(context).getString("tickled_user_id", null)
    }

    fun isExpertUser(context: Context): Boolean {
        return getPrefs(context).getBoolean("tickled_is_expert_user", false)
    }

    fun isMedicineTermsAccepted(context: Context): Boolean {
        return getPrefs(context).getBoolean("tickled_medicine_terms", false)
    }

    fun setMedicineTerms(context: Context, accepted: Boolean) {
        getPrefs(context).edit().putBoolean("tickled_medicine_terms", accepted).apply()
    }

    /**
     * Defaults to true, so setCommerceContactNoteCleared(ctx) marks the note cleared. It writes
     * through setBoolean, and isCommerceContactNoteCleared reads it back through getBoolean with
     * the same key.
     */
    fun setCommerceContactNoteCleared(context: Context, accepted: Boolean = true) {
        setBoolean(context, "is_commerce_contact_note_cleared", accepted)
    }

    fun isCommerceContactNoteCleared(context: Context): Boolean {
        return getBoolean(context, "is_commerce_contact_note_cleared", false)
    }

    fun getVipNoCampaignUrl(context: Context): String {
        val vipNoCampaignUrl = getPrefs(context).getString("vip_no_campaign_url", "")
        // The null check gives Kotlin callers a non-null String; "" is returned when nothing is
        // stored.
        return if (vipNoCampaignUrl != null) vipNoCampaignUrl else ""
    }

    fun getVipNoPanelUrl(context: Context): String {
        val vipNoPanelUrl = getPrefs(context).getString("vip_no_panel_url", "")
        return if (vipNoPanelUrl != null) vipNoPanelUrl else ""
    }

    @JvmStatic
    fun setVipCampaignId(context: Context, vipCampaignId: String) {
        getPrefs(context).edit().putString("vip_campaign_id", vipCampaignId).apply()
    }

    @JvmStatic
    fun setVipCampaignApply(context: Context, vipCampaignApply: Int) {
        getPrefs(context).edit().putInt("vip_campaign_apply", vipCampaignApply).apply()
    }

    fun getVipCampaignApply(context: Context): Int {
        // Returns -1 until a value is written.
        return getPrefs(context).getInt("vip_campaign_apply", -1)
    }

    fun getVipCampaignId(context: Context): String {
        // The campaign id is a String whose default is "-1", while the panel campaign id below is
        // an Int whose default is -1; each must be read with its own type.
        val vipCampaignId = getPrefs(context).getString("vip_campaign_id", "-1")
        return if (vipCampaignId != null) vipCampaignId else "-1"
    }

    @JvmStatic
    fun setVipPanelCampaignId(context: Context, vipPanelCampaignId: Int) {
        getPrefs(context).edit().putInt("vip_panel_campaign_id", vipPanelCampaignId).apply()
    }

    @JvmStatic
    fun getVipPanelCampaignId(context: Context): Int {
        return getPrefs(context).getInt("vip_panel_campaign_id", -1)
    }

    @JvmStatic
    fun setTickledIsNewUser(context: Context, isNewUser: Boolean) {
        getPrefs(context).edit().putBoolean("tickled_is_new_user", isNewUser).apply()
    }

    @JvmStatic
    fun getReferrerSlug(context: Context): String? {
        return getPrefs(context).getString("tickled_referrer_slug", null)
    }

    @JvmStatic
    fun setReferrerSlug(context: Context, slug: String?) {
        getPrefs(context).edit().putString("tickled_referrer_slug", slug).apply()
    }

    @JvmStatic
    fun getFcmRegistrationId(context: Context): String? {
        // Returns "" rather than null when no registration id is stored.
        return getPrefs(context).getString("fcm_registration_id", "")
    }

    fun setFcmRegistrationIdValue(context: Context, value: String?) {
        getPrefs(context).edit().putString("fcm_registration_id", value).apply()
    }

    @JvmStatic
    fun setLastDeepLinkUrl(context: Context, lastDeepLinkUrl: String?) {
        getPrefs(context).edit().putString("last_deep_link_url", lastDeepLinkUrl).apply()
    }

    fun getLastDeepLinkUrl(context: Context): String? {
        return getPrefs(context).getString("last_deep_link_url", null)
    }

    fun isVipCreditUpdated(context: Context): Boolean {
        return getPrefs(context).getBoolean("is_vip_credit_updated", false)
    }

    fun setVipCreditUpdated(context: Context, isVipCreditUpdated: Boolean) {
        getPrefs(context).edit().putBoolean("is_vip_credit_updated", isVipCreditUpdated).apply()
    }

    @JvmStatic
    fun getAppLaunchCount(context: Context): Int {
        return getPrefs(context).getInt("app_launch_count", 0)
    }

    @JvmStatic
    fun incrementAppLaunchCount(context: Context): Int {
        // Reads the current count, defaulting to 0, and adds one: a first call stores and returns
        // 1, and with 4 stored it stores and returns 5.
        val count = getPrefs(context).getInt("app_launch_count", 0) + 1
        // apply() updates the in-memory value at once, so the next call or getAppLaunchCount sees
        // the new count even before the disk write ends.
        getPrefs(context).edit().putInt("app_launch_count", count).apply()
        return count
    }

    fun getClearThreeDeeCacheCounter(context: Context): Int {
        return getPrefs(context).getInt("clear_three_dee_cache_counter", 0)
    }

    /**
     * count must be non-null; the !! throws NullPointerException otherwise, and nothing is
     * written.
     */
    fun setClearThreeDeeCacheCounter(context: Context, count: Int?) {
        getPrefs(context).edit().putInt("clear_three_dee_cache_counter", count!!).apply()
    }

    fun setAppStartSource(context: Context, appSource: String) {
        getPrefs(context).edit().putString("app_start_source", appSource).apply()
    }

    fun getAppStartSource(context: Context): String? {
        // Returns "na" until a start source is stored.
        return getPrefs(context).getString("app_start_source", "na")
    }

    @JvmStatic
    fun setNotifCount(context: Context, notifCount: Int) {
        getPrefs(context).edit().putInt("notif_count", notifCount).apply()
    }

    @JvmStatic
    fun getNotifCount(context: Context): Int {
        return getPrefs(context).getInt("notif_count", 0)
    }

    fun setRatingPopupForVersion(context: Context, version: String?) {
        getPrefs(context).edit().putString("rating_popup_for_version", version).apply()
    }

    fun getRatingPopupForVersion(context: Context): String? {
        return getPrefs(context).getString("rating_popup_for_version", null)
    }

    @JvmStatic
    fun setAppRatingPopupShownInSession(context: Context, shown: Boolean) {
        getPrefs(context).edit().putBoolean("is_app_rating_popup_shown_in_session", shown).apply()
    }

    fun isAppRatingPopupShownInSession(context: Context): Boolean {
        return getPrefs(context).getBoolean("is_app_rating_popup_shown_in_session", false)
    }

    @JvmStatic
    fun setBabyTrackerCountIncrease(context: Context, isBabyTrackerCountIncrease: Boolean) {
        getPrefs(context).edit()
            .putBoolean("is_baby_tracker_count_increase", isBabyTrackerCountIncrease).apply()
    }

    fun isBabyTrackerCountIncrease(context: Context): Boolean {
        return getPrefs(context).getBoolean("is_baby_tracker_count_increase", false)
    }

    @JvmStatic
    fun setPregTrackerCountIncrease(context: Context, isPregTrackerCountIncrease: Boolean) {
        getPrefs(context).edit()
            .putBoolean("is_preg_tracker_count_increase", isPregTrackerCountIncrease).apply()
    }

    fun isPregTrackerCountIncrease(context: Context): Boolean {
        return getPrefs(context).getBoolean(
            "is_preg_tracker_count_increase",
            false
        )
    }

    /**
     * The getter name differs from its key, "can_show_app_share_exp_popup_for_feature", which the
     * setter below writes; it returns "na" when unset.
     */
    fun getShareExpPopupFeature(context: Context): String? {
        return getPrefs(context).getString("can_show_app_share_exp_popup_for_feature", "na")
    }

    fun setCanShowAppShareExpPopupForFeature(context: Context, value: String?) {
        getPrefs(context).edit().putString("can_show_app_share_exp_popup_for_feature", value).apply()
    }

    @JvmStatic
    fun isLocalNotificationReminderShown(context: Context): Boolean {
        return getPrefs(context).getBoolean("is_local_notification_reminder_shown", false)
    }

    fun setLocalNotificationReminderShown(context: Context, shown: Boolean) {
        getPrefs(context).edit()
            .putBoolean("is_local_notification_reminder_shown", shown).apply()
    }

    fun getPopupTriggerTime(context: Context): Long {
        return getPrefs(context).getLong("popup_trigger_time", 0)
    }

    /**
     * value must be non-null; the !! throws NullPointerException before the edit is applied.
     */
    fun setPopupTriggerTime(context: Context, value: Long?) {
        getPrefs(context).edit().putLong("popup_trigger_time", value!!).apply()
    }

    @JvmStatic
    fun isProfileModified(context: Context): Boolean {
        return getPrefs(context).getBoolean("is_profile_modified", false)
    }

    /**
     * value must be non-null for the same reason. The return only passes on apply()'s Unit.
     */
    fun setProfileModified(context: Context, value: Boolean?) {
        return getPrefs(context).edit().putBoolean("is_profile_modified", value!!).apply()
    }

    /** Whether the expert Q&A opens on its unanswered questions rather than the recommended ones. */
    fun isUnansweredFilterDefault(context: Context): Boolean = getPrefs(context).getBoolean("unanswered_filter_default", false)
}
