/*
 * Shows an information bottom sheet whose two buttons each notify an optional listener and then
 * close it. onCreateView builds the binding, wires the buttons and hooks the show event, so
 * expandBottomSheet can size the sheet once it appears.
 */
package com.dallenia.duedate.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.binding.ChoiceDayBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvovan.app.R.id as IdResources
import com.velvovan.app.R.layout as LayoutResources
import com.velvovan.app.R.style as StyleResources

class InfoBottomSheetFragment : BottomSheetDialogFragment() {
    lateinit var mBinding: ChoiceDayBinding
    var listener: ActionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, LayoutResources.fragment_info, container, false
        )

        // The dialog exists before onCreateView runs, so this listener is set in time and fires
        // later, when the sheet is shown.
        dialog?.setOnShowListener { expandBottomSheet(it) }
        mBinding.btnUseConception.isActivated = true
        mBinding.btnUseFirst.isActivated = true

        // The conception button maps to the primary action and the first button to the secondary
        // one; with a null listener a tap still dismisses.
        mBinding.btnUseConception.setOnClickListener {
            onPrimaryButtonClick()
        }

        mBinding.btnUseFirst.setOnClickListener {
            onSecondaryButtonClick()
        }

        return mBinding.root
    }

    private fun onPrimaryButtonClick() {
        listener?.onPrimaryAction()
        dismiss()
    }

    private fun onSecondaryButtonClick() {
        listener?.onSecondaryAction()
        dismiss()
    }

    // Sizes the sheet and its scroll view to three quarters of the screen height
    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // The cast holds because a BottomSheetDialogFragment builds a BottomSheetDialog; the !!
        // below throws if the sheet container is not found.
        val dialog = dialogInterface as BottomSheetDialog

        val bottomSheet = dialog.findViewById<FrameLayout>(IdResources.design_bottom_sheet)!!
        val coordinatorLayout = bottomSheet.parent as CoordinatorLayout
        val bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet)

        // On a 2000 px tall screen both the peek height and the scroll view height become 1500 px.
        bottomSheetBehaviour.setPeekHeight(
            (resources.displayMetrics.heightPixels * 0.75).toInt()
        )
        // The height is changed on the existing layout params without setting them again, which is
        // why a new layout is requested afterwards.
        mBinding.scrollView.layoutParams.height =
            (resources.displayMetrics.heightPixels * 0.75).toInt()
        coordinatorLayout.parent.requestLayout()
    }

    override fun getTheme(): Int = StyleResources.ThemeOverlay_BottomSheetDialog_Rounded

    interface ActionListener {
        fun onPrimaryAction()

        fun onSecondaryAction()
    }

    companion object {
        fun create(): InfoBottomSheetFragment {
            return InfoBottomSheetFragment()
        }
    }
}
