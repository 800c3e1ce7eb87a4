package app.forms

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.base.HiltBaseActivity
import app.log.Logger
import app.prefs.AnalyticsTracker
import app.rating.RatingPopUpLauncher
import com.google.android.material.snackbar.Snackbar
import com.velvovan.app.R

/**
 * Base of the app's screens: shows the popup that a link put in the launch extras, logs the
 * screen visit, and answers a final permission denial.
 */
open class BaseActivity : HiltBaseActivity() {

    /**
     * Shows the popup that the extras ask for ("showPopup", "popup_parameter"); with a rating
     * listener, the rating popup that reports to it.
     */
    fun handleExtras(extras: Bundle?, source: String, ratingListener: RatingPopUpLauncher? = null) {
        if (ratingListener == null) showInAppPopup(extras, source) else showRatingPopup(extras, source, ratingListener)
    }

    /**
     * Logs the visit of this screen, then handles the popup of its extras.
     */
    fun trackScreen(extras: Bundle?, source: String) {
        AnalyticsTracker.logScreenVisitWithClass(source, javaClass.simpleName)
        handleExtras(extras, source)
    }

    fun trackScreenLaunch(extras: Bundle?, source: String) = trackScreen(extras, source)

    fun logExtras(extras: Bundle?, tag: String) {
        extras?.keySet()?.forEach { Logger.d(tag, "$it = ${extras.get(it)}") }
    }

    fun isActivityDestroyed(): Boolean = isDestroyed

    /**
     * True while the screen is going away, when no new work should start.
     */
    fun isBusy(): Boolean = isFinishing || isDestroyed

    /** Posted with true to finish the screen (once) from whatever it shows; the screen observes it. */
    val closeActivityEvent = androidx.lifecycle.MutableLiveData<app.common2.ConsumableValue<Boolean>>()

    /** Whether the named screen may open; this version switches none off. */
    fun isScreenEnabled(screen: String): Boolean = true

    /**
     * After a permission is denied for good: a snackbar on view whose action opens this app's
     * settings, returning under requestCode.
     */
    fun requestPermissionsFromView(requestCode: Int, view: View) {
        Snackbar.make(view, R.string.permission_denied_settings, Snackbar.LENGTH_LONG)
            .setAction(R.string.permission_open_settings) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                startActivityForResult(intent, requestCode)
            }.show()
    }
}
