/*
 * Decides whether to show an app-update dialog and limits how often it appears, using a timestamp
 * kept in preferences. showUpdatePopup checks shouldShowUpdate, builds the dialog, hands it to the
 * caller's callback for display, and then stores the current time. The next shouldShowUpdate call
 * measures its interval from that time.
 */
package app.update

import android.content.Context
import app.log.Logger
import app.prefs.TickledPrefs as AppPreferences
import app.update2.AppUpdateDialog
import com.fenrero.dtos.AppUpdate
import java.util.Calendar

class AppUpdateManager(private val applicationContext: Context) {

    fun showUpdatePopup(update: AppUpdate?, popupCallback: PopupCallback?) {
        if (update == null || !shouldShowUpdate(update)) {
            return
        }

        Logger.info("TAPAppUpdateManager", "App Update Popup Shown to user.")
        val alertDialog = AppUpdateDialog.newInstance(update)
        // A mandatory update's dialog cannot be dismissed.
        alertDialog.isCancelable = !update.isMandatory
        popupCallback?.onPopupReady(alertDialog)
        // The time is stored even when popupCallback is null.
        recordPopupShown()
    }

    fun shouldShowUpdate(appUpdate: AppUpdate): Boolean {
        val current = Calendar.getInstance().timeInMillis
        val timeSinceLastPopup = current - getLastPopupTime()
        // Mandatory updates skip the interval check. Otherwise, with the last popup at 1,000,000
        // ms and now at 4,600,000 ms, a triggerTime of 3,600,000 blocks the popup (strict >),
        // while 3,599,999 allows it.
        return appUpdate.isMandatory || timeSinceLastPopup > appUpdate.triggerTime
    }

    fun getLastPopupTime(): Long {
        return AppPreferences.getPopupTriggerTime(applicationContext)
    }

    fun recordPopupShown() {
        val current = Calendar.getInstance().timeInMillis
        AppPreferences.setPopupTriggerTime(applicationContext, current)
    }

    interface PopupCallback {
        fun onPopupReady(dialog: AppUpdateDialog)
    }

    companion object
}
