/*
 * Bottom sheet that only shows a static tip layout inflated through data binding, using the same
 * rounded bottom sheet theme as LanguageFilterSheet.
 */
package com.dallenia.community.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding4.HeaderBinding3
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.style as ThemeIds

class QuestionTipSheet : BottomSheetDialogFragment() {
    private lateinit var binding: HeaderBinding3

    companion object {
        fun newInstance(): QuestionTipSheet =
            QuestionTipSheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned only here, so it is lateinit and cannot be read before onCreateView
        // runs.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.bottom_sheet_question_tip, container, false)
        return binding.root
    }

    override fun getTheme() = ThemeIds.ThemeOverlay_BottomSheetDialog_Rounded
}
