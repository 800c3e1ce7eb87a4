/*
 * Shows a rating dialog in which a star choice picks the next step: 4 or 5 stars log a positive
 * event and open the app store, while 1 to 3 stars require written feedback that is posted through
 * FeedbackViewModel. Rating changes swap the illustration and show or hide the feedback field, and
 * showing it focuses the field, raises the keyboard and scrolls it into view. The source label
 * arrives through fragment arguments, is read in onAttach and goes with every analytics event. The
 * binding is created in onCreateView and the listeners are wired in onViewCreated. The submit
 * result then either dismisses the dialog or re-enables the button.
 */
package app.rating

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import animation.hideKeyboard
import animation.showKeyboard
import app.common.DeviceInfo
import app.common2.AppRater
import app.common2.ToastHelper
import app.databinding5.RatingPopUpBinding
import app.log.Logger
import app.prefs.AnalyticsTracker
import app.prefs.TickledPrefs as AppPrefs
import feedback.FeedbackViewModel
import org.json.JSONObject
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.drawable as ResDrawable
import com.velvovan.app.R.string as ResString
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

class RatingPopUpFragment : DialogFragment() {

    private lateinit var mBinding: RatingPopUpBinding
    private lateinit var feedbackInteractor: FeedbackViewModel
    /**
     * Keeps "N/A" only when no arguments exist; if arguments exist without the key, getString
     * returns null.
     */
    private var source: String? = "N/A"

    companion object{
        /**
         * The "source" key here must match the one read in onAttach; arguments are kept when the
         * fragment is recreated.
         */
        fun newInstance(source: String): RatingPopUpFragment {
            val fragment = RatingPopUpFragment()
            val args = Bundle()
            args.putString("source",source)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Retrieve the source passed in the arguments
        arguments?.let {
            source = it.getString("source")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = RatingPopUpBinding.inflate(layoutInflater, container, false)
        // The initial state shows the five-star image with submit already enabled, before any
        // rating change.
        mBinding.ivRatingImage.setBackgroundResource(ResDrawable.ic_baby_five_star)
        mBinding.btnSubmit.isActivated = true
        mBinding.btnSubmit.isEnabled = true
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        val popupName = RatingPopUpFragment::class.java.simpleName
        AnalyticsTracker.logRatingPopupVisit(source, popupName)

        // Handle dynamic UI behavior based on rating
        when (mBinding.ratingBar.rating) {
            0f, 1f, 2f, 3f -> {
                showFeedbackField()
            }
            4f, 5f -> {
                hideFeedbackField()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

            decorView.setBackgroundColor(Color.TRANSPARENT)
        }

        // Records that the popup was shown for the version string "3.0.14" each time the dialog
        // starts.
        AppPrefs.setRatingPopupForVersion(requireContext(), "3.0.14")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ensure keyboard adjusts layout properly
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Created on every view creation and must exist before setupSubmitButton's handler can
        // run.
        feedbackInteractor = FeedbackViewModel()
        setupRatingBar()
        setupFeedbackInput()
        setupSubmitButton()
    }

    private fun setupRatingBar() {
        mBinding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            onRatingChanged(rating)
        }
    }

    private fun onRatingChanged(rating: Float) {
        when (rating) {
            // Zero is raised to one star; setting the rating fires the listener again, so this
            // method runs once more with 1f.
            0f -> {
                mBinding.ivRatingImage.setBackgroundResource(ResDrawable.ic_baby_one_star)
                mBinding.ratingBar.rating = 1f // Minimum rating
                showFeedbackField()
            }
            1f -> {
                mBinding.ivRatingImage.setBackgroundResource(ResDrawable.ic_baby_one_star)
                showFeedbackField()
            }
            2f -> {
                mBinding.ivRatingImage.setBackgroundResource(ResDrawable.ic_baby_two_star)
                showFeedbackField()
            }
            3f -> {
                mBinding.ivRatingImage.setBackgroundResource(ResDrawable.ic_baby_three_star)
                showFeedbackField()
            }
            4f -> {
                mBinding.ivRatingImage.setBackgroundResource(ResDrawable.ic_baby_four_star)
                hideFeedbackField()
            }
            5f -> {
                mBinding.ivRatingImage.setBackgroundResource(ResDrawable.ic_baby_five_star)
                hideFeedbackField()
            }
        }

        // Runs after every change, including half-star values that match no branch.
        mBinding.btnSubmit.visibility = View.VISIBLE
    }

    private fun showFeedbackField() {
        mBinding.tilFeedback.visibility = View.VISIBLE
        mBinding.etFeedback.requestFocus()
        mBinding.etFeedback.showKeyboard()
        scrollToFeedback()
    }

    private fun hideFeedbackField() {
        mBinding.tilFeedback.visibility = View.GONE
        mBinding.etFeedback.hideKeyboard()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupFeedbackInput() {
        mBinding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the validation message set by validateFeedback.
                mBinding.tilFeedback.error = ""
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Returning false lets the field's own touch handling run; on release the keyboard is
        // shown and the view scrolled.
        mBinding.etFeedback.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                mBinding.etFeedback.showKeyboard()
                scrollToFeedback()
            }
            false
        }
    }

    private fun scrollToFeedback() {
        // The 500 ms delay gives the keyboard and the layout resize time to finish before the
        // scroll target is measured.
        mBinding.scrollView.postDelayed({
            smoothScrollToBottom(mBinding.scrollView)
        }, 500)
    }

    private fun smoothScrollToBottom(scrollView: ScrollView) {
        // Scrolls to the first child's height, which is the content bottom, or to 0 if there is no
        // child.
        scrollView.smoothScrollTo(0, scrollView.getChildAt(0)?.height ?: 0)
    }

    private fun setupSubmitButton() {
        mBinding.btnSubmit.setOnClickListener {
            // Truncates, so 3.5 becomes 3 and takes the feedback path.
            val rating = mBinding.ratingBar.rating.toInt()

            if (rating > 3) {
                AnalyticsTracker.logAppRatingPositive(source)
                AppRater.openAppStore(requireContext())
                dismiss()
            } else {
                // Logged on every tap, even when validation then fails.
                AnalyticsTracker.logAppRatingNegative(source)

                if (validateFeedback()) {
                    mBinding.btnSubmit.hideKeyboard()

                    // Trimming every char up to ' ' also strips control characters, matching the
                    // check in validateFeedback.
                    val feedback = mBinding.etFeedback.text.toString().trim { it <= ' ' }
                    submitFeedback(feedback)
                }
            }
        }
    }

    /**
     * The length is counted after trimming, so "  too short " becomes "too short" (9 chars) and
     * fails the 10-character minimum.
     */
    private fun validateFeedback(): Boolean {
        val feedback = mBinding.etFeedback.text.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(feedback)) {
            mBinding.tilFeedback.error = requireContext().resources?.getString(ResString.feedback_enter_feedback)
            return false
        }

        if (feedback.length < 10) {
            mBinding.tilFeedback.error = requireContext().resources.getString(
                ResString.feedback_error_feedback_atleast)
            return false
        }

        return true
    }

    private fun submitFeedback(feedback: String) {
        val params = buildFeedbackParams( requireContext(), feedback)

        DeviceInfo.hideKeyboard(requireContext(), mBinding.tilFeedback.windowToken)

        // Blocks repeat submissions until onFeedbackResult re-enables the button or dismisses the
        // dialog.
        mBinding.btnSubmit.isEnabled = false
        // Observing with viewLifecycleOwner detaches the observer when the dialog's view is
        // destroyed.
        feedbackInteractor.submitFeedback(params).observe(
            viewLifecycleOwner,
            { result ->
                onFeedbackResult(result)
            }
        )
    }

    private fun buildFeedbackParams(context: Context, feedback: String): HashMap<String, String?> {
        val params = HashMap<String, String?>()
        params["username"] = AppPrefs.getUserFullName(context)
        params["email"] = AppPrefs.getUserEmail(context)

        val userAgentInfo = JSONObject().apply {
            put("PARENTTOWN_VERSION", "3.0.14")
            put("DEVICE", "${Build.MANUFACTURER} ${Build.MODEL}")
            put("OS_VERSION", DeviceInfo.getOsVersion())
        }

        params["userAgent"] = userAgentInfo.toString()
        // Embeds the same JSON as userAgent, for example "In app rating feedback | Slow loading |
        // {...}".
        params["message"] = "In app rating feedback | $feedback | $userAgentInfo"

        return params
    }

    private fun onFeedbackResult(result: Resource<*>) {
        when (result) {
            is Success -> {
                // The toast's context comes from the activity's content view, so no toast shows if
                // the fragment has no activity.
                dismiss()

                val rootView = activity?.findViewById<View>(android.R.id.content)

                rootView?.let {
                    ToastHelper.showToast(
                        it.context, getString(ResString.feedback_search_valueble_feedback), 3)
                }
            }

            is Failure -> {
                // Only Failure carries an exception to log; both Failure and Error re-enable
                // submit so the user can retry.
                Logger.logError("NewRatingPopUpFrag", "Failed to send feedback", result.exception)
                mBinding.btnSubmit.isEnabled = true
            }

            is Error -> { mBinding.btnSubmit.isEnabled = true }
        }
    }
}
