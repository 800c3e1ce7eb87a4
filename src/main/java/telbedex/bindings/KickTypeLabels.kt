/*
 * Turns a kick type string into its localized display label from string resources. Matching is
 * exact and case-sensitive against KickType's lowercase toString keys, so "Tap" or null reaches
 * the else branch and returns an empty string. Unlike the icon binding, the type is not lowercased
 * first.
 */
package telbedex.bindings

import android.content.Context
import com.velvovan.app.R.string as StringRes

class KickTypeLabels {
    companion object {
        fun resolveLabel(context: Context, kickType: String?): String {
            // Each branch reads resources from the given context, so the label follows that
            // context's current locale.
            return when (kickType) {
                KickType.Tap.toString() -> context.resources.getString(StringRes.kick_counter_tap)
                KickType.Jab.toString() -> context.resources.getString(StringRes.kick_counter_jab)
                KickType.Kick.toString() -> context.resources.getString(StringRes.kick_counter_kick)
                KickType.Other.toString() -> context.resources.getString(StringRes.kick_counter_other)
                KickType.Twist.toString() -> context.resources.getString(StringRes.kick_counter_twist)
                KickType.Turn.toString() -> context.resources.getString(StringRes.kick_counter_turn)
                KickType.Swish.toString() -> context.resources.getString(StringRes.kick_counter_swish)
                KickType.Roll.toString() -> context.resources.getString(StringRes.kick_counter_roll)
                KickType.Punch.toString() -> context.resources.getString(StringRes.kick_counter_punch)
                KickType.Vibrate.toString() -> context.resources.getString(StringRes.kick_counter_vibrate)
                else -> ""
            }
        }
    }
}
