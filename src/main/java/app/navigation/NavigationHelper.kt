package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.deeplink2.UrlUtils
import com.dallenia.data.TargetMetaData
import core.CoreApp
import com.velvovan.app.R.string as ResString
import animation.getCoreApp

/**
 * Utility class which all Navigators can use to help themselves.
 */
object NavigationHelper {

    /**
     * Opens an url screen.
     */
    @JvmStatic
    fun openUrlScreen(context: Context?, data: TargetMetaData?, fromNotification: Boolean) {
        if (context == null || data == null) return
        // A null or empty URL opens nothing.
        if (data.targetUrl == null || TextUtils.isEmpty(data.targetUrl)) return

        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        bundle.putString("title", context.resources.getString(ResString.app_name))
        bundle.putString("url", UrlUtils.normalizeUrl(context, data.targetUrl!!))
        bundle.putBoolean("show_share_button", true)
        bundle.putBoolean("KEY_IS_FROM_NOTIFICATIONS", fromNotification)
        // NEW_TASK lets this start from a non-activity context. Unlike the navigators, this call
        // copies no popup parameters.
        val intent = coreApp.getScreenIntent(18).putExtras(bundle)
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Puts popup options in the intent extras, which some screens use for opening a popup.
     */
    fun putPopupParameters(data: TargetMetaData?, bundle: Bundle) {
        // Nothing is added unless data.data is present and holds a "showPopup" key. The whole map,
        // showPopup included, is stored as popup_parameter.
        if (data?.data != null) {
            val mapData = data.data as java.util.HashMap<String, String>

            // showPopup indicates that there is some data which can be used to show the popup
            if (mapData.containsKey("showPopup")) {
                // "showPopup" must map to a non-null string or the !! throws. toBoolean is true
                // only for "true" in any case, so "TRUE" gives true and "yes" gives false.
                bundle.putBoolean("showPopup", (mapData["showPopup"] as String?)!!.toBoolean())

                // popup_parameter keeps the popup parameters, which will be used to show the popup
                bundle.putSerializable("popup_parameter", mapData)
            }
        }
    }

    /**
     * When opening the given activity, home screen is also created in the back stack.
     */
    fun startWithHomeScreen(context: Context, screenId: Int) {

        val appComponents = context.applicationContext.getCoreApp()

        val homeScreen = appComponents.getScreenIntent(1)
        // Assigning replaces any flags getScreenIntent set. NEW_TASK on the first intent allows
        // starting from the application context.
        homeScreen.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        val desiredScreen = appComponents.getScreenIntent(screenId)
        desiredScreen.putExtra("tracker_widget_home_screen", true)

        // Order matters. Home sits at the bottom and the desired screen on top, so pressing back
        // from it lands on home.
        context.startActivities(arrayOf(homeScreen, desiredScreen))
    }
}
