/*
 * Shows a bottom sheet dialog with a header whose title, when tapped, closes the sheet and opens
 * the expert Q&A FAQ page in WebViewActivity. onCreateDialog makes the sheet open fully expanded.
 * onCreateView inflates the layout, and onViewCreated then attaches the click handler to it. The
 * FAQ address comes from WebUrlBuilder, and the page title comes from a string resource.
 */
package com.dallenia.community.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding4.HeaderBinding2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.utils.activity.WebViewActivity
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.style as StyleIds
import app.community.WebUrlBuilder

class ExpertFaqBottomSheet : BottomSheetDialogFragment() {

    companion object Factory {
        fun newInstance(): ExpertFaqBottomSheet = ExpertFaqBottomSheet()
    }

    /**
     * Null until onCreateView inflates the layout, so later uses go through safe calls.
     */
    private var binding: HeaderBinding2? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Open the sheet fully expanded once it is shown
            setOnShowListener {
                // The show listener is used because the Material container with this id is in
                // place by then; BottomSheetBehavior.from needs that container, whose layout
                // params carry the behavior.
                val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.bottom_sheet_expert_faq, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.topBarTitle?.setOnClickListener { onFaqClicked() }
    }

    override fun getTheme(): Int = StyleIds.ThemeOverlay_BottomSheetDialog_Rounded

    /**
     * The sheet is closed first, so the web page opens on its own rather than underneath the
     * sheet.
     */
    private fun onFaqClicked() {
        dismiss()
        val intent = WebViewActivity.createIntent(
            requireContext(),
            buildFaqUrl(requireContext()),
            getString(StringIds.lbl_faqs)
        )
        startActivity(intent)
    }

    /**
     * The URL is built from WebUrlBuilder and keyed by the EXPERT_Q_A feature.
     */
    private fun buildFaqUrl(context: Context): String =
        WebUrlBuilder(requireContext()).faqUrl(WebUrlBuilder.FaqFeature.EXPERT_Q_A)
}
