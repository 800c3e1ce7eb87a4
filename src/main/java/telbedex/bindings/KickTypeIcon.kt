/*
 * Maps each kick kind to its drawable resource. Because KickType is sealed and this when has no
 * else, adding a subclass is a compile error until a branch is added here.
 */
package telbedex.bindings

import com.velvovan.app.R.drawable as DefaultFieldViews

fun KickType.iconFor(): Int = when (this) {
    is KickType.Tap -> DefaultFieldViews.ic_taps
    is KickType.Twist -> DefaultFieldViews.ic_twist
    is KickType.Turn -> DefaultFieldViews.ic_turn
    is KickType.Swish -> DefaultFieldViews.ic_swishes
    is KickType.Roll -> DefaultFieldViews.ic_rolls
    is KickType.Jab -> DefaultFieldViews.ic_jabs
    is KickType.Punch -> DefaultFieldViews.ic_punch
    is KickType.Kick -> DefaultFieldViews.ic_kicks
    is KickType.Vibrate -> DefaultFieldViews.ic_vibrate
    is KickType.Other -> DefaultFieldViews.ic_other
}
