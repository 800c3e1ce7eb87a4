/*
 * Wraps one product review for data binding: the init block copies rating, user label and
 * like/dislike state into observable fields that the layout reads. Companion binding adapters fill
 * thumbnails, avatar, remaining-photo count, title, description and reward badge straight from the
 * review. Like and dislike clicks flip the local flag first and then notify the listener. The
 * listener's owner can later apply server counts with updateLikes or undo the flip with
 * resetLike/resetDislike.
 */
package app.reviews

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import animation.loadBlurredImage
import animation.loadImageWithTransitionName
import animation.setExpandableText
import animation.setGone
import animation.setInvisible
import animation.setVisible
import app.product.ui.TextShapeHelper
import app.settings.TextShapeModel
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.dallenia.products.v2.data.dtos.ReviewLikeDisLikeEntity
import com.dallenia.viewpagergallery.GalleryActivity
import core.CoreApp
import com.velvovan.app.R.drawable as Placeholders
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import kotlin.math.ceil

/**
 * View Model for a single Reviews item for a specific product
 */
class ReviewItemModel(
    val review: ProductDetailsEntityV2.TapProductReviews.Reviews?, private val listener: ReviewItemListener?, val masterProductKey: String
) : BaseRowItem() {

    /**
     * rating holds userRating rounded up and stays unset when the text is null or empty; the
     * remaining fields mirror the review's label and like/dislike data.
     */
    var rating = ObservableField<Float>()
        private set
    var ratingText = ObservableField<String>()
        private set
    var userLabel = ObservableField<String>()
        private set
    var likeCount = ObservableField<Int>()
        private set
    var dislikeCount = ObservableField<Int>()
        private set
    var liked = ObservableField<Boolean>()
        private set
    var disliked = ObservableField<Boolean>()
        private set

    init {
        ratingText.set(review?.userRating)
        if (!ratingText.get().isNullOrEmpty()) {
            // ceil rounds up, so a userRating of "3.2" gives 4.0 and "4" stays 4.0; the text has
            // to parse as a float.
            rating.set(
                ratingText.get()?.let { ceil(it.toFloat()) }
            )
        }
        // A null or empty label leaves userLabel unset (null) rather than empty.
        if (!review?.userLabel.isNullOrEmpty()) {
            userLabel.set(review?.userLabel)
        }

        // A null review or missing like/dislike block leaves these fields null, which turns
        // toggleLike and toggleDislike into no-ops.
        disliked.set(review?.dislike?.reviewDisliked)
        liked.set(review?.like?.reviewLiked)
        likeCount.set(review?.like?.likeCount)
        dislikeCount.set(review?.dislike?.disLikeCount)
    }

    companion object Binder {
        @JvmStatic
        @BindingAdapter("thumbnail_first")
        fun bindFirstThumb(view: AppCompatImageView, data: ReviewItemModel?) {
            // A null model leaves the view untouched; otherwise the private loadThumbnail runs
            // with the model as receiver.
            data?.apply {
                loadThumbnail(view, 0)
            }
        }

        @JvmStatic
        @BindingAdapter("thumbnail_second")
        fun bindSecondThumb(view: AppCompatImageView, data: ReviewItemModel?) {
            data?.apply {
                loadThumbnail(view, 1)
            }
        }

        @JvmStatic
        @BindingAdapter("user_avatar")
        fun bindUserAvatar(view: AppCompatImageView, model: ReviewItemModel) {
            view.loadBlurredImage(Glide.with(view.context), model.review?.userThumbImage)
        }

        @JvmStatic
        @BindingAdapter("thumbnail_count")
        fun bindRemainingCount(view: AppCompatTextView, model: ReviewItemModel?) {
            model?.review?.listUserReviewThumbImages?.apply {
                // The first two thumbnails have their own views, so only the rest are counted: 5
                // images format "3" into the string, and 2 or fewer hide the text.
                if (size > 2) {
                    view.setVisible()
                    view.text = view.context.getString(StringRes.products_remaining_photos_number).format((size - 2).toString())
                    // Returning here skips the setGone below.
                    return
                }
            }
            view.setGone()
        }

        @JvmStatic
        @BindingAdapter("review_description")
        fun bindDescription(view: AppCompatTextView, model: ReviewItemModel) {
            val description = model.review?.userReviewDescription
            // A whitespace-only description passes this check and is shown as empty text after
            // trim.
            if (description.isNullOrEmpty()) {
                view.setGone()
                return
            }

            view.setVisible()
            model.review?.userReviewDescription?.apply {
                // The trimmed text goes to setExpandableText with the "see more" string and the
                // value 80.
                view.setExpandableText(
                    trim(), view.context.getString(StringRes.products_see_more_q), 80
                )
            }
        }

        @JvmStatic
        @BindingAdapter("review_title")
        fun bindTitle(view: AppCompatTextView, model: ReviewItemModel) {
            val title = model.review?.userReviewTitle
            // As with the description, a whitespace-only title stays visible but blank after trim.
            if (title.isNullOrEmpty()) {
                view.setGone()
                return
            }

            view.setVisible()
            model.review?.userReviewTitle?.apply { view.text = trim() }
        }

        @JvmStatic
        @BindingAdapter("userReward")
        fun bindBadge(view: AppCompatTextView, model: ReviewItemModel?) {
            // A null model leaves the badge view as it was.
            if (model == null) return

            model.review?.userRewards?.let {
                // TextShapeModel is a single shared object; its fields are overwritten for each
                // badge before bindShape reads them.
                val textShapeModel = TextShapeModel
                textShapeModel.label = it.designation.orEmpty()
                textShapeModel.textColor = it.designationTextColorCode.orEmpty()
                textShapeModel.shapeColor = it.designationColorCode.orEmpty()
                textShapeModel.iconUrl = ""
                textShapeModel.cornerRadius = 36
                TextShapeHelper.bindShape(view, textShapeModel, Glide.with(view.context))
                return
            }

            // Invisible rather than gone, so the badge keeps its space when the reviewer has no
            // reward.
            view.setInvisible()
        }
    }

    /**
     * Callbacks fire after the local toggle, so the passed model already carries the new liked or
     * disliked value.
     */
    interface ReviewItemListener {
        fun onLikeToggled(reviewItemModel: ReviewItemModel)
        fun onDislikeToggled(reviewItemModel: ReviewItemModel)
    }

    override fun getLayoutId(): Int = LayoutRes.layout_product_reviews

    private fun loadThumbnail(view: AppCompatImageView, index: Int) {
        review?.listUserReviewThumbImages?.apply {
            // With no image at this index, as with a null list or an empty URL, the view is gone.
            if (isNullOrEmpty() || size <= index) return@apply

            // An empty URL at this index falls through to setGone.
            if (!this[index].isNullOrEmpty()) {
                view.setVisible()
                view.loadImageWithTransitionName(Glide.with(view.context), this[index], Placeholders.placeholder_square)
                return
            }
        }
        view.setGone()
    }

    /**
     * Does nothing when the review or its userId is null; the id is parsed to Int and passed back
     * as a string under KEY_USER_ID.
     */
    fun openUserProfile(sender: View?) {
        review?.let {
            it.userId?.toInt()?.let { userId ->
                val intent = (sender?.context?.applicationContext as CoreApp).getActivityIntent(14)
                val bundle = Bundle()
                bundle.putString("KEY_USER_ID", userId.toString())
                sender?.context?.startActivity(intent.putExtras(bundle))
            }
        }
    }

    /**
     * Each part is applied only when present, so a response with only likes leaves the dislike
     * state as it was.
     */
    fun updateLikes(response: ReviewLikeDisLikeEntity?) {
        response?.likes?.let {
            liked.set(it.reviewLiked)
            likeCount.set(it.likeCount)
        }

        response?.dislikes?.let {
            disliked.set(it.reviewDisliked)
            dislikeCount.set(it.disLikeCount)
        }
    }

    /**
     * The flip happens before the listener call, so the UI updates without waiting for the server.
     */
    fun onLikeClick(sender: View) {
        toggleLike()
        listener?.onLikeToggled(this)
    }

    fun onDislikeClick(sender: View) {
        toggleDislike()
        listener?.onDislikeToggled(this)
    }

    fun onImagesClick(sender: View) {
        review?.userReviewImages?.let {
            GalleryActivity.start(sender.context, it as java.util.ArrayList<String>)
        }
    }

    /** Undoes the local like toggle when the server did not take it. */
    fun resetLike() = toggleLike()

    /**
     * Same as resetLike for the dislike flag; a second flip returns it to its earlier value.
     */
    fun resetDislike() = toggleDislike()

    /**
     * A null flag stays null; true becomes false and false becomes true.
     */
    private fun toggleLike() {
        liked.get()?.apply {
            liked.set(!this)
        }
    }

    private fun toggleDislike() {
        disliked.get()?.apply {
            disliked.set(!this)
        }
    }

    fun onFirstImageClick(sender: View) {
        // Reads userReviewImages, not the thumbnail list shown in the views; a null review or list
        // passes null to openImage.
        GalleryActivity.openImage(sender.context, review?.userReviewImages?.get(0))
    }

    fun onSecondImageClick(sender: View) {
        GalleryActivity.openImage(sender.context, review?.userReviewImages?.get(1))
    }
}
