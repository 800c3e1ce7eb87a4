/*
 * Shows one checklist entry as a row. The constructor copies the label and counts from the card
 * data into observable fields for the layout, and a card click passes the target API, stage, title
 * and index to an optional listener.
 */
package app.tracker.cards

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.dallenia.trackerx.data.models.BaseCardData
import com.dallenia.trackerx.data.models.ChecklistData

class ChecklistCard(
    val index: Int,
    val cardData: BaseCardData<ChecklistData>,
    val stage : String,
    val listener : ChecklistClickListener?) : BaseRowItem() {

    interface ChecklistClickListener{
        fun onChecklistClick(api:String, stage: String, label:String?, position     : Int)
    }

    var label: ObservableField<String> = ObservableField("")
    var totalCount = ObservableInt(0)
    var markedCount = ObservableInt(0)

    init {
        // When data is present, its totalCount and markedCount must be non-null. When data is
        // null, the fields keep an empty label and zero counts.
        cardData.data?.let {data->
            label.set(data.label)
            totalCount.set(data.totalCount!!)
            markedCount.set(data.markedCount!!)
        }

    }

    companion object{

    }

    fun onCardClick(view:View){
        // No callback fires if targetMetaData or its targetApi is null, or if no listener was
        // given.
        cardData.targetMetaData?.targetApi?.let {
            listener?.onChecklistClick(it, stage, cardData.title,index)
        }
    }

    override fun getLayoutId() = LayoutIds.row_healing_checklist
}
