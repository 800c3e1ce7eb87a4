/*
 * Row item for a stats card. init fills the label, stats placeholder and average, highest and
 * lowest fields from card.data. The binding adapters set the button's activated state and label,
 * load the icon through loadImageWithTransitionName with a square placeholder, and set the
 * placeholder text and the HTML description. A click opens targetMetaData.targetUrl through
 * TextLinkifier.
 */
package app.tracker.cards

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import animation.loadImageWithTransitionName
import animation.setHtmlText
import app.common2.TextLinkifier
import com.velvovan.app.R.drawable as Placeholders
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.dallenia.trackerx.data.models.TelbeDexCardData
import base.BaseRowItem

class TelbeDexViewModel(var card: TelbeDexCardData) : BaseRowItem() {
    var label = ObservableField<String?>("")
    var statsPlaceholder = ObservableField<String?>("")
    var average = ObservableField<String?>("")
    var highest = ObservableField<String?>("")
    var lowest = ObservableField<String?>("")

    override fun getLayoutId(): Int {
        return LayoutIds.row_kick_counter_view_model
    }

    companion object {
        @JvmStatic
        @BindingAdapter("app:bind")
        fun bindButton(button: MaterialButton, model: TelbeDexViewModel) {
            button.isActivated = true
            // Null data passes null as the button text.
            button.text = model.card.data?.buttonLabel
        }

        @JvmStatic
        @BindingAdapter("app:bind")
        fun bindIcon(view: AppCompatImageView, model: TelbeDexViewModel) {
            val requestManager = Glide.with(view)
            // Glide's request manager is passed in, and placeholder_square is handed to the helper
            // together with a possibly null iconImage.
            view.loadImageWithTransitionName(
                requestManager,
                model.card.data?.iconImage,
                Placeholders.placeholder_square
            )
        }

        @JvmStatic
        @BindingAdapter("app:bindStatsPlaceholder")
        fun bindStatsPlaceholder(view: AppCompatTextView, model: TelbeDexViewModel) {
            // Reads card.data directly instead of the statsPlaceholder field, so changes made
            // later to that observable are not shown here.
            view.text = model.card.data?.statsPlaceholderLabel
        }

        @JvmStatic
        @BindingAdapter("app:bindDescription")
        fun bindDescription(view: AppCompatTextView, model: TelbeDexViewModel) {
            view.setHtmlText(model.card.data?.description)
        }
    }

    /**
     * Must stay below the field declarations because of Kotlin's textual initialization order.
     * Null data leaves all five fields as "". With data present, label and statsPlaceholder may
     * become null, while a missing average, highest or lowest becomes "0".
     */
    init {
        card.data?.let {
            label.set(it.label)
            statsPlaceholder.set(it.statsPlaceholderLabel)
            average.set(it.average ?: "0")
            highest.set(it.highest ?: "0")
            lowest.set(it.lowest ?: "0")
        }
    }

    fun onButtonClick(view: View) {
        // Both targetMetaData and its targetUrl must be non-null; otherwise the click does
        // nothing.
        card.targetMetaData?.let {
            it.targetUrl?.let {
                TextLinkifier.onUrlSpanClicked(view, it)
            }
        }
    }

}
