/*
 * Image card row. The bindImage adapter sets the image's aspect ratio from the card, falling back
 * to 16:9, and loads the image with Glide using a 1000 ms cross-fade. onClick chooses an action
 * from the card's baseTarget: gallery targets call the GalleryFeaturedImageClickListener with an
 * index that depends on the tracker type, push deep links are wrapped in an Intent for
 * DeepLinkHelper, and any other target goes to DeepLinkRouter.
 */
package app.tracker.cards

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.BindingAdapter
import app.common2.DeepLinkRouter
import app.engine.database.tracker.SnippetEntity
import app.prefs.TickledPrefs as AppPrefs
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dallenia.trackerx.data.models.ImageCardData
import app.deeplink2.DeepLinkHelper
import com.dallenia.trackerx.listener.GalleryFeaturedImageClickListener
import base.BaseRowItem

class ImageViewModel(
    var imageCard: ImageCardData?,
    var snippet: SnippetEntity?,
    var navigator: GalleryFeaturedImageClickListener?
) : BaseRowItem() {
    companion object {
        @JvmStatic
        @BindingAdapter("app:bind")
        fun bindImage(imageView: AppCompatImageView, model: ImageViewModel?) {
            // The cast requires the image view's direct parent to be a ConstraintLayout; any other
            // parent throws ClassCastException.
            val layout = imageView.parent as ConstraintLayout
            // A ratio string in the standard ConstraintLayout "W:H" form is applied as given. A
            // null model, a null card or an empty ratio takes the 16:9 branch.
            if (!TextUtils.isEmpty(model?.imageCard?.imageRatio)) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(layout)
                constraintSet.setDimensionRatio(imageView.id, model?.imageCard?.imageRatio)
                // The ratio is applied to the parent through the cloned ConstraintSet and is also
                // written to the view's own layout params, so both hold the same value.
                constraintSet.applyTo(layout)
                (imageView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                    model?.imageCard?.imageRatio
            } else {
                val constraintSet = ConstraintSet()
                constraintSet.clone(layout)
                constraintSet.setDimensionRatio(imageView.id, "16:9")
                constraintSet.applyTo(layout)
                (imageView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "16:9"
            }
            // The load runs on every bind, whichever ratio branch was taken.
            Glide.with(imageView).load(model?.imageCard?.image)
                .transition(DrawableTransitionOptions.withCrossFade(1000)).into(imageView)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_image_view_model
    }

    fun onClick(view: View) {
        // Nothing happens when imageCard or its baseTarget is null.
        imageCard?.let { card ->
            card.baseTarget?.let {
                // Targets are compared case-insensitively, so "Gallery" takes the gallery branch.
                // Any other target string is passed unchanged to DeepLinkRouter with the card's
                // targetMetaData.
                when {
                    card.baseTarget.equals("gallery", true) -> {
                        // If weekOrMonth is 12, a pregnant tracker sends "pregnancy_image" with 11
                        // and a baby tracker sends "milestone_image" with 12. Other tracker types,
                        // or a null weekOrMonth, do nothing.
                        when (AppPrefs.getTrackerType(view.context)) {
                            "pregnant" -> {
                                snippet?.weekOrMonth?.let { week ->
                                    navigator?.onFeaturedImageClick(
                                        "pregnancy_image",
                                        week - 1
                                    )
                                }
                            }
                            "baby" -> {
                                snippet?.weekOrMonth?.let { week ->
                                    navigator?.onFeaturedImageClick(
                                        "milestone_image",
                                        week
                                    )
                                }
                            }
                            else -> {
                            }
                        }

                    }
                    card.baseTarget.equals("push_deep_link", true) -> {
                        // Only a non-null targetUrl is parsed into the data of an otherwise empty
                        // Intent; a null URL leaves the click with no effect.
                        if (card.targetMetaData?.targetUrl != null) {
                            val intent = Intent()
                            intent.data = Uri.parse(card.targetMetaData?.targetUrl)
                            DeepLinkHelper.handleIntent(view.context, intent)
                        }
                    }
                    else -> DeepLinkRouter.navigate(
                        view.context,
                        it,
                        card.targetMetaData,
                        false,
                        ""
                    )
                }
            }
        }

    }
}
