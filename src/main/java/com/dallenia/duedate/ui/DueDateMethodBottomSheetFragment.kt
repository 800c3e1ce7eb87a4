/*
 * Lets the user pick a due-date method in a rounded bottom sheet: each of two text options reports
 * a fixed number to the optional listener and then closes the sheet.
 */
package com.dallenia.duedate.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.FragmentDueDateMethodSelectionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvovan.app.R.layout as LayoutResources
import com.velvovan.app.R.style as StyleResources

class DueDateMethodBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var mBinding: FragmentDueDateMethodSelectionBinding

    /**
     * Set by the caller after create(); it is not kept in arguments or saved state, so a
     * re-created sheet has null here and taps only dismiss.
     */
    var listener: MethodSelectedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            LayoutResources.fragment_due_date_method_selection,
            container,
            false
        )

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The conception option reports 2 and the period option below reports 1; the listener must
        // read these codes the same way.
        mBinding.txtFirstDayOfConception.setOnClickListener {
            listener?.onMethodSelected(2)
            dismiss()
        }

        mBinding.txtFirstDayOfPeriod.setOnClickListener {
            listener?.onMethodSelected(1)
            dismiss()
        }
    }

    override fun getTheme(): Int = StyleResources.ThemeOverlay_BottomSheetDialog_Rounded

    interface MethodSelectedListener {
        fun onMethodSelected(method: Int)
    }

    companion object {
        fun create(): DueDateMethodBottomSheetFragment {
            return DueDateMethodBottomSheetFragment()
        }
    }
}
