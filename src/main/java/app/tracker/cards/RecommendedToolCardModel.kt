/*
 * Backs one item in the recommended-tools list: the model copies the tool's background colour into
 * an observable field when it is built, and a click hands the tool's target URL to TextLinkifier.
 * Binding adapters load the icon and set the title text and its colour.
 */
package app.tracker.cards

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import com.bumptech.glide.Glide
import com.dallenia.trackerx.data.models.RecommendedTool
import animation.loadImageWithTransitionName
import base.BaseRowItem
import app.common2.TextLinkifier
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds

class RecommendedToolCardModel(toolItem: RecommendedTool) : BaseRowItem() {
    var tool: RecommendedTool = toolItem
    /**
     * Filled once in init; assigning a new tool later does not update this field.
     */
    val bgColor = ObservableField<String>("")

    init {
        bgColor.set (tool.bgColor)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_tracker_card_recommended_tools_item
    }

    fun onClick(view: View) {
        // A null targetUrl makes the click a no-op.
        tool.targetUrl?.let { TextLinkifier.onUrlSpanClicked(view, it) }
    }

    companion object RecommendedToolBindings {
        private fun loadIcon(view: AppCompatImageView, vm: RecommendedToolCardModel) {
            return view.loadImageWithTransitionName(
                Glide.with(view),
                vm.tool.toolImageUrl,
                DrawableIds.ic_placeholder_circle
            )
        }

        private fun setTitleAndColor(view: AppCompatTextView, vm: RecommendedToolCardModel) {
            view.text = vm.tool.toolTitle
            val textColor = vm.tool.textColor
            // A null textColor leaves the view's current colour; otherwise the string has to be in
            // a form Color.parseColor accepts, such as "#RRGGBB".
            if (textColor != null) {
                val color = Color.parseColor(textColor)
                view.setTextColor(color)
            }
        }

        
        @JvmStatic
        fun bindIcon(view: AppCompatImageView, vm: RecommendedToolCardModel) {
            loadIcon(view, vm)
        }

        @JvmStatic
        fun bindText(view: AppCompatTextView, vm: RecommendedToolCardModel) {
            setTitleAndColor(view, vm)
        }
    }
}
