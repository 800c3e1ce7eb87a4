/*
 * Backs one sub-filter row: a click logs analytics and a debug line and passes the chosen
 * sub-filter to the OnFilterSelectListener, while the static binder sets the row's padding from
 * its selected flag. subFilter must be assigned before onClick runs, as it is lateinit.
 */
package app.community.rows

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.engine.database.tools.CommunitySubFilterEntity
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import app.log.Logger

class CommunityFilterItem:BaseRowItem() {
    lateinit var subFilter: CommunitySubFilterEntity
    var listener:OnFilterSelectListener? = null
    var selected:Boolean = false

    override fun getLayoutId(): Int {
        return LayoutIds.row_community_filter
    }

    @Suppress("UNUSED_PARAMETER")
    fun onClick(view:View){
        CommunityAnalytics.trackCommunityFilterClick(subFilter.type)
        Logger.log("ExpertQAActivity","on option select:: ${subFilter.type}")
        listener?.onFilterSelected(subFilter)
    }
    companion object{
        @JvmStatic
        fun bind(parent:ConstraintLayout, viewModel:CommunityFilterItem){
            // Selected rows get card padding on both sides, others only on the left, with no
            // vertical padding in either case.
            val v_pad = parent.context.resources.getDimension(DimenIds.card_padding).toInt()
            when{
                viewModel.selected->{
                    parent.setPadding(v_pad,0,v_pad,0)
                }
                else->{
                    parent.setPadding(v_pad,0,0,0)
                }
            }
        }
    }

    interface OnFilterSelectListener{
        fun onFilterSelected(subFilter: CommunitySubFilterEntity)
    }

}
