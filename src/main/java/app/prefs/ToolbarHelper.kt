/*
 * Sets up a home-screen Toolbar for an activity and keeps its menu badges current. setupToolbar
 * must run first. It inflates the menu and routes navigation, menu and search taps to the
 * activity. It lets the ToolbarListener adjust the menu, then tints icons, sets badges and colours
 * the status bar. The notification badge reads its count from user preferences, and the cart badge
 * takes a caller-supplied count. loadNavigationAvatar swaps the navigation icon asynchronously
 * through Glide.
 */
package app.prefs


import app.prefs.TickledPrefs as UserPrefs
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import app.analytics2.AnalyticsManager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import core.CoreApp
import core.NavigationCallbacks
import extensions.BitmapUtils
import resources.R
import app.common2.NetworkUtils
import app.common2.WindowStyler

object ToolbarHelper {

    /**
     * Returns null and does nothing when no toolbar is given. Otherwise it configures the toolbar
     * in place and returns that same toolbar.
     */
    fun setupToolbar(
        activity: Activity,
        toolbar: Toolbar?,
        drawerColor: Int,
        listener: ToolbarListener,
    ): Toolbar? {
        if (toolbar == null) return null

        toolbar.navigationIcon = ResourcesCompat.getDrawable(
            toolbar.resources, R.drawable.ic_od_ob_user_avatar, toolbar.context.theme,
        )
        // Clearing first keeps repeated setup calls from stacking a second copy of the menu items.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.menu_homescreen)

        toolbar.setNavigationOnClickListener { onNavigationClick(activity, it) }
        toolbar.showOverflowMenu()
        toolbar.setOnMenuItemClickListener { onMenuItemClick(activity, it) }

        // Wire search pill (if present in this layout).
        toolbar.findViewById<View>(R.id.lyt_search)?.setOnClickListener {
            onSearchClicked(activity, it)
        }

        // The listener sees the freshly inflated menu before tinting and badge setup, so items it
        // changes are also tinted and badged.
        toolbar.menu?.let { menu ->
            listener.onMenuPrepared(toolbar.menu, toolbar.context)
            // Don't tint on white background: results in a totally white icon.
            if (drawerColor != R.color.white) tintMenuIcons(toolbar.menu, activity)
            setupMenuBadges(toolbar, activity, listener)
        }

        // Apply the colour to the status bar.
        WindowStyler.setActivityStatusBarColor(activity, drawerColor)

        return toolbar
    }

    /**
     * Load the current user's avatar and set it as the toolbar's
     * navigation icon. Falls back to the default avatar if there's
     * no network.
     */
    fun loadNavigationAvatar(toolbar: Toolbar?, requestManager: RequestManager) {
        if (toolbar == null) return
        val context = toolbar.context
        if (!NetworkUtils.isConnected(context)) {
            toolbar.navigationIcon = ResourcesCompat.getDrawable(
                toolbar.resources, R.drawable.ic_od_ob_user_avatar, context.theme,
            )
            return
        }
        // Glide loads the stored user image as a bitmap, crops it to a circle and hands it to
        // NavIconTarget, which replaces the navigation icon when ready; until then the current
        // icon stays.
        requestManager.asBitmap()
            .load(UserPrefs.getUserImage(context))
            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
            .into(NavIconTarget(toolbar, context))
    }

    /**
     * `CustomTarget<Bitmap>` that scales and tints the loaded bitmap and sets
     * it as the toolbar's navigation icon.
     */
    private class NavIconTarget(
        private val toolbar: Toolbar,
        private val context: Context,
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The bitmap is scaled, without filtering, to a square that is nav_img_width on each
            // side.
            val dimen = toolbar.resources.getDimension(R.dimen.nav_img_width).toInt()
            val white = ContextCompat.getColor(context, R.color.app_icon_tint)
            val bitmap = Bitmap.createScaledBitmap(resource, dimen, dimen, false)
            // BitmapUtils.tint applies the app_icon_tint colour, and the result is wrapped in a
            // BitmapDrawable so it can serve as the navigation icon.
            val tinted = BitmapUtils.tint(bitmap, 3f, white)
            toolbar.navigationIcon = BitmapDrawable(toolbar.resources, tinted)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Intentionally blank: no cleanup required.
        }
    }

    /**
     * Refresh just the notification badge in the toolbar.
     */
    fun refreshNotificationBadge(toolbar: Toolbar?) {
        // Returns quietly when the toolbar or its menu is null; items are matched by id because
        // the badge lives in the item's action view.
        val menu = toolbar?.menu ?: return
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.itemId == R.id.action_notifications) updateNotificationBadge(item.actionView)
        }
    }

    /** Update the number badge on the toolbar's cart icon. */
    fun setCartBadgeCount(toolbar: Toolbar?, count: Int) {
        // The count goes straight to setBadgeCount, which hides the badge for zero or less.
        val menu = toolbar?.menu ?: return
        val size = menu.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            if (item.itemId == R.id.action_cart) setBadgeCount(item.actionView, count)
        }
    }

    //-----------------------------------------------------------------------------------------------------------------------------

    fun setupMenuBadges(toolbar: Toolbar, activity: Activity, listener: ToolbarListener) {
        // Notification badge.
        val notifCount = UserPrefs.getNotifCount(activity)
        // The count is read once before the loop. Here the notifications badge shows it in full,
        // without the ".." cap used by the refresh methods, and the cart item is handed to the
        // listener instead.
        for (i in 0 until toolbar.menu.size()) {
            val item = toolbar.menu.getItem(i)
            if (item.itemId == R.id.action_notifications) {
                val actionView = item.actionView
                val badge = actionView?.findViewById<AppCompatTextView>(R.id.txt_badge)
                when {
                    notifCount > 0 -> {
                        badge?.visibility = View.VISIBLE
                        badge?.text = notifCount.toString()
                    }
                    else -> badge?.visibility = View.GONE
                }
                // The custom action view receives the taps, so this listener clears the badge and
                // forwards the item to the activity.
                actionView?.setOnClickListener {
                    onNotificationsMenuClicked(activity, badge, item, it)
                }
            } else if (item.itemId == R.id.action_cart) {
                listener.onMenuItemPrepared(item, activity)
            }
        }
    }

    /**
     * Notifications and cart items have custom action views, so their inner image and badge are
     * styled through styleNotificationIcon; every other item's plain icon gets a white SRC_ATOP
     * filter.
     */
    fun tintMenuIcons(menu: Menu, activity: Activity) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            when (item.itemId) {
                R.id.action_notifications -> {
                    val actionView = item.actionView
                    val icon = actionView?.findViewById<AppCompatImageView>(R.id.img_notification)
                    styleNotificationIcon(activity, actionView, icon)
                }
                R.id.action_cart -> {
                    val actionView = item.actionView
                    val icon = actionView?.findViewById<AppCompatImageView>(R.id.img_cart)
                    styleNotificationIcon(activity, actionView, icon)
                }
                else -> item.icon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Either view may be absent. The icon is forced white and the badge background is tinted with
     * tracker_notification_badge_bg.
     */
    fun styleNotificationIcon(activity: Activity, view: View?, icon: AppCompatImageView?) {
        val nBadge = view?.findViewById<AppCompatTextView>(R.id.txt_badge)
        icon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        nBadge?.let {
            ViewCompat.setBackgroundTintList(
                it,
                ColorStateList.valueOf(
                    ContextCompat.getColor(activity, R.color.tracker_notification_badge_bg)
                )
            )
        }
    }

    // ---- Badge Count --------------------------------------------------------------------------------------
    fun setBadgeCount(view: View?, count: Int) {
        if (view == null) return
        val txtBadge = view.findViewById<AppCompatTextView>(R.id.txt_badge)
        if (count > 0) {
            txtBadge.visibility = View.VISIBLE
            // Counts 1 to 99 appear as digits and 100 or more as "..", so 7 shows "7" and 150
            // shows "..".
            txtBadge.text = if (count < 100) count.toString() else ".."
        } else {
            txtBadge.visibility = View.GONE
        }
    }


    //-----------------------------------------------------------------------------------------------------------------------------

    // Hook Implementation -----------------------------------------------------------------------
    private fun onNavigationClick(activity: Activity, view: View) {
        // If the activity does not implement NavigationCallbacks, the navigation tap is ignored.
        if (activity is NavigationCallbacks) activity.onNavigationClicked()
    }

    private fun onMenuItemClick(activity: Activity, item: MenuItem): Boolean {
        // Always reports the click as handled after passing it to the activity's options handler.
        activity.onOptionsItemSelected(item)
        return true
    }

    private fun onSearchClicked(activity: Activity, view: View) {
        // The application context must be a CoreApp. It builds the screen intent, which is started
        // before the search_click event is sent.
        val screenIntent = (activity.applicationContext as CoreApp)
            .createScreenIntent(48)
        activity.startActivity(screenIntent)
        AnalyticsManager.newEvent().named("search_click").send()
    }


    // ------------- Notification Menu Item Click Event ----------------------------------------------------------------------------------------------------------
    /**
     * Called when the notifications menu item is clicked.
     *
     * @param item the clicked [MenuItem]
     */
    private fun onNotificationsMenuClicked(activity: Activity, nBadge: AppCompatTextView?, item: MenuItem, view: View) {
        // Zeroing the stored count first means later calls to updateNotificationBadge or
        // setupMenuBadges keep the badge hidden until the stored count rises again.
        UserPrefs.setNotifCount(activity, 0)
        nBadge?.visibility = View.GONE
        activity.onOptionsItemSelected(item)
    }

    // ------------- Refresh Notification Count ----------------------------------------------------------------------------------------------------------
    fun updateNotificationBadge(actionView: View?) {
        if (actionView == null) return
        val context = actionView.context
        val nBadge = actionView.findViewById<AppCompatTextView>(R.id.txt_badge)
        // The count is re-read from preferences on each call and follows the same rule as
        // setBadgeCount: digits for 1 to 99, ".." from 100 up.
        val count = UserPrefs.getNotifCount(context)
        when {
            count > 0 -> {
                nBadge.visibility = View.VISIBLE
                nBadge.text = if (count < 100) count.toString() else ".."
            }
            else -> nBadge.visibility = View.GONE
        }
    }
}
