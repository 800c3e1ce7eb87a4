/*
 * Shows a result popup that cannot be cancelled, with an icon, title, description, a close button
 * and an optional credits button, and ends the hosting activity with a result code when either
 * button is tapped. newInstance packs the values into the arguments, and onAttach unpacks them
 * into fields. onCreateView inflates the layout, then onViewCreated sets the icon and calls
 * bindViews. The close button finishes with result code 2, and the credits button finishes with
 * result code 3 plus an Intent holding the job id under jobIdExtra. These are the same codes
 * VipPollListFragment checks when its detail screen returns.
 */
package vip.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import animation.setGone
import animation.setVisible
import androidx.core.content.ContextCompat
import app.vip.ui.PanelSubmissionBinding
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.style as Style

class PanelSubmissionDialog : DialogFragment() {

    companion object {
        /**
         * Key for the job id in the result Intent, so whoever reads that result must use this same
         * constant.
         */
        const val jobIdExtra = "panel_job_id"

        fun newInstance(
            jobId: String,
            title: String,
            desc: String,
            drawableRes: Int,
            success: Boolean,
            showSecondaryBtn: Boolean
        ): PanelSubmissionDialog {
            val args = Bundle()
            val frag = PanelSubmissionDialog()
            args.putString("job_id", jobId)
            args.putString("title", title)
            args.putString("description", desc)
            // drawableRes must be a real drawable id, because onViewCreated resolves it directly
            // with no fallback.
            args.putInt("image", drawableRes)
            args.putBoolean("is_success", success)
            args.putBoolean("show_secondary_btn", showSecondaryBtn)
            frag.arguments = args
            return frag
        }
    }

    lateinit var mBinding: PanelSubmissionBinding
    var imageRes: Int = 0
    var title: String? = null
    var description: String? = null
    var isSuccess: Boolean = false
    var showSecondaryButton: Boolean = false
    /**
     * "-1" is kept when no job id was supplied, and that value is then what the credits button
     * returns.
     */
    var jobId: String = "-1"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            jobId = getString("job_id") ?: "-1"
            imageRes = getInt("image")
            title = getString("title")
            description = getString("description")
            isSuccess = getBoolean("is_success")
            showSecondaryButton = getBoolean("show_secondary_btn")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With isCancelable false, back presses and outside taps do not close the dialog, so the
        // user has to leave through one of its buttons.
        isCancelable = false
        setStyle(STYLE_NORMAL, Style.customDailog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            AppLayouts.popup_panel_submission,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icon is set here rather than in onCreateView because it needs both the inflated
        // binding and an attached context to resolve imageRes.
        mBinding.imgIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), imageRes))
        bindViews()
    }

    fun bindViews() {
        mBinding.tvTitle.text = title
        mBinding.tvDescription.text = description
        mBinding.btnClose.isActivated = true
        if (showSecondaryButton) {
            mBinding.btnVipCredits.setVisible()
            mBinding.btnVipCredits.isActivated = true
        } else {
            mBinding.btnVipCredits.setGone()
        }
        mBinding.btnClose.setOnClickListener { onCloseClicked(it) }
        mBinding.btnVipCredits.setOnClickListener { onVipCreditsClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        requireActivity().setResult(2)
        requireActivity().finish()
    }

    private fun onVipCreditsClicked(view: View) {
        val resultIntent = Intent().apply {
            putExtra(jobIdExtra, this@PanelSubmissionDialog.jobId)
        }
        requireActivity().setResult(
            3,
            resultIntent
        )
        requireActivity().finish()
    }
}
