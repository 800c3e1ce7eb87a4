package app.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.base.HiltBaseActivity
import app.cart.CartMenuHandler
import cart.CartMenuPreferenceListener
import app.common2.DeepLinkRouter
import app.community.UpdateStore
import app.community.rows.TrackerSummaryRow
import app.deeplink2.DeepLinkHelper
import app.di2.DeeplinkHandler
import app.di2.PushNotificationManager
import app.navigation.NotificationsNavigator
import app.navigation.CampaignLauncher
import app.navigation.CommunityRouter
import app.navigation.ContentLauncher
import app.navigation.ScreenLauncher
import app.prefs.TickledPrefs
import app.prefs.ToolbarHelper
import app.rating.RatingPopUpFragment
import app.update.AppUpdateManager
import app.update2.AppUpdateDialog
import coachmark.CoachMark
import coachmark.CoachMarkHost
import com.dallenia.community.ui.CommunityPagerFragment
import com.dallenia.data.TargetMetaData
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity
import com.velvovan.app.R
import com.velvovan.app.data.viewmodels.AppViewModel
import com.velvovan.app.ui.AppMenuActivity
import com.velvovan.app.ui.AppUiFragment
import core.NavigationCallbacks
import core.NavigationHost
import drawer.DrawerHost
import resource.Success

/**
 * The home screen (screen 1). Without a session it hands over to login and finishes. It answers
 * the broadcasts that switch its tabs, the links that the deep-link processors resolve to it, and
 * the extras its callers (widgets, notifications, login) pass.
 */
class AppActivity : HiltBaseActivity(), DeepLinkHelper.DeepLinkListener, DeepLinkHelper.DeepLinkCallback,
    NavigationCallbacks, DrawerHost, NavigationHost, CoachMarkHost, TrackerSummaryRow.SummaryClickListener {

    private val viewModel: AppViewModel by viewModels()
    private var coachMark: CoachMark? = null
    private var receiving = false
    private var cartListener: CartMenuPreferenceListener? = null

    private val tabReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == LOGOUT) return logout()
            intent.action?.let { showTab(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!TickledPrefs.hasAuthCode(this)) {
            // The login forwards these extras back to the home once signed in.
            startActivity(Intent(this, LoginSignUpActivity::class.java).putExtras(intent))
            finish()
            return
        }
        // The remote config's defaults (the links kept for the browser among them) before any link is routed.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        setContentView(R.layout.activity_app)
        ToolbarHelper.setupToolbar(this, findViewById(R.id.toolbar), R.color.home_toolbar, CartMenuHandler)
        // The cart icon and its badge follow the shop's config and cart count as they come in.
        cartListener = CartMenuPreferenceListener(this, findViewById(R.id.toolbar), null, false)
        TickledPrefs.getPreferences(this).registerOnSharedPreferenceChangeListener(cartListener)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.home_container, AppUiFragment()).commit()
        }
        ContextCompat.registerReceiver(this, tabReceiver, IntentFilter().apply { TABS.forEach { addAction(it) }; addAction(LOGOUT) },
            ContextCompat.RECEIVER_NOT_EXPORTED)
        receiving = true
        DeeplinkHandler().initProcessors(this)
        viewModel.appConfig.observe(this) {
            if (it is Success) AppUpdateManager(applicationContext).showUpdatePopup(UpdateStore.getAppUpdate(), object : AppUpdateManager.PopupCallback {
                override fun onPopupReady(dialog: AppUpdateDialog) = dialog.show(supportFragmentManager, "app_update")
            })
        }
        viewModel.fetchAppConfigData()
        viewModel.fetchCartConfigData()
        if (savedInstanceState == null) handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        if (receiving) unregisterReceiver(tabReceiver)
        cartListener?.let { TickledPrefs.getPreferences(this).unregisterOnSharedPreferenceChangeListener(it) }
        super.onDestroy()
    }

    private fun handleIntent(intent: Intent) {
        when {
            intent.getBooleanExtra("tracker_widget_home_screen", false) -> showTab("tracker")
            intent.getBooleanExtra("add_kid_via_home_screen_widget", false) -> ScreenLauncher.openAddEditKid(this, null, false)
            intent.getBooleanExtra("baby_migration_notification", false) -> ScreenLauncher.openUpdateBabyStatus(this, null)
            PushNotificationManager(this).checkForPushNotification(intent) -> Unit
            else -> DeepLinkHelper.handleIntent(this, intent)
        }
    }

    /**
     * The tabs of the home are the community feed (unanswered, poll), the articles, the tracker
     * and the VIP programme; a feed's tab shows in the home's feed where the server sent that
     * feed type, else each opens its screen.
     */
    private fun showTab(tab: String) {
        when (tab) {
            "unanswered_tab" -> if (!showFeed("unanswered")) CommunityRouter.openUnanswered(this, null, false)
            "poll" -> if (!showFeed("poll")) CommunityRouter.openPoll(this, null, false)
            "tab_article" -> ContentLauncher.openArticles(this)
            "tracker" -> ScreenLauncher.openTracker(this, "", null)
            "vip_apply" -> CampaignLauncher.openSubmissionResult(this, "vip_apply", null, false)
        }
    }

    /** The home feed's tracker summary row opens the tracker. */
    override fun onCardClicked() = showTab("tracker")

    /** Selects the home feed's tab of that feed type; false when it has none. */
    private fun showFeed(feedType: String) = (supportFragmentManager.findFragmentById(R.id.home_container)
        ?.childFragmentManager?.findFragmentById(R.id.home_feed) as? CommunityPagerFragment)?.selectFeedType(feedType) == true

    /** The settings' logout (its "LOGOUT" broadcast): the account's prefs and data go, and login follows. */
    private fun logout() {
        viewModel.logout()
        startActivity(Intent(this, LoginSignUpActivity::class.java))
        finish()
    }

    override fun onDeepLinkResolved(url: String, targetMetaData: TargetMetaData?) {
        when (url) {
            getString(R.string.articles_path_prefix) -> showTab("tab_article")
            getString(R.string.cm_tracker_path_prefix), getString(R.string.cm_tracker_3d_path_prefix) ->
                ScreenLauncher.openTracker(this, "", targetMetaData)
            getString(R.string.rate_us_path) -> RatingPopUpFragment.newInstance("deeplink").show(supportFragmentManager, "NewRatingPopUpFrag")
            getString(R.string.cm_invite_friends_prefix) -> DeepLinkRouter.openInvite(this)
            getString(R.string.cm_booth_path_prefix) -> CommunityRouter.openBoothPhotos(this, targetMetaData, false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_notifications) {
            NotificationsNavigator.openTargetScreen(this, null)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNavigationClicked() = openNavigationDrawer()

    override fun onToolbarNavigationClick() = openNavigationDrawer()

    override fun openNavigationDrawer() {
        startActivity(AppMenuActivity.createIntent(this))
    }

    override fun setCurrentCoachMark(coachMark: CoachMark?) {
        this.coachMark = coachMark
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first closes the coach mark on screen.
        coachMark?.let {
            it.dismiss()
            coachMark = null
            return
        }
        super.onBackPressed()
    }

    companion object {
        val TABS = listOf("unanswered_tab", "tab_article", "poll", "tracker", "vip_apply")
        const val LOGOUT = "LOGOUT"
    }
}
