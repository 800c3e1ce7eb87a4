/*
 * Shows a campaign as a dialog with image, title, description and a call-to-action button, and
 * hands off to the screening form screen when that button is tapped. Callers build it through
 * newInstance, which stores every value in the fragment arguments. onAttach copies those values
 * into the string fields, and onCreateView then binds the fields into the inflated layout. Because
 * the arguments bundle is kept when the fragment is recreated, the fields are refilled the same
 * way after a configuration change.
 */
package vip.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import animation.loadImageWithTransitionName
import app.vip.ui.ScreeningDialogBinding
import com.bumptech.glide.Glide
import com.dallenia.vip.members.ui.activities.CampaignScreeningFormActivity
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.style as Style

class CampaignScreeningDialog : DialogFragment() {
    /**
     * Each field defaults to an empty string and is overwritten in onAttach, which runs before
     * onCreateView reads the fields in bindViews.
     */
    var campaignImage: String = ""
    var campaignId: String = ""
    var title: String = ""
    var screeningFormUrl: String = ""
    var description: String = ""
    var ctaText: String = ""

    lateinit var mBinding: ScreeningDialogBinding

    companion object {
        fun newInstance(
            image: String?,
            title: String?,
            description: String?,
            ctaText: String?,
            campaignId: String,
            formUrl: String
        ): CampaignScreeningDialog {
            val args = Bundle()
            val frag = CampaignScreeningDialog()
            // Nullable values are stored as they are; onAttach turns a missing or null entry into
            // an empty string, so the views show blank text instead.
            args.putString("image", image)
            args.putString("campaign_id", campaignId)
            args.putString("title", title)
            args.putString("description", description)
            args.putString("screening_form_url", formUrl)
            args.putString("cta_text", ctaText)
            frag.arguments = args
            return frag
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            campaignImage = getString("image") ?: ""
            campaignId = getString("campaign_id") ?: ""
            title = getString("title") ?: ""
            screeningFormUrl = getString("screening_form_url") ?: ""
            description = getString("description") ?: ""
            ctaText = getString("cta_text") ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, Style.customDailog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false, so the inflated root is returned to the dialog framework rather
        // than added to the container here.
        mBinding = DataBindingUtil.inflate(
            inflater,
            AppLayouts.screening_dialog_fragment,
            container,
            false
        )
        bindViews()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun bindViews() {
        mBinding.tvTitle.text = title
        mBinding.tvDescription.text = description
        mBinding.image.loadImageWithTransitionName(
            Glide.with(this),
            campaignImage
        )

        mBinding.btnCta.isActivated = true
        mBinding.btnCta.text = ctaText
        mBinding.btnCta.setOnClickListener { openScreeningForm(it) }
    }

    private fun openScreeningForm(view: View) {
        // The form activity is started with the campaign id and form URL before the dialog
        // dismisses itself, so requireContext still has an attached fragment to read from.
        startActivity( CampaignScreeningFormActivity.newIntent( requireContext(),
            campaignId, screeningFormUrl ) )
        dismiss()
    }
}
