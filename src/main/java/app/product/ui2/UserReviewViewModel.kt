/*
 * Builds one review row on a product page from a review that may be null. The init block copies
 * the rating, label and like/dislike state into observable fields, and the companion binding
 * adapters fill the thumbnail, avatar, text and badge views. Like and dislike clicks flip the
 * local flag first and then notify the listener, which can later push new state back through
 * updateLikeState. Image and profile clicks open the gallery or a profile screen from the clicked
 * view's context.
 */
package app.product.ui2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextSwitcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import animation.loadBlurredImage
import animation.loadImageWithTransitionName
import animation.setExpandableText
import animation.setGone
import animation.setVisible
import app.product.ui.TextShapeHelper
import app.settings.TextShapeModel
import com.bumptech.glide.RequestManager
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.dallenia.products.v2.data.dtos.ReviewLikeDisLikeEntity
import com.dallenia.viewpagergallery.GalleryActivity
import com.velvovan.app.R.drawable as Placeholders
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import core.CoreApp
import kotlin.math.ceil
import base.BaseRowItem

class UserReviewViewModel(
    val review: ProductDetailsEntityV2.TapProductReviews.Reviews?,
    val requestManager: RequestManager,
    private val listener: ReviewActionListener?,
    val masterProductKey: String
) : BaseRowItem() {
    val rating = ObservableField<Float>()
    val userRating = ObservableField<String>()
    val userLabel = ObservableField<String>()
    val likeCount = ObservableField<Int>()
    val disLikeCount = ObservableField<Int>()
    val liked = ObservableField<Boolean>()
    val disliked = ObservableField<Boolean>()

    init {
        userRating.set(review?.userRating)
        if (!userRating.get().isNullOrEmpty())
            // The rating is rounded up, so "3.2" becomes 4.0f. rating stays unset when userRating
            // is null or empty, and a non-numeric string makes toFloat throw
            // NumberFormatException.
            rating.set(userRating.get()?.let { ceil(it.toFloat()) })
        // When the review has no label, userLabel is left unset rather than cleared.
        if (!review?.userLabel.isNullOrEmpty()) {
            userLabel.set(review?.userLabel)
        }
        // A missing review, like or dislike object leaves these fields null, and the toggle
        // methods then leave a null flag unchanged.
        disliked.set(review?.dislike?.reviewDisliked)
        liked.set(review?.like?.reviewLiked)
        likeCount.set(review?.like?.likeCount)
        disLikeCount.set(review?.dislike?.disLikeCount)
    }

    override fun getLayoutId(): Int = LayoutRes.layout_product_reviews_v2

    /**
     * Shared by both thumbnail adapters, with index 0 feeding the first thumbnail view and index 1
     * the second.
     */
    private fun loadThumbImage(view: AppCompatImageView, index: Int) {
        review?.listUserReviewThumbImages?.let { thumbImages ->
            // A list without an image at this index hides the view
            if (thumbImages.isNotEmpty() && thumbImages.size > index) {
                // An empty string at the index also hides the view.
                if (!TextUtils.isEmpty(thumbImages[index])) {
                    view.setVisible()
                    view.loadImageWithTransitionName(
                        requestManager,
                        thumbImages[index],
                        Placeholders.placeholder_square
                    )
                } else {
                    view.setGone()
                }
            } else {
                view.setGone()
            }
        } ?: view.setGone()
    }

    fun openUserProfile(view: View?) {
        // Does nothing without a userId. The application context must be a CoreApp for the cast.
        // The id goes through toInt, so it must be numeric, and is put under KEY_USER_ID on the
        // intent built for code 14.
        review?.userId?.let { userId ->
            val appContext = view?.context?.applicationContext as CoreApp
            val openProfileIntent = appContext.createIntent(14)
            val bundle = Bundle()
            bundle.putString("KEY_USER_ID", userId.toInt().toString())
            view?.context?.startActivity(openProfileIntent.putExtras(bundle))
        }
    }

    /**
     * The like and dislike halves are applied independently. A null half leaves that side's flag
     * and count as they were, including any change made by a click toggle.
     */
    fun updateLikeState(likeDisLike: ReviewLikeDisLikeEntity?) {
        likeDisLike?.likes?.let {
            liked.set(it.reviewLiked)
            likeCount.set(it.likeCount)
        }
        likeDisLike?.dislikes?.let {
            disliked.set(it.reviewDisliked)
            disLikeCount.set(it.disLikeCount)
        }
    }

    /**
     * The flag is flipped before the listener runs, so the listener sees the new state. Counts are
     * not changed here.
     */
    fun onDislikeClick(view: View) {
        toggleDislike()
        listener?.onDislikeClicked(this)
    }

    fun onLikeClick(view: View) {
        toggleLike()
        listener?.onLikeClicked(this)
    }

    fun onImagesClick(view: View) {
        review?.userReviewImages?.let {
            // The cast needs userReviewImages to be an ArrayList at runtime.
            GalleryActivity.openImages(view.context, it as ArrayList<String>)
        }
    }

    fun toggleDislike() {
        // Only a known value is flipped; a null flag stays null.
        disliked.get()?.let {
            disliked.set(!it)
        }
    }

    fun toggleLike() {
        liked.get()?.let {
            liked.set(!it)
        }
    }

    fun onFirstImageClick(view: View) {
        // Expects userReviewImages to hold at least one entry. A null list passes a null url to
        // openImage.
        val imageUrl: String? = review?.userReviewImages?.get(0)
        GalleryActivity.openImage(view.context, imageUrl)
    }

    fun onSecondImageClick(view: View) {
        // Same as above, but needs at least two entries.
        val imageUrl: String? = review?.userReviewImages?.get(1)
        GalleryActivity.openImage(view.context, imageUrl)
    }

    /**
     * Each callback receives the row itself, so the receiver can read its review and later call
     * updateLikeState on it.
     */
    interface ReviewActionListener {
        fun onLikeClicked(viewModel: UserReviewViewModel)
        fun onDislikeClicked(viewModel: UserReviewViewModel)
    }

    companion object ReviewBindingAdapter {

        @BindingAdapter("bind_thumb1")
        @JvmStatic
        fun bindFirstThumb(view: AppCompatImageView, viewModel: UserReviewViewModel?) {
            viewModel?.loadThumbImage(view, 0)
        }

        @BindingAdapter("bind_thumb2")
        @JvmStatic
        fun bindSecondThumb(view: AppCompatImageView, viewModel: UserReviewViewModel?) {
            viewModel?.loadThumbImage(view, 1)
        }

        @BindingAdapter("bind_user_avatar")
        @JvmStatic
        fun bindUserAvatar(view: AppCompatImageView, model: UserReviewViewModel) {
            view.loadBlurredImage(
                model.requestManager,
                model.review?.userThumbImage
            )
        }

        @BindingAdapter("set_remaining_photos")
        @JvmStatic
        fun setRemainingPhotos(view: AppCompatTextView, viewModel: UserReviewViewModel?) {
            // The first two thumbnails have their own views, so the label counts the rest. Five
            // thumbnails format "3" into the string, while two or fewer hide the view.
            if (viewModel?.review?.listUserReviewThumbImages.isNullOrEmpty() || (viewModel?.review?.listUserReviewThumbImages?.size
                    ?: 0) <= 2
            ) {
                view.setGone()
            } else {
                view.setVisible()
                view.text = view.context.getString(StringRes.products_remaining_photos_number)
                    .format((viewModel?.review?.listUserReviewThumbImages?.size?.minus(2)).toString())
            }
        }

        @BindingAdapter("bind_description")
        @JvmStatic
        fun bindDescription(view: AppCompatTextView, model: UserReviewViewModel) {
            // The empty check runs on the untrimmed text, so a whitespace-only description still
            // shows the view, with blank text. The same holds for the title.
            if (model.review?.userReviewDescription.isNullOrEmpty()) {
                view.setGone()
            } else {
                view.setVisible()
                model.review?.userReviewDescription?.trim()?.let { text ->
                    view.setExpandableText(
                        text,
                        view.context.getString(StringRes.products_see_more_q),
                        80
                    )
                }
            }
        }

        @BindingAdapter("bind_title")
        @JvmStatic
        fun bindTitle(view: AppCompatTextView, model: UserReviewViewModel) {
            if (model.review?.userReviewTitle.isNullOrEmpty()) {
                view.setGone()
            } else {
                view.setVisible()
                model.review?.userReviewTitle?.trim()?.let { view.text = it }
            }
        }

        @BindingAdapter("bindDesignation")
        @JvmStatic
        fun bindDesignation(view: AppCompatTextView, productItemModel: UserReviewViewModel?) {
            // A null model leaves the view untouched; the view is hidden only when userRewards is
            // missing.
            if (productItemModel != null) {
                val userReward = productItemModel.review?.userRewards
                if (userReward != null) {
                    // TextShapeModel is one shared object. Every field, including the cleared
                    // iconUrl, is set on each bind so values from an earlier bind never carry
                    // over.
                    val textShapeModel = TextShapeModel
                    textShapeModel.label = userReward.designation ?: ""
                    textShapeModel.textColor = userReward.designationTextColorCode ?: ""
                    textShapeModel.shapeColor = userReward.designationColorCode ?: ""
                    textShapeModel.iconUrl = ""
                    textShapeModel.cornerRadius = 36
                    TextShapeHelper.bindShape(view, textShapeModel, productItemModel.requestManager)
                } else {
                    view.setGone()
                }
            }
        }

        @BindingAdapter("bindCountText")
        @JvmStatic
        fun bindCountText(textSwitcher: TextSwitcher, count: Int?) {
            // Null, zero or negative counts show an empty string instead of a number.
            textSwitcher.setText(if (count != null && count > 0) "$count" else "")
        }
    }
}
