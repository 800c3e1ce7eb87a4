/*
 * Treats the app as connected exactly when an auth code is stored in prefs; no network check is
 * made.
 */
package app.deeplink

import android.content.Context
import app.prefs.TickledPrefs as AppPrefs

object ConnectionChecker {
    fun isConnected(context: Context): Boolean {
        return AppPrefs.hasAuthCode(context)
    }
}
