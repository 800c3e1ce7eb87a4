// Stand-in for the reactions popup library (com.github.pgreze:android-reactions, as the project's
// reactions/ package names it), which no registry serves here: the reaction icons (ReactionIcon),
// the popup's settings (ReactionsConfig, built by reactions.ReactionsBuilder) and the popup
// (ReactionPopup): a row of the icons that reports the tapped one's index to its listener.
package reactions

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

class ReactionIcon(val drawable: Drawable, val text: String, val key: String)

enum class PopupGravity { DEFAULT }

object LabelFormatters {
    fun defaultLabelFormatter(): (Int) -> CharSequence = { "" }
}

class ReactionsConfig(
    val reactions: Collection<ReactionIcon>, val itemSize: Int, val horizontalMargin: Int, val verticalMargin: Int,
    val style: PopupGravity, val spacing: Int, val popupAngle: Int, val backgroundColor: Int, val alpha: Int,
    val labelFormatter: (Int) -> CharSequence, val background: Drawable, val selectedIndex: Int,
    val horizontalPadding: Int, val verticalPadding: Int, val textSize: Float, val typeface: Typeface?
)

fun interface ReactionSelectedListener {
    /** The tapped reaction's index; true closes the popup. */
    fun onReactionSelected(position: Int): Boolean
}

class ReactionPopup(context: Context, listener: ReactionSelectedListener, config: ReactionsConfig) :
    PopupWindow(LinearLayout(context), config.itemSize * config.reactions.size + 2 * config.horizontalMargin, config.itemSize + 2 * config.verticalMargin, true) {
    init {
        val row = contentView as LinearLayout
        row.setBackgroundColor(config.backgroundColor)
        config.reactions.forEachIndexed { index, reaction ->
            row.addView(ImageView(context).apply {
                setImageDrawable(reaction.drawable)
                contentDescription = reaction.text
                setOnClickListener { if (listener.onReactionSelected(index)) dismiss() }
            }, LinearLayout.LayoutParams(config.itemSize, config.itemSize))
        }
    }

    fun show(anchor: View) = showAsDropDown(anchor)
}
