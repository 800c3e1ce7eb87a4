/*
 * Shows a bottom sheet that lists community actions and passes the one the user taps back to a
 * caller. newInstance puts the action list and a card type string into the fragment arguments.
 * onCreateView reads them back, and onViewCreated turns each action into a CommunityActionRow held
 * by a PagedModelController on the recycler view. A tapped row calls back into this sheet, which
 * forwards the card type, the action and the filter stored by setListener to the ActionListener,
 * then dismisses. Without a prior setListener call, a selection only closes the sheet.
 */
package com.dallenia.community.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.style as ThemeIds
import com.velvovan.app.R.id as ViewIds
import app.adapter.PagedModelController
import base.BaseRowItem
import app.community.rows.CommunityActionRow

class CommunityActionBottomSheet : BottomSheetDialogFragment(),
    CommunityActionRow.CommunityActionListener {
    private var listener: ActionListener? = null
    private var filter: BaseRowItem? = null

    /**
     * Listener and filter live in plain fields, not in the arguments bundle, so a recreated
     * instance starts with both null until this is called again.
     */
    fun setListener(listener: ActionListener, filter: BaseRowItem?) {
        this.listener = listener
        this.filter = filter
    }

    private var actions: ArrayList<ParentTownNewActions>? = null
    private var cardType: String? = null
    private var adapter: PagedModelController? = null
    private var recyclerView: CustomRecyclerview? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no arguments, actions and cardType stay null, so the sheet opens with an empty
        // list.
        arguments?.let {
            actions = it.getParcelableArrayList(actionsKey)
            cardType = it.getString(cardTypeKey)
        }
        return inflater.inflate(LayoutIds.bottomsheet_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(ViewIds.recyclerView)
        adapter = PagedModelController { }
        recyclerView?.bindListApi(adapter!!)
        recyclerView?.applyItemSpacing()
        // Adds one row per action in list order, each with this sheet as its selection callback.
        actions?.let { list ->
            list.forEachIndexed { index, _ ->
                adapter?.appendModel(CommunityActionRow(list[index], this))
            }
        }
        view.setBackgroundColor(Color.TRANSPARENT)
    }


    override fun getTheme(): Int {
        return ThemeIds.ThemeOverlay_BottomSheetDialog_Rounded
    }

    /**
     * cardType may be null here if the arguments lacked it, and dismiss runs whether or not a
     * listener was set.
     */
    override fun onCommunityActionSelected(parentTownActions: ParentTownNewActions) {
        listener?.onCommunityActionSelected(cardType, parentTownActions, filter)
        dismiss()
    }


    companion object {
        private var actionsKey: String = "actions"
        var tagName: String = "CommunityActionBottomSheet"
        var cardTypeKey: String = "CommunityCardType"

        /**
         * The list is copied into an ArrayList because the bundle API takes one; a null list
         * stores null and the sheet then shows no rows.
         */
        fun newInstance(
            actions: List<ParentTownNewActions>?,
            cardType: String
        ): CommunityActionBottomSheet {
            val fragment = CommunityActionBottomSheet()
            fragment.arguments = Bundle().apply {
                putParcelableArrayList(
                    actionsKey,
                    actions?.let { ArrayList(it) }
                )
                putString(cardTypeKey, cardType)
            }
            return fragment
        }
    }

    interface ActionListener {
        fun onCommunityActionSelected(
            cardType: String?,
            action: ParentTownNewActions,
            filter: BaseRowItem?
        )
    }
}
