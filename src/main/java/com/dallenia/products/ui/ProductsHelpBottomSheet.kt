/*
 * Bottom sheet with an info text and two actions, share and FAQs, that opens at its full height.
 * onCreateView inflates the layout, builds the database and registers a show listener that calls
 * expandSheet. onViewCreated then wires the buttons to companion helpers. Both actions dismiss the
 * sheet before acting. Sharing needs the db built in onCreateView and does nothing while db is
 * null.
 */
package com.dallenia.products.ui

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
import com.velvovan.app.R.id as IdResources
import com.velvovan.app.R.string as StringResources
import app.ui.binding.ProductsHelpBottomSheetBinding
import app.util.storage.DatabaseProvider
import app.util.storage.FeaturePrompt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.utils.activity.WebViewActivity
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import com.velvovan.app.R.style as StyleRes

class ProductsHelpBottomSheet : BottomSheetDialogFragment() {

    private lateinit var mBinding: ProductsHelpBottomSheetBinding
    /**
     * Stays null until onCreateView builds it; shareProducts checks it before use.
     */
    private var db: DB? = null

    companion object {
        fun newInstance(): ProductsHelpBottomSheet {
            return ProductsHelpBottomSheet()
        }

        /**
         * Called from the show listener; it casts the dialog to BottomSheetDialog and requires the
         * design_bottom_sheet view to exist, otherwise the cast or `!!` throws.
         */
        private fun expandSheet(dialog: DialogInterface) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            // get the bottom sheet view
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(IdResources.design_bottom_sheet)

            val parent = bottomSheet?.parent as CoordinatorLayout

            val bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet!!)

            // show the sheet at its full height
            bottomSheetBehaviour.peekHeight = bottomSheet.height

            // Asks the layout above the sheet to lay out again, so the new peek height takes
            // effect.
            parent.parent.requestLayout()
        }

        private fun shareProducts(fragment: ProductsHelpBottomSheet, view: View) {
            // Without a database nothing happens at all; with one, the sheet is dismissed and the
            // prompt is shown on the parent's fragment manager instead of inside this sheet.
            fragment.db?.let {
                fragment.dismiss()
                FeaturePrompt.showFeaturePrompt(
                    fragment.requireContext(),
                    it,
                    fragment.parentFragmentManager,
                    "products",
                    DrawableIds.ic_share_exp_product
                )
            }
        }

        /**
         * The view argument is unused; it only matches the click listener's shape.
         */
        private fun onFaqClick(fragment: ProductsHelpBottomSheet, view: View) {
            fragment.openFaqs()
        }
    }

    override fun getTheme(): Int {
        return StyleRes.ThemeOverlay_BottomSheetDialog_Rounded
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            LayoutRes.products_help_bottom_sheet, container, false
        )
        // Sets the info text from the string resource rather than leaving it to the layout.
        mBinding.infoText.text = requireContext().getString(StringResources.products_info)
        mBinding.shareButton.isActivated = true
        db = DatabaseProvider.buildDatabase(requireContext())
        // A dialog fragment's dialog already exists by onCreateView, so the listener is attached
        // before the sheet is shown.
        dialog?.setOnShowListener { expandSheet(it) }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.shareButton.setOnClickListener { shareProducts(this, it) }
        mBinding.faqButton.setOnClickListener { onFaqClick(this, it) }
    }

    private fun openFaqs() {
        // The sheet closes first, and the FAQ page then opens in a separate web view activity.
        dismiss()
        startActivity(
            WebViewActivity.createIntent(
                requireContext(),
                WebUrlBuilder(requireContext()).faqUrl(WebUrlBuilder.FaqFeature.PRODUCT),
                getString(StringRes.lbl_faqs),
                "product faqs"
            )
        )
    }


}
