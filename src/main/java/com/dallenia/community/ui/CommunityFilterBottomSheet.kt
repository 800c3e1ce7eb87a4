/*
 * Shows a bottom sheet listing sub-filter options, one row per entry, in a recycler view.
 * newInstance packs the option list and a position into the fragment arguments, onCreateView
 * inflates the layout, and onViewCreated reads the arguments back and appends the rows. Each row
 * keeps the listener and position it was built with. setListener must therefore be called before
 * the view is created, because rows built earlier keep whatever listener was set at that time.
 */
package com.dallenia.community.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.adapter.PagedModelController
import app.engine.database.tools.CommunitySubFilterEntity
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.style as StyleRes
import app.community.rows.SubFilterListener
import app.community.rows.SubFilterOptionRow

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.recycler.view.customviews.CustomRecyclerview

import java.util.ArrayList

class CommunityFilterBottomSheet : BottomSheetDialogFragment() {

    private var options : ArrayList<CommunitySubFilterEntity>? = null
    private var adapter: PagedModelController? = null
    /**
     * Stays -1 when the arguments carry no position.
     */
    private var position: Int = -1
    private var recyclerView: CustomRecyclerview? = null
    private var listener: SubFilterListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(Ids.recyclerView)
        adapter = PagedModelController{ onOptionItemClick(it) }
        recyclerView?.bindListApi(adapter)
        recyclerView?.applyItemSpacing()
        // These keys must match the ones written in newInstance; if the list is missing, options
        // stays null and no rows are added.
        options = arguments?.getParcelableArrayList("Option_list")
        position = arguments?.getInt("fragment_position") ?: -1
        options?.forEach {
            // Every row gets the same listener and position, so the receiver tells sheets apart by
            // position rather than by row.
            adapter?.appendModel(SubFilterOptionRow(it, listener, position))
        }
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun onOptionItemClick(view: View) {
    }

    fun setListener(listener: SubFilterListener){
        this.listener = listener
    }
    companion object {
        /**
         * Arguments are used instead of constructor parameters, so the framework can rebuild the
         * fragment with the same options.
         */
        fun newInstance(typeValues: ArrayList<CommunitySubFilterEntity>, position: Int): CommunityFilterBottomSheet {
            val fragmentOne = CommunityFilterBottomSheet()
            val args = Bundle()
            args.putParcelableArrayList("Option_list", typeValues)
            args.putInt("fragment_position", position)
            fragmentOne.arguments = args
            return fragmentOne
        }
    }

    override fun getTheme(): Int {
        return StyleRes.ThemeOverlay_BottomSheetDialog_Rounded
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes.layout_form_field_options, container, false)
    }
}
