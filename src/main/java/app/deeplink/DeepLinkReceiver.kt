/*
 * Base receiver that passes each broadcast to handleIntent only when the exact-alarm permission
 * check succeeds. Without the permission, the broadcast is dropped with no callback.
 */
package app.deeplink

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common2.ExactAlarmChecker

abstract class DeepLinkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (ExactAlarmChecker.hasExactAlarmPermission(context)) {
            handleIntent(context, intent)
        }
    }

    /**
     * Subclasses do the real work here and can assume the exact-alarm check has already passed.
     */
    abstract fun handleIntent(context: Context, intent: Intent)
}
