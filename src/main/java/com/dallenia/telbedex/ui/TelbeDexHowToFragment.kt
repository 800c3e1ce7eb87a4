/*
 * Shows a how-to guide as a rounded bottom sheet that opens at its full content height and closes
 * from its close button. onCreateView inflates the data-binding layout, marks the close button as
 * activated and hooks the dialog's show event to expand the sheet. onViewCreated then sends
 * close-button clicks to dismiss.
 */
package com.dallenia.telbedex.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.KickCounterHowToBinding
import telbedex.R

class TelbeDexHowToFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): BottomSheetDialogFragment {
            return TelbeDexHowToFragment()
        }

        /**
         * Called once the dialog is showing, when the sheet view has its measured height. Using
         * that height as peekHeight keeps the whole guide visible in the collapsed state, and
         * requestLayout applies the change.
         */
        private fun expandSheetToContent(di: DialogInterface) {
            val view = (di as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet)
            val coordinator = view?.parent as CoordinatorLayout

            val sheetBehavior = BottomSheetBehavior.from(view)
            sheetBehavior.peekHeight = view.height
            coordinator.parent.requestLayout()
        }

        /**
         * The clicked view is passed in but never read; the call only dismisses the fragment.
         */
        private fun dismissFromButton(fragment: TelbeDexHowToFragment, view: View) {
            fragment.dismiss()
        }
    }
    private lateinit var mBinding: KickCounterHowToBinding

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_BottomSheetDialog_Rounded
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mBinding = DataBindingUtil.inflate(layoutInflater,
            R.layout.layout_kick_counter_how_to, container, false);
        // Sets the button's activated state, which state-based drawables on the button can respond
        // to.
        mBinding.closeButton.isActivated = true
        dialog?.setOnShowListener {
            expandSheetToContent(it)
        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeButton.setOnClickListener {
            dismissFromButton(this@TelbeDexHowToFragment, it)
        }
    }
}
