/*
 * Presents a pregnancy snippet card, drawn with the row_pregnancy_snippet_v2 layout. The title
 * adapter formats the two visible ages into a string resource. The weight, height and snippets
 * values are copied into observables when the model is built, and onContinueClick logs an event
 * and notifies the listener.
 */
package app.tracker.cards

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import app.resources2.CymeVioAnalytics
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds2
import actions.BabySnippetActions
import com.dallenia.trackerx.data.models.PregnancySnippetCardResponse
import base.BaseRowItem

class PregnancySnippetModel(
    val response: PregnancySnippetCardResponse?,
    var listener: BabySnippetActions?
) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return LayoutIds.row_pregnancy_snippet_v2
    }


    companion object {

        @BindingAdapter("bindTitle")
        @JvmStatic
        fun setTitle(textView: AppCompatTextView, model: PregnancySnippetModel) {
            val context = textView.context
            // When response is null, both format arguments are null.
            textView.text = String.format(
                context.getString(StringIds2.tracker_fmt_preg_tracker_title),
                model.response?.visibleAge1,
                model.response?.visibleAge2
            )
        }

    }

    /**
     * These start as "" and must stay above the init block, because Kotlin runs initializers in
     * order. With the block above them, set would be called on fields that are still null.
     */
    var weight = ObservableField<String>("")
    var height = ObservableField<String>("")
    var snippets = ObservableField<String>("")

    init {
        response?.let {
            // A null weight, height or snippets value from the response is stored as "".
            weight.set(it.weight ?: "")
            height.set(it.height ?: "")
            snippets.set(it.snippets ?: "")
        }
    }

    fun onContinueClick(view: View) {
        // The analytics arguments are fixed, not taken from the response.
        CymeVioAnalytics.trackTrackerShare("snippet", "pregnancy")
        listener?.trackAction(view)
    }
}
