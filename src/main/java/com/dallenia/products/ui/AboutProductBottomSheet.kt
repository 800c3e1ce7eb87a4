/*
 * Shows a fixed help text in a bottom sheet with the rounded sheet theme. Its only view is a
 * padded TextView built in code.
 */
package com.dallenia.products.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvovan.app.R.string as StringRes
import com.velvovan.app.R.style as StyleRes

/** The sheet that tells how the products shown are picked (a subcategory's help menu). */
class AboutProductBottomSheet : BottomSheetDialogFragment() {

    /**
     * Returning this style is what gives the dialog its rounded theme.
     */
    override fun getTheme(): Int = StyleRes.ThemeOverlay_BottomSheetDialog_Rounded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            // Converts 16 dp to pixels and truncates the result; at density 2.75 this gives 44 px.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setText(StringRes.products_about)
        }

    companion object {
        fun newInstance() = AboutProductBottomSheet()
    }
}
