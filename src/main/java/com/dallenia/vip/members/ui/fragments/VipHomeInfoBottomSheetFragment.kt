/*
 * Shows the given VipJobHomeRow in a Material bottom sheet through data binding, and opens the
 * sheet fully expanded rather than at its partial height. The row is passed to the constructor and
 * handed to the binding when the view is created. A show listener on the dialog expands the sheet,
 * and the sheet dismisses itself as soon as the fragment pauses.
 */
package com.dallenia.vip.members.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.interactions.VipJobHomeRow
import databinding.FragmentVipHomeInfoBottomSheetBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VipHomeInfoBottomSheetFragment(private val viewHolder: VipJobHomeRow) : BottomSheetDialogFragment() {

    lateinit var fragmentVipHomeInfoBottomSheetBinding : FragmentVipHomeInfoBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentVipHomeInfoBottomSheetBinding = FragmentVipHomeInfoBottomSheetBinding.inflate(
            inflater,
            container,
            false
        )
        // The binding layout reads its content from this row, so nothing else has to copy fields
        // into views.
        fragmentVipHomeInfoBottomSheetBinding.setViewHolder(viewHolder)
        return fragmentVipHomeInfoBottomSheetBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Closing on pause means the sheet is gone when the user comes back to the screen.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set before the dialog is shown, so expandBottomSheet runs once the sheet
        // is on screen.
        dialog?.setOnShowListener { expandBottomSheet(it) }
    }


    companion object {

        @JvmStatic
        fun create(viewHolder: VipJobHomeRow): VipHomeInfoBottomSheetFragment =
            VipHomeInfoBottomSheetFragment(viewHolder)

        private fun expandBottomSheet(dialogInterface: DialogInterface) {
            val dialog: BottomSheetDialog = dialogInterface as BottomSheetDialog
            // design_bottom_sheet is the Material container that wraps the inflated layout, and
            // its behavior controls how far the sheet is open.
            val bottomSheet: View = dialog.findViewById<View>(R.id.design_bottom_sheet) as View
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
