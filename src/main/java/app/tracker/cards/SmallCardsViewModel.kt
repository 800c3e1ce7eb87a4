/*
 * Lays out two small above-the-fold cards stacked in one carousel slot. Binding adapters load each
 * card's tile image with Glide, tint each card from its bgColor, and hide any view whose card or
 * colour is missing. sizeLayout sizes the container from the screen width. onClick opens the
 * target URL of the card whose view was tapped.
 */
package app.tracker.cards

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import animation.loadImageWithTransitionName
import animation.setGone
import app.common2.TextLinkifier
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.dallenia.trackerx.data.models.AboveTheFoldCardItem
import base.BaseRowItem

class SmallCardsViewModel(
    var topCard: AboveTheFoldCardItem.SmallCard?,
    var bottomCard: AboveTheFoldCardItem.SmallCard?
) : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutIds.row_above_the_fold_small_card_view_model

    companion object {
        @BindingAdapter("cardImageTop")
        @JvmStatic
        fun bindTopImage(imageView: AppCompatImageView, viewModel: SmallCardsViewModel) {
            // When there is no card for this slot, the image view is hidden rather than left
            // showing the placeholder.
            viewModel.bottomCard?.let {imageUrl->
                imageView.loadImageWithTransitionName(
                    Glide.with(imageView),
                    imageUrl.tileImage,
                    DrawableIds.placeholder_square,
                    transitionName = null)
            } ?: imageView.setGone()
        }

        @BindingAdapter("cardImageBottom")
        @JvmStatic
        fun bindBottomImage(imageView: AppCompatImageView, viewModel: SmallCardsViewModel) {
            viewModel.topCard?.let {imageUrl->
                imageView.loadImageWithTransitionName(
                    Glide.with(imageView),
                    imageUrl.tileImage,
                    DrawableIds.placeholder_square,
                    transitionName = null)
            } ?: imageView.setGone()
        }

        @BindingAdapter("cardTopBack")
        @JvmStatic
        fun bindTopBackground(cardView: MaterialCardView, viewModel: SmallCardsViewModel) {
            // The card view is hidden when the card or its colour string is null; a non-null
            // string that Color.parseColor cannot read makes it throw IllegalArgumentException.
            viewModel.bottomCard?.let {bgColor ->
                bgColor.bgColor?.let {
                    ViewCompat.setBackgroundTintList(cardView, ColorStateList.valueOf(Color.parseColor(it)))
                } ?: cardView.setGone()
            } ?: cardView.setGone()
        }

        @BindingAdapter("cardBottomBack")
        @JvmStatic
        fun bindBottomBackground(cardView: MaterialCardView, viewModel: SmallCardsViewModel) {
            viewModel.topCard?.let {bgColor ->
                bgColor.bgColor?.let {
                    ViewCompat.setBackgroundTintList(cardView, ColorStateList.valueOf(Color.parseColor(it)))
                } ?: cardView.setGone()
            } ?: cardView.setGone()
        }

        @BindingAdapter("cardLayout")
        @JvmStatic
        fun sizeLayout(constLayout: ConstraintLayout, viewModel: SmallCardsViewModel) {
            val context = constLayout.context
            // Height is a third of the padded screen width, scaled up by 1/0.75. For a 1080 px
            // screen with 24 px padding: (1080 − 48) / 3 = 344, then 344 / 0.75 = 458 px.
            val height =
                (((context.resources.displayMetrics.widthPixels - 2 * context.resources.getDimension(
                    DimenRes.card_padding)).toInt() / 3) / .75f).toInt()
            constLayout.layoutParams.height = height
            // Width is half the height minus half the padding: with a 458 px height and 12 px half
            // padding, 229 − 12 = 217 px.
            constLayout.layoutParams.width = ((0.5f * height) - context.resources.getDimension(DimenRes.card_padding_half)).toInt()
        }
    }

    fun onClick(view:View){
        when(view.id){
            // Each card view opens its own card's target URL; a null card or URL, or any other
            // view id, does nothing.
            ViewIds.first_card->{topCard?.targetUrl?.let { TextLinkifier.onUrlSpanClicked(view, it) } }
            ViewIds.second_card->{bottomCard?.targetUrl?.let { TextLinkifier.onUrlSpanClicked(view, it) } }
        }
    }
}
