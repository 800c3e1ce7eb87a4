/*
 * Shows a rounded bottom sheet that lists kick types and passes the one the user taps to a
 * registered listener. The host creates it with newInstance, registers an OnActionSelectedListener
 * and shows it. onCreateView inflates the layout and hooks the dialog's show event so the sheet
 * opens at its full content height; onViewCreated then routes every option row's clicks to
 * onClick. onClick maps the tapped row's id to a KickType and forwards it, and the sheet stays
 * open. isDismissed becomes true when the dialog is dismissed and false again when the fragment is
 * destroyed.
 */
package com.dallenia.telbedex.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import telbedex.bindings.KickType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import order.databinding.KickTypeLayoutBinding
import telbedex.R

/**
 * Fragment to show a dialog box with different actions to be picked by the user
 */
class ActionPickerFragment : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {

        /**
         * Create a new instance of [ActionPickerFragment]
         */
        fun newInstance(): ActionPickerFragment {
            return ActionPickerFragment()
        }

        /**
         * Runs when the dialog is shown, after layout, so the sheet view already has its measured
         * height. Setting peekHeight to that height makes the collapsed state show all of the
         * content instead of a partial peek, and requestLayout on the coordinator's parent makes
         * the new peek height take effect.
         */
        private fun expandSheetToContent(di: DialogInterface) {
            val view = (di as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet)
            val coordinator = view?.parent as CoordinatorLayout

            val sheetBehavior = BottomSheetBehavior.from(view)
            sheetBehavior.peekHeight = view.height

            coordinator.parent.requestLayout()
        }
    }

    /**
     * Null until setOnActionSelectedListener is called, so taps made before then are dropped
     * without error.
     */
    private var listener: OnActionSelectedListener? = null
    /**
     * Lets the host tell whether the sheet has been dismissed: onDismiss sets it to true and
     * onDestroy sets it back to false.
     */
    var isDismissed = false

    override fun onClick(view: View?) {
        // A null view or an id not listed below matches no branch, so nothing is reported. For
        // example, a tap on txt_rolls reports KickType.Roll.
        when (view?.id) {
            R.id.txt_tap -> {
                listener?.onOptionSelected(KickType.Tap)
            }
            R.id.txt_twist -> {
                listener?.onOptionSelected(KickType.Twist)
            }
            R.id.txt_turn -> {
                listener?.onOptionSelected(KickType.Turn)
            }
            R.id.txt_swishes -> {
                listener?.onOptionSelected(KickType.Swish)
            }
            R.id.txt_rolls -> {
                listener?.onOptionSelected(KickType.Roll)
            }
            R.id.txt_jabs -> {
                listener?.onOptionSelected(KickType.Jab)
            }
            R.id.txt_punch -> {
                listener?.onOptionSelected(KickType.Punch)
            }
            R.id.txt_kick -> {
                listener?.onOptionSelected(KickType.Kick)
            }
            R.id.txt_vibrate -> {
                listener?.onOptionSelected(KickType.Vibrate)
            }
            R.id.txt_other -> {
                listener?.onOptionSelected(KickType.Other)
            }
        }
    }

    fun setOnActionSelectedListener(listener: OnActionSelectedListener) {
        this.listener = listener
    }

    /**
     * Applies the rounded bottom-sheet overlay style to the dialog that this fragment creates.
     */
    override fun getTheme(): Int {
        return R.style.ThemeOverlay_BottomSheetDialog_Rounded
    }

    /**
     * Assigned in onCreateView and read in onViewCreated, so nothing may touch it before the view
     * has been created.
     */
    private lateinit var mBinding: KickTypeLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The dialog already exists when onCreateView runs, so the show listener can be attached
        // here; the safe call skips this step if no dialog was created.
        dialog?.setOnShowListener {
            expandSheetToContent(it)
        }

        mBinding = KickTypeLayoutBinding.inflate(layoutInflater, container, false)

        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        isDismissed = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDismissed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every row shares this fragment as its click listener, so a new row needs both a line
        // here and a matching branch in onClick.
        mBinding.txtTap.setOnClickListener(this)
        mBinding.txtTwist.setOnClickListener(this)
        mBinding.txtTurn.setOnClickListener(this)
        mBinding.txtSwishes.setOnClickListener(this)
        mBinding.txtRolls.setOnClickListener(this)
        mBinding.txtJabs.setOnClickListener(this)
        mBinding.txtPunch.setOnClickListener(this)
        mBinding.txtKick.setOnClickListener(this)
        mBinding.txtVibrate.setOnClickListener(this)
        mBinding.txtOther.setOnClickListener(this)
    }

    /**
     * Listener interface to handle interaction with the [ActionPickerFragment]
     */
    interface OnActionSelectedListener {
        /**
         * Receives the KickType that matches the row the user tapped.
         */
        fun onOptionSelected(option: KickType)
    }

}
