/*
 * Shows a dialog whose single button either opens the app store to rate the app or shares an
 * invite text, chosen from a skipped flag kept in TickledPrefs. Arguments are read in onAttach. In
 * onViewCreated, checkShowPrompt may reset the flag, and then bindPromptButtons picks the button.
 * onDismiss and onDestroy both set the flag to 1, so a later dialog shows the invite unless
 * checkShowPrompt sets it back to 0.
 */
package contest.detail

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import bindings.RateUsPopupBinding
import com.dallenia.contest.data.ContestModel
import app.common2.AppRater
import app.common2.ShareHelper
import contest.Analytics
import contest.R
import app.prefs.TickledPrefs

/*Dialog prompting the user to rate the app or invite friends*/

class ContestRateUsDialog : DialogFragment() {

    /**
     * Contest model object
     * */
    private var contestModel:ContestModel? = null

    /**
     * Share url of the contest */
    private var shareUrl: String = ""

    /**
     * Defaults to 0 when not supplied and is sent with the rate-us click event.
     */
    private var contestId: Int = 0
    /**
     * Loaded in onViewCreated from getRatingPopupForVersion, with null turned into empty; only its
     * emptiness is checked.
     */
    private var userContact = ""
    private var inviteText = ""
    /**
     * Assigned in onCreateView, so it may only be used from onViewCreated onward.
     */
    private lateinit var mBinding: RateUsPopupBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments, every field keeps its default.
        arguments?.run {
            contestModel = getParcelable("contest_model")
            shareUrl = getString("contest_share_url", "")
            contestId = getInt("contest_id",0)
            inviteText = getString("contest_invite_text","")
        }
    }

    /**
     * The flag returns from 1 to 0 only when a stored rating popup value exists and AppRater
     * allows rating; when the value is empty, 1 is written again, so nothing changes.
     */
    private fun checkShowPrompt() {
        if (TickledPrefs.getRateUsCtaSkipped(requireContext()) == 1) {
            if (userContact.isEmpty()) {
                TickledPrefs.setRateUsCtaSkipped(requireContext(), 1)
            } else if (AppRater.isRatingAllowed(context)) {
                TickledPrefs.setRateUsCtaSkipped(requireContext(), 0)
            }
        }
    }

    private fun bindPromptButtons() {
        val isRatingAllowed = AppRater.isRatingAllowed(context)
        val skipped = TickledPrefs.getRateUsCtaSkipped(requireContext())
        // For example, a flag of 0 with rating allowed gives the rate-us button; a flag of 1, or
        // rating not allowed, gives the invite button.
        if (skipped == 0 && isRatingAllowed) {
            mBinding.btnPositive.text = getString(R.string.feedback_popup_rate_us)
            mBinding.tvContestRateusSubTitle.text =
                    getString(R.string.feedback_popup_rate_us_subtitle)
            mBinding.btnPositive.setOnClickListener { onRateUsClick(it) }
        } else {
            mBinding.btnPositive.text = getString(R.string.community_invite_friends)
            mBinding.tvContestRateusSubTitle.text =
                getString(R.string.feedback_popup_invite_friends_subtitle)
            mBinding.btnPositive.setOnClickListener { onInviteClick(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_contest_rate_us_pop_up, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Whichever button was used, destroying the dialog stores 1, so the invite is offered next
        // time unless checkShowPrompt resets it.
        TickledPrefs.setRateUsCtaSkipped(requireContext(), 1)
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val skipped = TickledPrefs.getRateUsCtaSkipped(requireContext())
        // Marks the rate-us prompt as skipped when the dialog closes while the flag is still 0.
        if (skipped == 0) {
            TickledPrefs.setRateUsCtaSkipped(requireContext(), 1)
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            it.window?.run {
                // Full width with content height; the transparent decor background means only the
                // layout's own background is drawn.
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                decorView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userContact = TickledPrefs.getRatingPopupForVersion(requireContext()) ?: ""
        checkShowPrompt()

        mBinding.btnPositive.isActivated = true
        mBinding.btnPositive.isEnabled = true
        // Back presses and outside taps can close the dialog, and closing it runs onDismiss, which
        // updates the flag.
        isCancelable = true
        bindPromptButtons()
    }

    /**
     * Click handler for rate us button
     * */
    fun onRateUsClick(view: View) {
        //Track click on rate us
        Analytics.trackRateUsClick(contestId)
        Analytics.trackRateUsConfirm()
        // Acts only while attached to an activity; the dialog is dismissed before the store opens.
        activity?.run {
            dismiss()
            AppRater.openAppStore(this)
        }
    }

    fun onInviteClick(view: View) {
        Analytics.trackInviteClick()
        // Dismisses first, then shares inviteText using the fragment's context.
        dismiss()
        requireContext().run {
            ShareHelper.shareInvite(this, inviteText)
        }
    }

    companion object Factory {
        /**
         * @param contestModel Contest object
         * @param shareUrl Share url to share contest to other users
         * @param inviteText Invite message */
        fun newInstance(contestModel: ContestModel?, shareUrl: String?,
                        inviteText:String?,contestId:Int): ContestRateUsDialog {
            // Bundle.getString with a default returns that default for a null value, so a null
            // shareUrl or inviteText is read back as an empty string in onAttach.
            val fragment = ContestRateUsDialog()
            val bundle = Bundle()
            bundle.putString("contest_share_url", shareUrl)
            bundle.putParcelable("contest_model", contestModel)
            bundle.putString("contest_invite_text", inviteText)
            bundle.putInt("contest_id", contestId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
