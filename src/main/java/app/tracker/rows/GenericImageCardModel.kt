/*
 * Backs a tracker card with an image, a title and a button, each styled from colour strings inside
 * the wrapped data. The static binders read the nested data each time they run. The background
 * colour is copied into an observable field only once, at construction, so reassigning data later
 * does not change it. A tap opens the target URL, first logging a post-compose entrance when the
 * URL's path starts with the add-post string resource.
 */
package app.tracker.rows

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.databinding.ObservableField
import app.common2.TextLinkifier
import app.common2.TrackerHelper
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import app.prefs.TickledPrefs
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.dallenia.trackerx.data.models.GenericImageCardData
import community.post.PostComposeAnalytics
import base.BaseRowItem

class GenericImageCardModel(var data: GenericImageCardData) : BaseRowItem() {
    /**
     * Set once in init; holds null when the nested data or its colour is absent.
     */
    val backgroundColorLive = ObservableField<String>("")
    init {
        backgroundColorLive.set(data.data?.cardBackgroundColor)

    }

    fun onTargetClick(view: View) {
        // Without a target URL the tap does nothing at all.
        val targetUrl = data.targetMetaData?.targetUrl ?: return
        val context = view.context
        val uri = Uri.parse(targetUrl)
        if (uri.encodedPath?.startsWith(context.getString(StringRes.cm_add_post)) == true) {
            // Example: a pregnancy tracker type produces the section "Tracker || pregnancy", while
            // any other type is inserted into the text as it stands.
            val type = TickledPrefs.getTrackerType(context)
            val section = "Tracker || ${
                if (TrackerHelper.isPregnantType(type)) {
                    "pregnancy"
                } else {
                    type
                }
            }"
            PostComposeAnalytics.trackEntrance(section)
        }
        // Runs for every URL, whether or not the analytics step above fired.
        TextLinkifier.onUrlSpanClicked(view, targetUrl)
    }

    override fun getLayoutId() = LayoutRes.row_generic_image_card_view_model

    companion object {
        @JvmStatic
        fun bindButton(button: MaterialButton, model: GenericImageCardModel) {
            button.isActivated = true
            button.text = model.data.data?.buttonLabel
            // Color.parseColor throws IllegalArgumentException on a malformed string, so each
            // colour value must be a valid colour string.
            model.data.data?.buttonTextColor?.let { button.setTextColor(Color.parseColor(it)) }
            // With no background colour, null is passed here, which removes the button's tint.
            ViewCompat.setBackgroundTintList(
                button,
                model.data.data?.buttonBackgroundColor?.let { ColorStateList.valueOf(Color.parseColor(it)) }
            )
        }

        @JvmStatic
        fun bindImage(view: AppCompatImageView, model: GenericImageCardModel) {
            val requestOptions = RequestOptions()
                .placeholder(DrawableRes.placeholder_square)
                .error(DrawableRes.placeholder_square)
                .centerInside()

            // When the image is null no request is made, so the view keeps whatever it showed
            // before.
            model.data.data?.image?.let {
                Glide.with(view)
                    .load(it)
                    .apply(requestOptions)
                    .into(view)
            }

        }

        @JvmStatic
        fun bindTitle(view: AppCompatTextView, model: GenericImageCardModel) {
            // A null label sets empty text; the colour is changed only when one is given.
            view.text = model.data.data?.label
            model.data.data?.titleColor?.let { view.setTextColor(Color.parseColor(it)) }
        }
    }

}
