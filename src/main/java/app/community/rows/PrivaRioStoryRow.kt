/*
 * One story card per row. It holds an optional PrivaRioFeed and its index, and its static helpers
 * size the card and photo from the screen width and give only the first card a leading margin.
 * They load either the feed's booth and user images or, when content is missing, the add-story and
 * add-photo icons. A null feed therefore renders as an add-story card, with placeholderVisibility
 * made visible at construction. All images go through the RequestManager passed in, and a click
 * reports the feed and position to the optional listener.
 */
package app.community.rows

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableInt
import animation.setLeftMargin
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.google.android.material.card.MaterialCardView
import com.dallenia.community.data.dtos.feed.PrivaRioFeed
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions

class PrivaRioStoryRow(
    val feed: PrivaRioFeed?,
    val position: Int,
    val listener: StoryClickListener?,
    var requestManager: RequestManager
) : BaseRowItem() {

    /**
     * Set once in init from whether feed is null; nothing in this class changes it afterwards.
     */
    var placeholderVisibility = ObservableInt(View.GONE)

    init {
        // The placeholder is shown only when there is no feed
        feed?.let {
            placeholderVisibility.set(View.GONE)
        } ?: run {
            placeholderVisibility.set(View.VISIBLE)
        }
    }

    interface StoryClickListener {
        fun onStoryClick(feed: PrivaRioFeed?, position: Int)
    }

    companion object PrivaRioStoryBindings {
        @JvmStatic
        fun bindPhotoSize(imageView: AppCompatImageView?, model: PrivaRioStoryRow) {
            imageView?.let {
                val screenWidth = it.context.resources.displayMetrics.widthPixels
                // Width is screenWidth / 2.8 and height is screenWidth / 3 in integer division
                // plus 18% of the width. For a 1080 px screen: 1080 / 2.8 = 385.7, truncated to
                // 385; 360 + 194.4 = 554.4, truncated to 554.
                it.layoutParams.width = (screenWidth / 2.8).toInt()
                it.layoutParams.height = (screenWidth / 3 + (screenWidth * 0.18)).toInt()
            }
        }

        @JvmStatic
        fun bindCardPadding(cardView: MaterialCardView?, model: PrivaRioStoryRow?) {
            if (model == null || cardView == null) {
                return
            }
            val resources = cardView.context.resources
            // Only the first card gets a leading margin
            if (model.position == 0) {
                cardView.setLeftMargin(resources.getDimension(DimenIds.card_padding).toInt())
            } else {
                cardView.setLeftMargin(0)
            }
            // Same size formula as bindPhotoSize, so for one screen width the card and its photo
            // get identical dimensions.
            val screenWidth = resources.displayMetrics.widthPixels
            cardView.layoutParams.width = (screenWidth / 2.8).toInt()
            cardView.layoutParams.height = (screenWidth / 3 + (screenWidth * 0.18)).toInt()
        }

        @JvmStatic
        fun bindBoothImage(view: AppCompatImageView, model: PrivaRioStoryRow?) {
            model?.let {
                // Without a booth, which includes a null feed, the add-story icon is loaded; with
                // a booth only the first image's thumbnail is requested.
                if (it.feed?.booth != null) {
                    it.requestManager
                        .load(it.feed?.booth?.images?.firstOrNull()?.thumbnail)
                        .apply(
                            GlideRequestOptions()
                                .centerCrop()
                                .placeholder(DrawableIds.placeholder_square)
                                .error(DrawableIds.placeholder_square)
                        )
                        .into(view)
                } else {
                    model.requestManager.load(DrawableIds.ic_add_story).into(view)
                }
            }
        }

        @JvmStatic
        fun bindUserImage(view: AppCompatImageView, model: PrivaRioStoryRow?) {
            model?.let {
                if (it.feed != null) {
                    it.requestManager
                        .load(it.feed?.user?.image)
                        .apply(
                            GlideRequestOptions.circleCropTransform()
                                .error(DrawableIds.ic_user_image)
                                .placeholder(DrawableIds.ic_user_image)
                        )
                        .into(view)
                } else {
                    // A null feed shows the add-photo icon centred inside the view instead of a
                    // circle-cropped user photo.
                    view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    model.requestManager.load(DrawableIds.ic_add_a_photo_black_24dp)
                        .into(view)
                }
            }
        }
    }

    /**
     * listener is nullable, so with no listener the click does nothing.
     */
    fun onClick(view: View) {
        this.listener?.onStoryClick(feed, position)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_booth_story
    }
}
