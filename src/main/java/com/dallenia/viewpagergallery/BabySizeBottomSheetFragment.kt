/*
 * Shows a rounded bottom sheet with two actions: the close control dismisses it and opens a
 * feature prompt backed by a database built in onCreateView, and the FAQ text dismisses it and
 * opens the baby-size FAQ page in a web view. onCreateView inflates the binding, hooks a show
 * listener that adjusts the sheet once the dialog is displayed, and posts a peek-height change to
 * run after layout. onViewCreated then attaches the click listeners, so it relies on mBinding
 * already being set.
 */
package com.dallenia.viewpagergallery

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.engine.database.DB
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.utils.activity.WebViewActivity
import databinding.BabySizeBottomsheetBinding
import gallery.R
import app.util.storage.DatabaseProvider
import app.util.storage.FeaturePrompt
import app.community.WebUrlBuilder

class BabySizeBottomSheetFragment: BottomSheetDialogFragment() {

    private lateinit var mBinding: BabySizeBottomsheetBinding

    /**
     * Stays null until onCreateView builds it; the close action reads it.
     */
    private var database: DB? = null

    companion object{
        fun newInstance(): BabySizeBottomSheetFragment {
            return BabySizeBottomSheetFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.baby_size_bottomsheet,
            container,
            false
        )
        mBinding.close.isActivated = true
        database = DatabaseProvider.buildDatabase(requireContext())
        // The listener runs only once the dialog is displayed, when the sheet view exists and has
        // a measured height.
        dialog?.setOnShowListener { dialogInterface: DialogInterface ->
            adjustBottomSheetHeight(dialogInterface)
        }

        // Posting defers the call until the bottom sheet view has been laid out.
        mBinding.bottomSheet.post {
            setPeekHeight(this)
        }

        return mBinding.root
    }

    //adjust bottom sheet size
    private fun adjustBottomSheetHeight(dialogInterface: DialogInterface) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        // The sheet's parent must be a CoordinatorLayout; requesting layout on that parent's
        // parent applies the behavior change.
        val coordinator = bottomSheet?.parent as CoordinatorLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomSheetBehavior.E0(bottomSheet.height)
        coordinator.parent.requestLayout()
    }

    private fun setPeekHeight(fragment: BabySizeBottomSheetFragment){
        fragment.mBinding.bottomSheet.w(130)
    }

    private fun onFaqClick(fragment: BabySizeBottomSheetFragment, view: View){
        fragment.openFaqs()
    }

    fun openFaqs(){
        dismiss()
        val context = requireContext()
        startActivity(WebViewActivity.createIntent(context, WebUrlBuilder(context).faqUrl(WebUrlBuilder.FaqFeature.BABY_SIZE), getString(R.string.lbl_faqs), "baby size faqs"))
    }

    private fun showSizePicker(fragment: BabySizeBottomSheetFragment, view: View){
        // When database is null the click does nothing at all, not even dismissing the sheet.
        fragment.database?.run {
            fragment.dismiss()
            FeaturePrompt.showFeaturePrompt(
                fragment.requireContext(),
                this,
                fragment.parentFragmentManager,
                "babySize",
                R.drawable.ic_baby_size
            )
        }
    }

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_BottomSheetDialog_Rounded
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.close.setOnClickListener{showSizePicker(this, it)}
        mBinding.faqsText.setOnClickListener{onFaqClick(this, it)}
    }
}
