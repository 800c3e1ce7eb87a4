package core

import android.content.Intent
import app.deeplink2.DeepLinkProcessor

/**
 * What the code needs from the Application. Screens are opened by numeric screen id through one
 * table, [createIntent]; the other intent names are the callers' names for the same table.
 */
interface CoreApp {
    /** The intent that opens screen [id]. */
    fun createIntent(id: Int): Intent

    fun getScreenIntent(id: Int): Intent = createIntent(id)
    fun getActivityIntent(id: Int): Intent = createIntent(id)
    fun getLaunchIntent(id: Int): Intent = createIntent(id)
    fun getNavigationIntent(id: Int): Intent? = createIntent(id)
    fun createHomeIntent(id: Int): Intent = createIntent(id)
    fun openScreen(id: Int): Intent = createIntent(id)
    fun createLaunchIntent(id: Int): Intent = createIntent(id)
    fun buildIntent(id: Int): Intent = createIntent(id)
    fun getIntentForScreen(id: Int): Intent = createIntent(id)
    fun createScreenIntent(id: Int): Intent = createIntent(id)
    fun createImagePickerIntent(id: Int): Intent? = createIntent(id)

    /** The deep-link processors registered through [registerProcessors]. */
    val processors: Set<DeepLinkProcessor>

    fun registerProcessors(processors: HashSet<DeepLinkProcessor>)

    /** Reloads what the app holds for the current user (tracker state and the like). */
    fun reload()

    /** Resets the session after sign-up or login, before the home screen opens. */
    fun clearSession()
    fun resetSession() = clearSession()
    fun onUserLoggedIn() = clearSession()

    fun setUserToken(token: String)
    fun setRefreshToken(token: String)
}
