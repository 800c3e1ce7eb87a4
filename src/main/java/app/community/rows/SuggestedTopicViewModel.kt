/*
 * Row model for a suggested topic card that reuses TopicSelectItem's state and listeners and adds
 * a gradient background, a margin rule and image loading. The gradient is built once at
 * construction from the group's colour strings. bindCardMargin and bindImage run as data binding
 * adapters each time the card is bound.
 */
package app.community.rows

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import app.common2.ColorResources
import app.community.callback.ObjectEventListener
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.dallenia.profile.data.dtos.ParentTownGroup

/**
 * fullWidth only changes the card margins; all other arguments go straight to TopicSelectItem.
 */
class SuggestedTopicViewModel(
    span: Int,
    context: Context,
    group: ParentTownGroup,
    memberState: Int,
    val fullWidth: Boolean,
    listener: ObjectEventListener?,
    topicSelectListener: TopicSelectItem.TopicSelectListener?
) : TopicSelectItem(span, context, group, memberState, listener, topicSelectListener) {
    // Falls back to the default topic colours when the group's gradient colours can't be parsed
    val gradientBackground = ObservableField<Drawable>().apply {
        // Each colour falls back on its own. A valid start with an unparseable end gives a
        // gradient from the group's start colour to the default end colour, drawn from top-left to
        // bottom-right.
        var startColor = ColorResources.getTopicStartColor()
        try { startColor = Color.parseColor(group.gradientStart) } catch (e: Exception) { e.printStackTrace() }
        var endColor = ColorResources.getTopicEndColor()
        try { endColor = Color.parseColor(group.gradientEnd) } catch (e: Exception) { e.printStackTrace() }
        set(GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(startColor, endColor)))
    }

    override fun getLayoutId(): Int = LayoutIds.row_suggested_topic_view_model


    companion object {
        @JvmStatic
        @BindingAdapter("bindCardMargin")
        fun bindCardMargin(view: MaterialCardView, model: SuggestedTopicViewModel) {
            // getDimension returns a float that toInt truncates, so a 12.7px dimension gives 12px
            // margins.
            val loofah = view.context.resources.getDimension(DimenIds.card_padding).toInt()
            // Full-width cards get the padding on both sides; others get it only on the left, with
            // no right margin.
            if (model.fullWidth) (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(loofah, 0, loofah, 0)
            else (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(loofah, 0, 0, 0)
        }

        @JvmStatic
        @BindingAdapter("bindImage")
        fun bindImage(view: AppCompatImageView?, model: SuggestedTopicViewModel) {
            // A null view is skipped. Otherwise Glide loads the group's imageV2 into the view,
            // with the request tied to that view.
            view?.run {
                Glide.with(this)
                    .load(model.group?.imageV2)
                    .into(this)
            }
        }
    }
}
