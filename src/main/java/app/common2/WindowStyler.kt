/*
 * Sets system bar colours and window backgrounds, ignoring null windows. The status bar setter
 * also switches to dark status bar icons, through WindowInsetsController on API 30 and above and
 * through systemUiVisibility flags on API 23 to 29. The navigation bar setter clears the
 * light-navigation flag so its icons stay light.
 */
package app.common2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

@SuppressLint("ObsoleteSdkInt")
object WindowStyler {

    fun setNavigationBarColor(window: Window?, @ColorInt color: Int) {
        if (window != null) {
            window.navigationBarColor = color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val view = window.decorView
                // Clears only the light-navigation bit and keeps every other visibility flag.
                view.systemUiVisibility =
                    view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }

    fun setStatusBarColor(window: Window?, @ColorInt color: Int) {
        if (window != null) {
            // statusBarColor is drawn only without the translucent flag and with
            // DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = window.decorView.windowInsetsController
                // The mask names both light flags but the value only the status one, so dark
                // status icons are set and the light navigation appearance is cleared.
                controller?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Plain assignment replaces all other visibility flags; the light navigation flag
                // is honoured only from API 26.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    @JvmStatic
    fun setActivityStatusBarColor(activity: Activity, @ColorRes color: Int) {
        setStatusBarColor(activity.window, ContextCompat.getColor(activity, color))
    }

    @JvmStatic
    fun applyStatusBarColor(window: Window?, @ColorInt color: Int) {
        setStatusBarColor(window, color)
    }

    @JvmStatic
    fun setWindowBackgroundDrawable(context: Context, window: Window?, @DrawableRes color: Int) {
        if (window != null) {
            // The color parameter is a drawable resource id, resolved here against context.
            val drawable = ContextCompat.getDrawable(context, color)
            window.setBackgroundDrawable(drawable)
        }
    }
    @JvmStatic
    fun setWindowBackgroundColor(window: Window?, @ColorInt color: Int) {
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(color))
        }
    }
}
