/*
 * Records cart abandonment steps with a timestamp and analytics events, and reports a "Home" step
 * after a long enough absence.
 */
package app.cart

import android.content.Context

internal object SessionTracker {
    fun recordStep(context: Context, step: String) {
        CartPrefs.setAbandonmentTime(context, System.currentTimeMillis())
        EcommerceAnalytics.saveCartAbandonmentReason(step)
        EcommerceAnalytics.trackCartAbandonment(step)
    }

    fun checkSessionTimeout(context: Context) {
        val timeInBackground = System.currentTimeMillis() - CartPrefs.getAbandonmentTime(context)
        // 180000 ms is three minutes. If the last step was recorded 200000 ms ago and the cart has
        // items, a step is recorded, which also resets the timestamp.
        if (timeInBackground > 180000 && CartPrefs.getCartItemCount(context) > 0) {
            recordStep(context, "Home")
        }
    }
}
