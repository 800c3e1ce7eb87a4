/*
 * Shows a rounded bottom sheet with a share button and an FAQ link. The sheet is expanded to its
 * full height when shown. Share dismisses the sheet and opens a feature prompt backed by a
 * database built in onCreateView, and FAQ opens a web view with the results URL.
 */
package com.dallenia.telbedex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.engine.database.DB
import app.util.storage.DatabaseProvider
import app.util.storage.FeaturePrompt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.utils.activity.WebViewActivity
import telbedex.R
import order.databinding.KickInfoSheetBinding

class KickInfoSheet : BottomSheetDialogFragment() {

    private lateinit var binding: KickInfoSheetBinding
    /**
     * Stays null until onCreateView builds it, and the share click does nothing while it is null.
     */
    private var database: DB? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_kick_counter_info_sheet,
            container, false
        )

        // The share button is activated here and nowhere else in this class.
        binding.btnShare.isActivated = true

        database = DatabaseProvider.buildDatabase(requireContext())

        // The listener runs after layout, so the sheet's height is known and becomes the peek
        // height, which makes the sheet open completely instead of half-collapsed.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            // Let the sheet peek at its full height so it opens completely
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            val coordinatorLayout = bottomSheet?.parent as CoordinatorLayout
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
            bottomSheetBehavior.peekHeight = bottomSheet.height
            coordinatorLayout.parent.requestLayout()
        }

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnShare.setOnClickListener {
            database?.let {
                // The sheet is dismissed before the prompt appears, and the prompt uses the
                // parent's fragment manager so it does not depend on this sheet.
                dismiss()
                FeaturePrompt.showFeaturePrompt(requireContext(), it, parentFragmentManager, "telbeDex", R.drawable.ic_share_exp_kick_counter)
            }
        }
        binding.tvFAQs.setOnClickListener {
            openFaqs()
        }
    }

    /**
     * This style supplies the rounded sheet appearance.
     */
    override fun getTheme() = R.style.ThemeOverlay_BottomSheetDialog_Rounded

    private fun openFaqs() {
        // The third argument is the screen title from resources, and the last one is passed
        // through as a fixed label.
        startActivity(
            WebViewActivity.newIntent(
                requireContext(),
                KickResultsActivity.getResultsUrl(requireContext()),
                resources.getString(R.string.lbl_faqs), "kc faqs"
            ),
        )
    }

    companion object {

        /**
         * Returns a new sheet with no arguments.
         */
        fun newInstance(): BottomSheetDialogFragment {
            return KickInfoSheet()
        }

    }
}
