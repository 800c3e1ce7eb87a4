/*
 * Wraps one BabyCardData with its list position and an optional BabySnippetActions listener as a
 * list row drawn with the row_tracker_card_baby layout. Data binding calls the static adapters in
 * the companion to fill that layout: one sets the button state, one turns the card's description
 * HTML into styled text, and one loads the card image with Glide or hides the image view. The
 * row's click handler, openTargetUrl, passes the card's target URL to TextLinkifier.
 */
package app.tracker.cards

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import app.common2.SpannableHelper
import app.common2.TextLinkifier
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import actions.BabySnippetActions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.dallenia.trackerx.data.models.BabyCardData
import base.BaseRowItem

class BabyCardModel(var position: Int, var card: BabyCardData, var listener: BabySnippetActions?) :
    BaseRowItem() {

    override fun getLayoutId(): Int {
        return LayoutIds.row_tracker_card_baby
    }


    companion object {

        @BindingAdapter("enableButtonOnProfileState")
        @JvmStatic
        fun enableButton(button: MaterialButton, model: BabyCardModel) {
            // Both flags are set to true whatever the model holds, so the button always ends up
            // activated and enabled.
            button.isActivated = true
            button.isEnabled = true
        }

        @BindingAdapter("bindDescriptionBaby")
        @JvmStatic
        fun setDescription(textView: AppCompatTextView, model: BabyCardModel) {
            SpannableHelper.toSpannedHtml(model.card.description).let {
                textView.text = it
            }
        }

        @BindingAdapter("bindImageBaby")
        @JvmStatic
        fun loadImage(imageView: AppCompatImageView, model: BabyCardModel) {
            // TextUtils.isEmpty is true for both null and "", so a card with no image hides the
            // view and starts no Glide request.
            if (TextUtils.isEmpty(model.card.image)) {
                imageView.visibility = View.GONE
                return
            }

            val placeholder = DrawableIds.ic_placeholder_circle
            // The same circle drawable is shown while the image loads and again if loading fails.
            val options = RequestOptions.fitCenterTransform().error(placeholder)
                .placeholder(placeholder)

            // Visibility is set back explicitly because an earlier call on the same view may have
            // set it to GONE.
            imageView.visibility = View.VISIBLE
            Glide.with(imageView)
                .load(model.card.image)
                .apply(options)
                .into(imageView)
        }
    }


    fun openTargetUrl(view: View) {
        // Nothing happens when either targetMetaData or its targetUrl is null.
        card.targetMetaData?.targetUrl?.let {
            TextLinkifier.onUrlSpanClicked(view, it)
        }
    }


}
