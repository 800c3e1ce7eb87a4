/*
 * Holds one baby snippet card row. The constructor copies the response's weight, height, head
 * circumference and snippets into observable strings for data binding, and any missing field
 * becomes an empty string. A binding adapter builds the title from the kid's name and the
 * response's two visible age values. A click on the card sends an analytics event and then
 * forwards the view to the listener.
 */
package app.tracker.cards

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import app.engine.database.tracker.KidsEntity
import app.resources2.CymeVioAnalytics
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.dallenia.trackerx.data.models.BabySnippetCardResponse
import actions.BabySnippetActions

class BabySnippetViewModel(
    val response: BabySnippetCardResponse?,
    var listener: BabySnippetActions?,
    var kid: KidsEntity?
) : BaseRowItem() {
    var weight = ObservableField("")
    var height = ObservableField("")
    var headCircumference = ObservableField("")
    var snippets = ObservableField("")

    init {
        response?.let {
            weight.set(it.weight?:"")
            height.set(response.height?:"")
            headCircumference.set(response.headCircumference?:"")
            snippets.set(response.snippets?:"")

        }
    }

    override fun getLayoutId(): Int = LayoutIds.row_baby_snippet


    companion object BabySnippetBindingAdapters {
        @JvmStatic
        @BindingAdapter("bind:title")
        fun bindSnippetTitle(textView: AppCompatTextView, model: BabySnippetViewModel) {
            val text: String = " : %s %s"
            // Example: a kid named Ava with ages 3 and months gives "Ava : 3 months"; with no kid,
            // the title starts with the space before the colon.
            val title = (model.kid?.name ?: "") + String.format(text, model.response?.visibleAge1, model.response?.visibleAge2)
            textView.text = title
        }

    }

    /**
     * The analytics event is sent even when no listener is set.
     */
    fun onSnippetClick(view: View) {
        CymeVioAnalytics.trackTrackerShare("snippet", "baby")
        listener?.onCardClick(view)
    }
}
