/*
 * Creates activity and broadcast PendingIntents, adding FLAG_IMMUTABLE on API 23 and above so the
 * holder cannot fill in the wrapped Intent. A PendingIntent is identified by its requestCode plus
 * the Intent's action, data and component, so callers that need separate ones must vary the
 * requestCode.
 */
package app.common2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

object PendingIntents {

    fun getActivityPendingIntent(context: Context?, requestCode: Int, intent: Intent): PendingIntent
        =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE is available from API 23 on
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
        } else {
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)!!
        }

    fun getActivityPendingIntentWithFlags(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent
        =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Caller flags are kept and FLAG_IMMUTABLE is ORed in; with FLAG_NO_CREATE and no
            // existing match, getActivity returns null and the !! throws.
            PendingIntent.getActivity(context, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE)!!
        } else {
            PendingIntent.getActivity(context, requestCode, intent, flags)!!
        }

    fun getBroadcastPendingIntent(context: Context, requestCode: Int, intent: Intent): PendingIntent
        =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With FLAG_UPDATE_CURRENT here, an existing matching PendingIntent gets the new
            // extras, as below M.
            PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
        } else {
            PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)!!
        }
}
