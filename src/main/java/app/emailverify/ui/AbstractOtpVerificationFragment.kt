/*
 * Drives a one-time-code verification screen whose concrete target, flow type, analytics name and
 * exit and success handling come from subclasses. Arguments read when the fragment attaches are
 * handed to OtpVerificationViewModel in onCreate, before initialize runs. onCreateView wires user
 * input (pin edits, verify, resend, open app) to the view model and starts collectors that render
 * its flows while the view is at least STARTED. Results come back as events and a loading flag,
 * which drive toasts, the success callback and a progress dialog. Back presses open a confirmation
 * dialog, and only its secondary button ends the flow through onCancelVerification.
 */
package app.emailverify.ui

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dallenia.userverification.dtos.MobileAuthData
import com.dallenia.userverification.ui.PinView
import com.dallenia.userverification.ui.viewmodels.OtpVerificationEvent
import com.dallenia.userverification.ui.viewmodels.OtpVerificationViewModel
import app.common.ResourceText
import app.common.StringText
import app.common2.KeyboardHelper
import app.common2.SpannableHelper
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import app.common2.UrlLinkMovementMethod
import app.emailverify.EntityMapper
import app.emailverify.R
import app.emailverify.databinding.OtpVerificationBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Subclasses supply the values and callbacks below; everything else about the screen is handled
 * here and in the view model.
 */
internal abstract class AbstractOtpVerificationFragment : BaseFragment() {
    /**
     * otpTarget and otpFlowType are passed to every verify and resend request, and otpTarget also
     * labels the target-specific tracking calls.
     */
    abstract val otpTarget: String
    abstract val otpFlowType: String
    abstract val analyticsScreen: String

    abstract fun onCancelVerification()
    abstract fun onVerificationSuccess()

    /**
     * Inflated on first access and then kept for the fragment's lifetime, so onCreateView returns
     * this same view hierarchy each time it runs.
     */
    val binding by lazy {
        OtpVerificationBinding.inflate(layoutInflater)
    }

    /**
     * Not cancelable, so the user cannot dismiss it while a request is loading; only isLoading
     * turning false or the screen stopping closes it.
     */
    val progressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage(requireContext().getString(R.string.activities_please_wait))
        }
    }

    /**
     * These fields are filled in onAttach and read once in onCreate; they exist only to carry the
     * arguments into the view model.
     */
    private var authType: String? = null
    private var email: String? = null
    private var mobileAuthData: MobileAuthData? = null
    private var isNewUser: Boolean? = false
    /**
     * Not assigned anywhere in this class; whatever value it holds when onCreate runs is passed to
     * the view model unchanged.
     */
    var otpCode: String? = null

    val viewModel: OtpVerificationViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Argument keys are string resources, so whoever builds the arguments must use the same
        // resource names.
        authType = arguments?.getString(resources.getString(R.string.args_uv_auth_type))
        email = arguments?.getString(resources.getString(R.string.args_uv_email))
        mobileAuthData = arguments?.getParcelable(resources.getString(R.string.args_uv_mobile))
        // Bundle.getBoolean returns false for a missing key, but a missing arguments bundle leaves
        // this null, which onCreate maps to false.
        isNewUser = arguments?.getBoolean(resources.getString(R.string.args_uv_is_new_user))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All setters must run before initialize. A missing auth type throws IllegalStateException
        // with this message and stops fragment creation.
        viewModel.setAuthType(checkNotNull(authType) { "Auth type required" })
        viewModel.setNewUser(isNewUser ?: false)
        viewModel.setOtpCode(otpCode)
        viewModel.setEmail(email)
        viewModel.setMobileAuthData(mobileAuthData)

        viewModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Collectors are tied to viewLifecycleOwner, which already exists at this point, so
        // collection starts only once the view reaches STARTED.
        subscribeObservers()
        // Registered with the view lifecycle owner, so the callback is removed with the view.
        // While active, back never pops the screen and always asks for confirmation.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showOtpHelpDialog()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        binding.btnOpenOtpApp.isEnabled = true
        binding.btnOpenOtpApp.isActivated = true

        binding.txtResendOtp.setOnClickListener {
            viewModel.resendOtp(otpTarget, otpFlowType)
        }
        // Every edit is forwarded, and the view model's otp flow writes back into pinView through
        // onOtpChanged, so the displayed value follows the view model.
        binding.pinView.onValueChangedListener = object : PinView.OnValueChangedListener {
            override fun onValueChanged(value: String) {
                viewModel.onOtpValueChanged(value)
            }
        }

        showKeyboard()
        binding.btnVerify.setOnClickListener {
            KeyboardHelper.hideKeyboard(binding.pinView.focusableView)
            viewModel.verifyOtp(otpTarget, otpFlowType)
        }
        binding.btnOpenOtpApp.setOnClickListener {
            openOtpApp()
        }

        // These texts are set once per view creation. Of them, only txtOtpValidity is later
        // overwritten, on each tick of otpValidityDuration.
        binding.txtDescription.text = viewModel.descriptionText()
        binding.btnOpenOtpApp.text = resources.getString(viewModel.openOtpAppButtonTextRes())
        binding.txtOtpValidity.text = resources.getString(viewModel.otpValidityTextRes())
        binding.lblOtpNotReceived.text = resources.getString(viewModel.otpNotReceivedTextRes())
        binding.btnVerify.text = resources.getString(viewModel.verifyButtonTextRes())

        binding.txtOtpNote.isGone = !viewModel.showOtpNote()
        binding.txtOtpNote.text = resources.getString(viewModel.otpNoteTextRes())

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the email or messaging app logs another screen
        // view.
        EntityMapper.trackScreenView(analyticsScreen)
    }

    private fun subscribeObservers() {
        val viewModel = viewModel
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch(Dispatchers.Main) {
            // repeatOnLifecycle cancels the block when the view drops below STARTED and starts it
            // again on return, so each flow is collected afresh. Every launchIn(this) is its own
            // child coroutine, so all flows are collected concurrently.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.canVerifyOtp()
                    .onEach { enabled -> onCanVerifyOtpChanged(enabled) }
                    .launchIn(this)

                viewModel.canResendOtp()
                    .onEach { canResend -> onCanResendOtpChanged(canResend) }
                    .launchIn(this)

                viewModel.otpValidityDuration()
                    .onEach { remainingSeconds -> onOtpValidityDurationChanged(remainingSeconds) }
                    .launchIn(this)

                viewModel.showOpenOtpApp()
                    .onEach { visible -> onShowOpenOtpAppChanged(visible) }
                    .launchIn(this)

                viewModel.showOtpTimeoutMessage()
                    .onEach { visible -> onShowOtpTimeoutMessageChanged(visible) }
                    .launchIn(this)

                viewModel.shouldShowCheckSpamError()
                    .onEach { visible -> onShouldShowCheckSpamErrorChanged(visible) }
                    .launchIn(this)

                viewModel.showOtpErrorLayout()
                    .onEach { visible -> onShowOtpErrorLayoutChanged(visible) }
                    .launchIn(this)

                viewModel.otp()
                    .onEach { otp -> onOtpChanged(otp) }
                    .launchIn(this)

                viewModel.events()
                    .onEach { event -> handleEvents(event) }
                    .launchIn(this)

                // onCompletion also runs when the collector is cancelled on stop, so a dialog left
                // showing at that moment is closed.
                viewModel.isLoading()
                    .onEach { isLoading -> if (isLoading) showProgress() else dismissProgress() }
                    .onCompletion { dismissProgress() }
                    .launchIn(this)

            }
        }
    }

    private fun onOtpChanged(otp: String) {
        binding.pinView.value = otp
    }

    private fun onShowOpenOtpAppChanged(visible: Boolean) {
        // INVISIBLE keeps the button's layout space, unlike GONE, so hiding it does not move the
        // views around it.
        binding.btnOpenOtpApp.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun showKeyboard() {
        KeyboardHelper.showKeyboard(binding.pinView.focusableView)
    }

    /**
     * Tracking happens before startActivity, so it is recorded even when no matching app exists.
     * In that case the ActivityNotFoundException is turned into a toast with the view model's
     * message.
     */
    fun openOtpApp() {
        try {
            val i = Intent(Intent.ACTION_MAIN)
            // NEW_TASK starts the messaging or email app in its own task rather than on top of
            // this screen's back stack.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (viewModel.isMobileAuth()) {
                EntityMapper.trackOpenMessagingApp(otpTarget)
                i.addCategory(Intent.CATEGORY_APP_MESSAGING)
            } else {
                EntityMapper.trackOpenEmailApp(otpTarget)
                i.addCategory(Intent.CATEGORY_APP_EMAIL)
            }
            startActivity(i)
        } catch (exp: ActivityNotFoundException) {
            ToastHelper.show(requireContext(), resources.getString(viewModel.noOtpAppMessageRes()), 2)
        }
    }

    private fun showOtpHelpDialog() {
        val tapAlertFragment = TapAlertFragment.newInstance(
            description = getString(viewModel.exitDialogMessageRes()),
            cancelText = getString(R.string.community_btn_cancel),
            primaryText = getString(R.string.community_btn_ok),
            imageRes = R.drawable.ic_email_logo,
            listener = { whichButton: String, _: Bundle? ->
                // The secondary button leaves the verification flow
                if (whichButton == "button_secondary_secondary") {
                    // useDefaultTracking selects between the generic exit events and the variants
                    // keyed by otpTarget; the same choice is made for both buttons.
                    if (viewModel.useDefaultTracking()) {
                        EntityMapper.trackExitConfirmed()
                    } else {
                        EntityMapper.trackExitConfirmedForTarget(otpTarget)
                    }
                    onCancelVerification()
                } else {
                    if (viewModel.useDefaultTracking()) {
                        EntityMapper.trackExitDismissed()
                    } else {
                        EntityMapper.trackExitDismissedForTarget(otpTarget)
                    }
                }
            }
        )
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        tapAlertFragment.show(childFragmentManager, "")
    }

    /**
     * Event types other than these three are ignored. A ShowMessage whose text is neither
     * StringText nor ResourceText shows nothing.
     */
    private fun handleEvents(event: OtpVerificationEvent) {
        if (event == OtpVerificationEvent.VerificationSuccess) {
            onVerificationSuccess()
        } else if (event is OtpVerificationEvent.ShowMessage) {
            val message = event.message
            when (message) {
                is StringText -> ToastHelper.show(requireContext(), message.string, 2)
                is ResourceText -> ToastHelper.show(requireContext(), resources.getString(message.resId), 2)
            }
        } else if (event is OtpVerificationEvent.NoInternet) {
            ToastHelper.show(requireContext(), getString(R.string.recycler_internet_msg), 1)
        }
    }

    /**
     * Builds the prompt followed by the bold resend word. When canResend is true the prompt uses
     * primary_text and the word uses accent; when false both use secondary_text. Setting
     * isClickable false stops the view from reacting to taps while resending is not allowed.
     */
    private fun onCanResendOtpChanged(canResend: Boolean) {
        val color = if (canResend) R.color.accent else R.color.secondary_text
        val textColor = if (canResend) R.color.primary_text else R.color.secondary_text
        val resend = SpannableHelper.createStyledText(
            requireContext(),
            text = getString(R.string.login_didnt_receive_otp),
            textColor = textColor
        )
        val builder = SpannableHelper.createStyledText(
            requireContext(),
            text = getString(R.string.login_resend),
            textColor = color
        )
        // Bold covers only the resend word, from 0 to its own length, before it is joined to the
        // prompt.
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val updatedString = SpannableString(
            SpannableStringBuilder().apply {
                append(
                    resend
                )
                append(" ")
                append(builder)
            }
        )
        binding.txtResendOtp.text = updatedString
        binding.txtResendOtp.isClickable = canResend
    }

    private fun onCanVerifyOtpChanged(enabled: Boolean) {
        binding.btnVerify.isActivated = enabled
        binding.btnVerify.isEnabled = enabled
    }

    /**
     * Shows the validity label followed by a mm:ss countdown in the accent colour. For example,
     * 125 gives minutes 2 and seconds 5, rendered as "(02:05)". padStart only pads, so 6000
     * seconds renders as "(100:00)".
     */
    private fun onOtpValidityDurationChanged(remainingSeconds: Long) {
        binding.txtOtpValidity.movementMethod = UrlLinkMovementMethod.getInstance()
        val seconds = (remainingSeconds % 60).toString().padStart(2, '0')
        val minutes = (remainingSeconds / 60).toString().padStart(2, '0')
        val message = SpannableString(getString(viewModel.otpValidityTextRes()))
        val time = SpannableHelper.createStyledText(
            requireContext(),
            text = "($minutes:$seconds)",
            textColor = R.color.accent
        )

        val updatedString = SpannableString(
            SpannableStringBuilder().apply {
                append(
                    message
                )
                append(" ")
                append(time)
            }
        )

        binding.txtOtpValidity.text = updatedString
    }

    /**
     * The info icon and the not-received label are always shown or hidden together, and GONE
     * removes them from the layout.
     */
    private fun onShouldShowCheckSpamErrorChanged(visible: Boolean) {
        binding.imgErrorInfo.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.lblOtpNotReceived.visibility = if (!visible) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun onShowOtpErrorLayoutChanged(visible: Boolean) {
        binding.lytOtpError.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onShowOtpTimeoutMessageChanged(visible: Boolean) {
        binding.imgInfo.isVisible = visible
        binding.lblOtpTimeout.isVisible = visible
        // The longer timeout explanation is shown only for email verification, never when the view
        // model reports mobile auth.
        binding.lblOtpTimeoutMessage.isVisible = visible && !viewModel.isMobileAuth()
    }

    /**
     * If the dialog is already showing, it is dismissed and shown again, so repeated true values
     * still leave a single dialog on screen.
     */
    private fun showProgress() {
        if (progressDialog.isShowing) {
            dismissProgress()
        }
        progressDialog.show()
    }

    /**
     * Dialog.dismiss does nothing when the dialog is not showing, so the extra call from
     * onCompletion is harmless.
     */
    private fun dismissProgress() {
        progressDialog.dismiss()
    }

    companion object
}
