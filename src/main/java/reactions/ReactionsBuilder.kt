/*
 * Collects settings for a reaction popup in mutable properties, with defaults taken from dimension
 * and colour resources, and turns them into a ReactionsConfig in build(). Callers set the
 * reactions, may override other properties, then call build(). build() rejects an empty reaction
 * collection and fills an unset background, padding and text size from resources.
 */
package reactions

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.common2.ColorResources
import app.deeplink.R
import kotlin.math.roundToInt

class ReactionsBuilder(
    val context: Context
) {
    var reactions: Collection<ReactionIcon> = emptyList()
    var itemSize = context.resources.getDimensionPixelSize(R.dimen.reactions_item_size)
    var horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.reactions_horizontal_margin)
    /**
     * Copies horizontalMargin once at construction, so later changes to horizontalMargin leave
     * verticalMargin and spacing unchanged.
     */
    var verticalMargin = horizontalMargin
    var style: PopupGravity = PopupGravity.DEFAULT
    var spacing = horizontalMargin
    var popupAngle = 90
    var backgroundColor = ColorResources.getColor(R.color.gray_8)
    var alpha = 230
    var labelFormatter: (Int) -> CharSequence = LabelFormatters.defaultLabelFormatter()
    var background: Drawable? = null
    var selectedIndex = -1
    var horizontalPadding: Int = 0
    var verticalPadding: Int = 0
    var textSize: Float = 0F
    var typeface: Typeface? = null

    /**
     * Returns the builder itself so build() can be chained, as in setReactions(list).build().
     */
    fun setReactions(reactions: Collection<ReactionIcon>) = apply { this.reactions = reactions }
    fun build(): ReactionsConfig {
        // Zero values for padding and text size fall back to the dimension resources.
        val reactions = reactions.takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException("Empty reactions")
        return ReactionsConfig(
            reactions = reactions,
            itemSize = itemSize,
            horizontalMargin = horizontalMargin,
            verticalMargin = verticalMargin,
            style = style,
            spacing = spacing,
            popupAngle = popupAngle,
            backgroundColor = backgroundColor,
            alpha = alpha,
            labelFormatter = labelFormatter,
            background = background ?: ContextCompat.getDrawable(context, R.drawable.reactions_text_background)!!,
            selectedIndex = selectedIndex,
            horizontalPadding = if (horizontalPadding != 0) horizontalPadding else context.resources.getDimension(R.dimen.reactions_text_horizontal_padding).roundToInt(),
            verticalPadding = if (verticalPadding != 0) verticalPadding else context.resources.getDimension(R.dimen.reactions_text_vertical_padding).roundToInt(),
            textSize = if (textSize != 0F) textSize else context.resources.getDimension(R.dimen.reactions_text_size),
            typeface = typeface
        )
    }
}
