/*
 * Presents one BasicReadMoreCardData as a collapsible list row drawn with the
 * row_tracker_card_basic_read_more layout. The observable lines value is the shared state:
 * toggleReadMore switches it between 3 and 1000, and any view bound to it updates. trackAndNotify
 * logs a share event and forwards the click to the optional listener. The companion adapters reuse
 * the attribute names of BabyCardModel, so data binding tells them apart by the model parameter
 * type. They set the button activated, load or hide the image, and render the description HTML.
 */
package app.tracker.cards

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableInt
import app.common2.SpannableHelper
import com.velvovan.app.R.drawable as DrawableIds
import app.resources2.CymeVioAnalytics
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds2
import app.prefs.TickledPrefs
import actions.BabySnippetActions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.dallenia.trackerx.data.models.BasicReadMoreCardData
import base.BaseRowItem

class BasicReadMoreCardModel(
    var position: Int,
    var card: BasicReadMoreCardData,
    var listener: BabySnippetActions?
) : BaseRowItem() {

    /**
     * Starts at 3. Because the field is observable, every value toggleReadMore sets is pushed to
     * the views bound to it.
     */
    var lines = ObservableInt(3)

    override fun getLayoutId(): Int {
        return LayoutIds.row_tracker_card_basic_read_more
    }

    /**
     * The clicked view must be an AppCompatTextView, or the cast throws ClassCastException. At 3
     * the value goes to 1000 and the view is hidden, so the text set just before hiding is never
     * seen. Any other value goes back to 3 and shows the community_profile_show_more text.
     */
    fun toggleReadMore(view: View) {
        val context = view.context
        if (lines.get() == 3) {
            lines.set(1000)
            (view as AppCompatTextView).let {
                it.text = context.getString(StringIds2.tracker_btn_read_more)
                it.visibility = View.GONE
            }
        } else {
            lines.set(3)
            (view as AppCompatTextView).let {
                it.text = context.getString(StringIds2.community_profile_show_more)
            }

        }
    }

    /**
     * Logs the share event with "" and the stored tracker type, then forwards the view to the
     * listener if one is set.
     */
    fun trackAndNotify(view: View) {
        val context = view.context
        val trackerType = TickledPrefs.getTrackerType(context)
        CymeVioAnalytics.trackTrackerShare("", trackerType)
        listener?.trackAction(view)
    }

    companion object {

        @BindingAdapter("enableButtonOnProfileState")
        @JvmStatic
        fun enableButton(button: MaterialButton, model: BasicReadMoreCardModel) {
            // Only isActivated is set here, so the button keeps whatever enabled state it already
            // has.
            button.isActivated = true

        }

        @BindingAdapter("bindImageBaby")
        @JvmStatic
        fun loadImage(imageView: AppCompatImageView, model: BasicReadMoreCardModel) {
            if (!TextUtils.isEmpty(model.card.image)) {
                imageView.visibility = View.VISIBLE
                val placeholder = DrawableIds.placeholder_rect
                // Uses centerCrop, not fitCenter, so the image fills the view and may be cropped.
                // placeholder_rect shows while loading and on failure.
                val options = RequestOptions.centerCropTransform().error(placeholder)
                    .placeholder(placeholder)

                Glide.with(imageView)
                    .load(model.card.image)
                    .apply(options)
                    .into(imageView)
            } else {
                imageView.visibility = View.GONE
            }
        }

        @BindingAdapter("bindDescriptionBaby")
        @JvmStatic
        fun setDescription(appCompatTextView: AppCompatTextView, model: BasicReadMoreCardModel) {
            SpannableHelper.toSpannedHtml(model.card.description).let {
                appCompatTextView.text = it
            }
        }
    }
}
