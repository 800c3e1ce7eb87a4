/*
 * Bottom sheet dialog offering share, close and FAQ actions for the checklist. onCreateView
 * inflates the binding, opens the database and registers a show listener that expands the sheet.
 * onViewCreated then wires each button to a companion handler that receives the fragment
 * explicitly. Every action dismisses the sheet; close also notifies the listener, so setListener
 * must be called before the click for anyone to be told.
 */
package com.dallenia.checklist.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.community.WebUrlBuilder
import app.engine.database.DB
import app.util.storage.DatabaseProvider
import app.util.storage.FeaturePrompt
import checklist.R
import checklist.databinding.ChecklistBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.utils.activity.WebViewActivity

class ChecklistBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * When null, closing still dismisses the sheet, but no one is notified.
     */
    private var listener: ChecklistListener? = null
    private lateinit var mBinding: ChecklistBottomSheetBinding
    /**
     * Set in onCreateView; the share action does nothing while this is null.
     */
    private var database: DB? = null

    interface ChecklistListener {
        fun onCloseRequested()
    }

    companion object {
        fun newInstance(): ChecklistBottomSheetFragment {
            return ChecklistBottomSheetFragment()
        }

        /**
         * Expects a BottomSheetDialog containing the design_bottom_sheet view. Peek height is set
         * to the sheet's measured height, so the sheet opens fully instead of in a collapsed
         * state.
         */
        fun expandBottomSheet(di: DialogInterface) {
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet = bottomSheetDialog
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // The coordinator's own parent is the view asked to lay out again, so the new peek
            // height takes effect.
            val parent = bottomSheet?.parent as CoordinatorLayout
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // Set the peek height to the measured height of the bottom sheet
            behavior.peekHeight = bottomSheet.height
            // Request layout on the coordinator's parent
            parent.parent.requestLayout()
        }

        /**
         * Acts only once the database exists: it dismisses the sheet, then shows the feature
         * prompt through the parent fragment manager, using the checklist key and share icon.
         */
        fun onShareClick(fragment:ChecklistBottomSheetFragment, view: View?) {
            fragment.database?.let {
                fragment.dismiss()
                FeaturePrompt.showFeaturePrompt(
                    fragment.requireContext(),
                    it, fragment.parentFragmentManager,
                    "checklist",
                    R.drawable.ic_share_exp_checklist
                )
            }
        }

        /**
         * The listener is notified before the dismiss, so its callback runs while the sheet is
         * still attached.
         */
        fun onCloseClick(fragment:ChecklistBottomSheetFragment, view: View?) {
            fragment.listener?.onCloseRequested()
            fragment.dismiss()
        }

        fun onFaqClick(fragment:ChecklistBottomSheetFragment, view: View?) {
            fragment.openFaqs()
        }
    }

    /**
     * Builds the checklist FAQ URL and opens it in WebViewActivity, titled with the FAQ label.
     */
    fun openFaqs() {
        this.dismiss()
        val context = requireContext()
        val webViewUrl = WebUrlBuilder(requireContext()).faqUrl(WebUrlBuilder.FaqFeature.CHECKLIST)
        val toolbarTitle = getString(R.string.lbl_faqs)
        val intent = WebViewActivity.newIntent(context, webViewUrl, toolbarTitle, "checklist faqs")
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.checklist_bottomsheet,
            container,
            false,
        )
        // Close and share are marked activated at creation; the FAQ button is left unchanged.
        mBinding.closeButton.isActivated = true
        mBinding.shareButton.isActivated = true

        database = DatabaseProvider.buildDatabase(requireContext())
        // The listener is registered here so expansion runs once the dialog is shown, after the
        // sheet has been measured.
        dialog?.setOnShowListener { dialog: DialogInterface ->
            expandBottomSheet(dialog)
        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handlers live in the companion object, so this fragment is passed in explicitly.
        mBinding.shareButton.setOnClickListener { onShareClick(this, it) }
        mBinding.closeButton.setOnClickListener { onCloseClick(this, it) }
        mBinding.faqButton.setOnClickListener { onFaqClick(this, it) }
    }

    /**
     * The rounded bottom sheet theme overlay is applied to the dialog.
     */
    override fun getTheme(): Int = R.style.ThemeOverlay_BottomSheetDialog_Rounded

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setListener(listener: ChecklistListener) {
        this.listener = listener
    }
}
