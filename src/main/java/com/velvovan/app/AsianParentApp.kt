package com.velvovan.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import app.deeplink2.DeepLinkProcessor
import app.di2.DaggerAppComponent
import app.network.ApiConfig
import app.network.RetrofitFactory
import app.prefs.TickledPrefs
import app.widget.cache.ModelCache
import app.util.storage.DatabaseProvider
import com.facebook.FacebookSdk
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import core.CoreApp
import dagger.hilt.internal.GeneratedComponentManager
import modules.ApplicationModule

/**
 * The Application. It sets up the network client and the database, keeps the deep-link
 * processors that the home screen registers, opens every screen by its screen id, and holds the
 * component that Hilt's managers build each screen's component and view models from.
 */
class AsianParentApp : Application(), CoreApp, GeneratedComponentManager<Any> {

    val component by lazy { DaggerAppComponent.builder().setApplicationModule(ApplicationModule(this)).build() }

    override var processors: Set<DeepLinkProcessor> = emptySet()
        private set

    override fun onCreate() {
        super.onCreate()
        initNetwork()
        DatabaseProvider.initialize(this)
        ModelCache.ensureCache() // the rows' ids
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults) // before any screen reads the remote config
        FacebookSdk.sdkInitialize(this)
        // the photo booth's upload service posts its notifications on channel "123"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel("123", getString(R.string.pb_uploading_moment), NotificationManager.IMPORTANCE_LOW))
        component.injectApp(this)
    }

    override fun generatedComponent(): Any = component

    /**
     * The server is the base_url resource unless the "base_url" preference names another one.
     */
    private fun initNetwork() {
        val baseUrl = TickledPrefs.getPrefs(this).getString("base_url", null) ?: getString(R.string.base_url)
        val appVersion = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
        RetrofitFactory.init(
            ApiConfig.ApiConfigBuilder()
                .setAuthorisationHeader("Authorization")
                .setBaseUrl(baseUrl)
                .setAppVersion(appVersion)
                .setContext(this)
                .build(),
            this
        )
    }

    /**
     * An id with no screen gives an intent with no target; the nullable variants give null.
     */
    override fun createIntent(id: Int): Intent = screenIntent(id) ?: Intent()

    override fun getNavigationIntent(id: Int): Intent? = screenIntent(id)

    override fun createImagePickerIntent(id: Int): Intent? = screenIntent(id)

    private fun screenIntent(id: Int): Intent? = SCREENS[id]?.let { Intent().setClassName(this, it) }

    override fun registerProcessors(processors: HashSet<DeepLinkProcessor>) {
        this.processors = processors
    }

    /** Rebuilds the network client from the current settings. */
    override fun reload() = initNetwork()

    /** Drops the cookies of the session that came before the login or sign-up. */
    override fun clearSession() = RetrofitFactory.cookieJar.clearCache()

    override fun setUserToken(token: String) {
        TickledPrefs.getPrefs(this).edit().putString("tickled_auth_code", token).apply()
    }

    override fun setRefreshToken(token: String) {
        TickledPrefs.getPrefs(this).edit().putString("tickled_auth_refresh_token", token).apply()
    }

    companion object {
        /**
         * Screen id to activity. Ids whose screen no activity in the app shows are not listed.
         */
        private val SCREENS = mapOf(
            1 to "app.main.AppActivity",
            2 to "com.dallenia.food.ui.FoodAndNutritionActivity",
            3 to "com.dallenia.checklist.ui.ChecklistActivity",
            4 to "com.dallenia.contest.ui.activities.ContestActivity",
            9 to "com.dallenia.community.ui.PostQuestionActivityV2",
            15 to "com.dallenia.profile.ui.EditProfileActivity",
            17 to "com.dallenia.community.ui.PostDetailsActivity",
            18 to "com.dallenia.utils.activity.WebViewActivity",
            26 to "com.dallenia.activities.ui.ActivitiesMainActivity",
            28 to "com.dallenia.settings.ui.SettingsActivity",
            31 to "com.dallenia.tracker.ui.AddEditKidActivity",
            36 to "com.dallenia.notifications.ui.NotificationActivity",
            38 to "com.dallenia.tracker.ui.TrackerActivity",
            11 to "com.dallenia.vip.members.ui.activities.VIPActivity",
            45 to "com.dallenia.vip.members.ui.VIPCampaignDetailsActivity",
            49 to "com.dallenia.tracker.ui.UpdateBabyStatusActivity",
            51 to "com.dallenia.tracker.ui.HealingChecklistActivity",
            52 to "com.dallenia.tracker.ui.HealingSymptomsActivity",
            53 to "com.dallenia.tracker.ui.UpdateHealingModeStatusActivity",
            58 to "com.dallenia.activities.ui.ActivityDetailsActivity",
            68 to "com.dallenia.vip.members.ui.VIPCampaignDetailsActivity",
            72 to "com.dallenia.vip.members.ui.VIPCampaignDetailsActivity",
            75 to "com.dallenia.ecommerce.order.ui.activities.TAPOrderDetailsActivity",
            76 to "com.dallenia.ecommerce.order.ui.activities.TAPOrderHistoryActivity",
            // shopping
            39 to "com.dallenia.recipe.ui.RecipeActivity",
            43 to "com.dallenia.recipe.ui.RecipeDetailsActivity",
            54 to "com.dallenia.recipe.ui.CuisineRecipesListActivity",
            64 to "com.dallenia.recipe.ui.CuisineRecipeActivity",
            56 to "com.dallenia.products.ui.ProductsLandingActivity",
            66 to "com.dallenia.products.v2.ui.ProductSubCategoryDetailsActivityV2",
            67 to "com.dallenia.products.v2.ui.ProductDetailActivity",
            74 to "com.dallenia.ecommerce.cart.ui.activities.TAPCartActivity",
            21 to "com.dallenia.medicines.ui.MedicineActivity", // medicine
            19 to "com.dallenia.telbedex.ui.TelbeDexPagerActivity", // kick counter
            8 to "com.dallenia.community.v2.ui.BlockedUsersActivity",
            14 to "com.dallenia.community.ui.ProfileActivity",
            // community deep links: the member's own pages, the search landing, a hashtag's feed
            34 to "com.dallenia.community.ui.MyPostAnswersPhotosActivity",
            48 to "com.dallenia.community.ui.SearchLandingActivity",
            61 to "com.dallenia.community.ui.CommunityHashTagActivity",
            62 to "com.dallenia.community.ui.CommunityHashTagActivity",
            // rewards
            7 to "com.velvovan.rewards.ui.RewardsActivity",
            32 to "com.velvovan.rewards.ui.PointsHistoryActivity",
            33 to "com.velvovan.rewards.ui.RewardHistoryActivity",
            65 to "com.dallenia.viewpagergallery.GalleryViewPagerActivity",
            69 to "com.dallenia.tracker.ui.activities.TrackerProfileDeepLinkActivity",
            71 to "com.dallenia.tracker.ui.activities.TrackerContentTaggingActivity",
            // content: leaving healing mode's feedback form and the leaderboard
            50 to "com.dallenia.trackerx.ui.activities.ShareExperienceActivity",
            16 to "com.dallenia.leaderboard.ui.LeaderBoardActivity",
            // The community links' other screens and the callers' article and review pages
            10 to "com.dallenia.community.ui.BookmarksActivity",
            24 to "com.dallenia.community.ui.CommunityListActivity",
            25 to "com.dallenia.community.ui.CommunityListActivity",
            27 to "com.dallenia.community.ui.CommunityListActivity",
            29 to "com.dallenia.feedback.ui.FeedbackActivity",
            30 to "com.dallenia.community.ui.TopicsListActivity",
            35 to "com.dallenia.community.ui.ProfileActivity",
            42 to "com.dallenia.articles.ui.activities.SingleArticleDetailActivity",
            47 to "com.dallenia.community.ui.CommunityTopicActivity",
            59 to "com.dallenia.community.ui.ExpertQAActivity",
            60 to "com.dallenia.community.ui.ExpertQAActivity",
            77 to "com.dallenia.products.v2.ui.ProductAddReviewsActivity",
            70 to "com.dallenia.vip.members.ui.activities.VIPDynamicFormActivity", // content: a /dynamic/ link's form
            13 to "com.velvovan.rewards.ui.PointsRewardsActivity", // content: the points tasks
            40 to "com.dallenia.articles.ui.activities.ArticlesActivity", // content: the article tabs
            23 to "com.dallenia.viewpagergallery.GalleryActivity", // content: the gallery link's image
            22 to "com.dallenia.privario.activity.PrivaRioActivity", // picker: the photo picker
        )
    }
}
