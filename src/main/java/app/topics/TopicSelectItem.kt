/*
 * Row item for a selectable topic group that shows a liked or unliked heart on a gradient or grey
 * background, toggled by clicks that notify a TopicListener. The init block takes the starting
 * state from the group's member flag. After that, the liked field holds the state, and
 * refreshHeart pushes it into the observable fields the layout binds to. The companion sets the
 * row height from rowType and loads the group image.
 */
package app.topics

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableField
import animation.loadImageWithTransitionName
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.profile.data.dtos.ParentTownGroup
import androidx.core.content.ContextCompat

class TopicSelectItem(
    var group: ParentTownGroup,
    var rowType: Int,
    likedDrawable: Drawable?,
    unlikedDrawable: Drawable?,
    val listener: TopicListener,
    val requestManager: RequestManager
) : BaseRowItem() {

    /**
     * These are observable fields, so the bound layout updates whenever refreshHeart replaces a
     * drawable.
     */
    val heartDrawable = ObservableField<Drawable?>()
    val background = ObservableField<Drawable?>()
    val activeBackground: Drawable
    val inactiveBackground: Drawable
    var liked: Boolean

    init {
        // If Color.parseColor rejects the colour string, a fixed fallback colour is used instead
        // of failing the row.
        val startColor = try {
            Color.parseColor(group.gradientStart())
        } catch (ex: Exception) {
            ex.printStackTrace()
            Color.parseColor("#736efe")
        }

        val endColor = try {
            Color.parseColor(group.gradientEnd())
        } catch (ex: Exception) {
            ex.printStackTrace()
            Color.parseColor("#5efce8")
        }

        activeBackground = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(startColor, endColor)
        )

        // Only member equal to 1 counts as liked.
        liked = group.member == 1

        inactiveBackground = ColorDrawable(Color.parseColor("#ADADAD"))

        // The drawables passed to the constructor are used only for this first state. Later
        // toggles load heart_like and heart_unlike from resources.
        if (liked) {
            background.set(activeBackground)
            heartDrawable.set(likedDrawable)
        } else {
            background.set(inactiveBackground)
            heartDrawable.set(unlikedDrawable)
        }
    }

    fun refreshHeart(view: View) {
        val ctx = view.context
        if (liked) {
            background.set(activeBackground)
            heartDrawable.set(ContextCompat.getDrawable(ctx, DrawableIds.heart_like))
        } else {
            background.set(inactiveBackground)
            heartDrawable.set(ContextCompat.getDrawable(ctx, DrawableIds.heart_unlike))
        }
    }

    override fun getLayoutId(): Int = LayoutIds.row_topic_select


    fun onLikeClick(view: View) {
        // The state flips and the visuals refresh before the listener is told. onLikeToggle below
        // repeats the same sequence.
        liked = !liked
        refreshHeart(view)
        if (liked) listener.onTopicLiked(group)
        else listener.onTopicUnliked(group)
    }

    fun onLikeToggle(view: View) {
        liked = !liked
        refreshHeart(view)
        if (liked) listener.onTopicLiked(group)
        else listener.onTopicUnliked(group)
    }

    companion object TopicBindings {
        @JvmStatic
        fun setRowHeight(view: View, model: TopicSelectItem) {
            val rsrc = view.resources
            // rowType 2 and 1 each get their own height. Any other value, such as 3 or 0, uses the
            // row_3 size.
            when (model.rowType) {
                2 -> view.layoutParams.height =
                    rsrc.getDimensionPixelSize(DimenIds.topic_image_row_2)
                1 -> view.layoutParams.height =
                    rsrc.getDimensionPixelSize(DimenIds.topic_image_row_1)
                else -> view.layoutParams.height =
                    rsrc.getDimensionPixelSize(DimenIds.topic_image_row_3)
            }
            // Changing layoutParams.height alone does not lay the view out again, so a new layout
            // pass is requested.
            view.requestLayout()
        }

        @JvmStatic
        fun loadImage(view: AppCompatImageView, model: TopicSelectItem) {
            view.loadImageWithTransitionName(model.requestManager, model.group.imageV2)
        }
    }

    interface TopicListener {
        fun onTopicLiked(group: ParentTownGroup)
        fun onTopicUnliked(group: ParentTownGroup)
    }
}
