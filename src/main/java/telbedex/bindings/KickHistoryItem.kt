/*
 * A history row holding a kick's time, label and type string, with static binding helpers that
 * turn the type into an icon and a localized label. Both helpers compare the type against
 * KickType's lowercase toString keys. The icon path lowercases the type first, while the label
 * path compares the raw string.
 */
package telbedex.bindings

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale
import com.velvovan.app.R.drawable as DefaultFieldViews
import com.velvovan.app.R.layout as LayoutResources
import base.BaseRowItem

class KickHistoryItem(
    val time: String? = "",
    val label: String? = "",
    val kickType: String? = "",
) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutResources.layout_row_history
    }

    companion object {
        @JvmStatic
        fun setIcon(view: AppCompatImageView, model: KickHistoryItem) {
            // Unknown or missing kick types keep the tap icon
            var icon = DefaultFieldViews.ic_taps
            // Lowercasing with the default locale lets a mixed-case type such as "Tap" match; a
            // null type skips every branch and keeps the default icon.
            when (model.kickType?.lowercase(Locale.getDefault())) {
                KickType.Tap.toString() -> icon = KickType.Tap.iconFor()
                KickType.Twist.toString() -> icon = KickType.Twist.iconFor()
                KickType.Turn.toString() -> icon = KickType.Turn.iconFor()
                KickType.Swish.toString() -> icon = KickType.Swish.iconFor()
                KickType.Roll.toString() -> icon = KickType.Roll.iconFor()
                KickType.Jab.toString() -> icon = KickType.Jab.iconFor()
                KickType.Punch.toString() -> icon = KickType.Punch.iconFor()
                KickType.Kick.toString() -> icon = KickType.Kick.iconFor()
                KickType.Vibrate.toString() -> icon = KickType.Vibrate.iconFor()
                KickType.Other.toString() -> icon = KickType.Other.iconFor()
            }
            view.setImageResource(icon)
        }

        @JvmStatic
        fun setText(view: AppCompatTextView, model: KickHistoryItem) {
            val ctx = view.context
            // A type that is null or not recognized yields an empty label.
            view.text = KickTypeLabels.resolveLabel(ctx, model.kickType)
        }
    }
}
