/*
 * Header row that shows the title of the selected community sub-filter and forwards taps on its
 * filter control to the listener. Setting a new value on selectedFilter runs a callback registered
 * at construction. That callback re-flags every entity in the shared filter list and updates the
 * title that bindInput later shows.
 */
package app.community.rows

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import app.engine.database.tools.CommunitySubFilterEntity
import com.velvovan.app.R.layout as LayoutIds
import app.log.Logger
import base.BaseRowItem

class CommunityHeaderRow(
    val headerTitle: String?,
    selectedSubFilterEntity: CommunitySubFilterEntity,
    val filtersEntityList: List<CommunitySubFilterEntity>,
    private val listener: HeaderListener
) : BaseRowItem() {

    interface HeaderListener {
        fun onFilterTapped()
    }

    /**
     * The constructor value is stored without notifying, so the callback below runs only for later
     * set calls.
     */
    val selectedFilter = ObservableField< CommunitySubFilterEntity >(selectedSubFilterEntity)

    /**
     * Starts as the constructor filter's title, or empty when that title is null.
     */
    var selectedTitle = selectedSubFilterEntity.title?:""
    private var selectedIndex = 0
    private var defaultApplied = false

    override fun getLayoutId(): Int = LayoutIds.row_community_header

    fun onSettingsClick(view : View?) {
        listener.onFilterTapped()
    }

    /**
     * Entities are matched by type and changed in place, so the caller's list sees the new flags.
     * With filters A, B and C and a new selection of B's type, the flags become 0, 1, 0 and
     * selectedIndex becomes 1. If several filters share that type, the last one sets the title and
     * index. A null selection matches filters whose type is null.
     */
    init {
        selectedFilter.addOnPropertyChangedCallback(object :
            androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
                Logger.stageS("CommunityHeader", "onPropertyChanged")
                filtersEntityList.forEachIndexed{ index, filter->
                    if (filter.type == selectedFilter.get()?.type) {
                        selectedTitle = filter.title?:""
                        filter.defaultFeedSubFilter = 1
                        selectedIndex = index
                        defaultApplied = true
                        Logger.stageS("CommunityHeader", "onPropertyChanged setting default to ${filter.type}")
                    } else {
                        filter.defaultFeedSubFilter = 0
                    }
                }
            }
        })
    }

    companion object HeaderBinder {
        @JvmStatic
        fun bindHeaderText(view: AppCompatTextView, text: String?) {
            // Null and empty text both clear the view.
            if (text.isNullOrEmpty()) view.text = ""
            else view.text = text
        }

        @JvmStatic
        fun bindInput(etInput: TextView, model: CommunityHeaderRow) {
            // The field cannot take focus for editing but still receives clicks, so it acts as a
            // tap target that shows the current title.
            etInput.isFocusable = false
            etInput.isClickable = true
            etInput.text = model.selectedTitle
        }

    }

}
