/*
 * Presents one BasicCardData as a list row drawn with the row_tracker_card_basic layout. Data
 * binding uses the companion adapters to load the card image or hide its view, and to set the
 * description as HTML. onImageClick opens the image through DeepLinkRouter's "gallery" route, and
 * onShareClick records a share event before passing the click to the optional listener.
 */
package app.tracker.cards

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import animation.setHtmlText
import app.common2.DeepLinkRouter
import app.prefs.TickledPrefs
import com.velvovan.app.R.drawable as DrawableIds
import app.resources2.CymeVioAnalytics
import com.velvovan.app.R.layout as LayoutIds
import actions.BabySnippetActions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.dallenia.data.TargetMetaData
import com.dallenia.trackerx.data.models.BasicCardData
import base.BaseRowItem

class BasicCardModel(var position: Int, var card: BasicCardData, var listener: BabySnippetActions?) :
    BaseRowItem() {

    override fun getLayoutId(): Int {
        return LayoutIds.row_tracker_card_basic
    }

    /**
     * Sends a TargetMetaData that carries only the image to the "gallery" route, with false and ""
     * as the last two arguments. When the card has no image, the click does nothing.
     */
    fun onImageClick(view: View) {
        //open full image
        if (!TextUtils.isEmpty(card.image)) {
            val targetMetaData = TargetMetaData()
            targetMetaData.image = card.image
            DeepLinkRouter.navigate(
                view.context,
                "gallery",
                targetMetaData,
                false,
                ""
            )
        }
    }

    /**
     * The analytics event is recorded before the listener is called, so it is still logged when
     * the listener is null. Its first argument is "" and its second is the tracker type stored in
     * preferences for this context.
     */
    fun onShareClick(view: View) {
        val context = view.context
        val trackerType = TickledPrefs.getTrackerType(context)
        CymeVioAnalytics.trackTrackerShare("", trackerType)
        listener?.trackAction(view)
    }

    companion object {

        @BindingAdapter("bindImageBasic")
        @JvmStatic
        fun loadImage(imageView: AppCompatImageView, model: BasicCardModel) {
            // A non-empty image makes the view visible and loads it into the view, with
            // placeholder_rect shown while loading and on error. An empty or null image hides the
            // view.
            if (!TextUtils.isEmpty(model.card.image)) {
                val placeholder = DrawableIds.placeholder_rect
                val options = RequestOptions.fitCenterTransform().error(placeholder)
                    .placeholder(placeholder)

                imageView.visibility = View.VISIBLE
                Glide.with(imageView)
                    .load(model.card.image)
                    .apply(options)
                    .into(imageView)
            } else {
                imageView.visibility = View.GONE
            }
        }

        @BindingAdapter("bindDescriptionBasic")
        @JvmStatic
        fun setDescription(appCompatTextView: AppCompatTextView, model: BasicCardModel) {
            // The description goes through the setHtmlText extension rather than being assigned as
            // plain text.
            appCompatTextView.setHtmlText(model.card.description)
        }
    }
}
