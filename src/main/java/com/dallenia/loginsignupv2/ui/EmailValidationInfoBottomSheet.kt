/*
 * Shows the email validation info layout in a bottom sheet dialog that uses a rounded theme,
 * inflating the view once through a lazy binding and returning that same root from onCreateView.
 */
package com.dallenia.loginsignupv2.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.loginsignup.R
import app.databinding4.LayoutEmailValidationInfoBinding

class EmailValidationInfoBottomSheet : BottomSheetDialogFragment() {

    private val binding by lazy { LayoutEmailValidationInfoBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on the root that onCreateView returned, clearing its background once the view
        // exists.
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun getTheme() = R.style.ThemeOverlay_BottomSheetDialog_Rounded
}
