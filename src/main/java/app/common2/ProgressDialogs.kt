/*
 * Builds a ProgressDialog with the given cancelable flag and message but does not show it; callers
 * call show().
 */
package app.common2

import android.app.ProgressDialog
import android.content.Context

object ProgressDialogs {

    @JvmStatic
    fun createProgressDialog(context: Context?, cancelable: Boolean, message: String?) : ProgressDialog =
            ProgressDialog(context).apply {
                setCancelable(cancelable)
                setMessage(message)
            }
}
