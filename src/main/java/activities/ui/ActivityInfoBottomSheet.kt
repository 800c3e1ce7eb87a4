/*
 * Shows an info sheet for activities with a two-part description, a share button and an FAQ
 * button, and each button dismisses the sheet before it acts. The share button passes the database
 * opened in onCreateView to FeaturePrompt under the activities key. The FAQ button opens the
 * activity FAQ page in WebViewActivity. When the dialog is shown, the companion sets the sheet's
 * peek height to its full measured height, so the sheet opens fully instead of partway.
 */
package activities.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import com.velvovan.app.R
import app.community.WebUrlBuilder
import app.engine.database.DB
import app.util.storage.DatabaseProvider
import app.util.storage.FeaturePrompt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.utils.activity.WebViewActivity
import activities.databinding.ActivityBottomSheetBinding

class ActivityInfoBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: ActivityBottomSheetBinding
    /**
     * Set in onCreateView; while it is null the share button does nothing and the sheet stays
     * open.
     */
    private var database: DB? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_activity_bottom_sheet, container, false)
        binding.descriptionText.text = "${getString(R.string.activity_bottom_sheet_1)}\n\n${getString(R.string.activity_bottom_sheet_2)}"

        binding.shareButton.isActivated = true

        database = DatabaseProvider.buildDatabase(requireContext())

        // The listener runs only once the dialog is shown, when the sheet has a measured height
        // that can serve as the peek height.
        dialog?.setOnShowListener {
            expandBottomSheet(it)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shareButton.setOnClickListener {
            onShareClicked(it)
        }
        binding.faqButton.setOnClickListener {
            onFaqClicked(it)
        }
    }

    private fun onShareClicked(view: View) {
        database?.let { db ->
            dismiss()
            FeaturePrompt.showFeaturePrompt(
                requireContext(),
                db,
                parentFragmentManager,
                "activities",
                R.drawable.ic_share_exp_activities
            )
        }
    }

    private fun onFaqClicked(view: View) {
        openFaqs()
    }

    /**
     * Public as well as called by the FAQ button, so other code can open the FAQ page without a
     * click.
     */
    fun openFaqs() {
        dismiss()

        val faqUrl = WebUrlBuilder(requireContext()).faqUrl(WebUrlBuilder.FaqFeature.ACTIVITY)
        val faqTitle = getString(R.string.lbl_faqs)
        startActivity(WebViewActivity.newIntent(requireContext(), faqUrl, faqTitle, "activity faqs"))
    }

    companion object Factory {
        fun newInstance(): ActivityInfoBottomSheet {
            return ActivityInfoBottomSheet()
        }

        // Applies the sheet's measured height to its behaviour once the dialog is shown
        private fun expandBottomSheet(dialogInterface: DialogInterface) {
            // The dialog must be a BottomSheetDialog holding the Material design_bottom_sheet
            // view; otherwise the cast or the !! throws.
            val dialog = dialogInterface as BottomSheetDialog
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val coordinatorLayout = bottomSheet!!.parent as CoordinatorLayout
            val behaviour: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
            // When the peek height equals the sheet's height, the collapsed state already shows
            // the whole sheet: a 600-pixel sheet peeks all 600 pixels.
            behaviour.setPeekHeight(bottomSheet.height)
            // The layout is requested on the coordinator's parent so the new peek height takes
            // effect on the sheet that is already showing.
            coordinatorLayout.parent.requestLayout()
        }
    }

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_BottomSheetDialog_Rounded
    }

}
