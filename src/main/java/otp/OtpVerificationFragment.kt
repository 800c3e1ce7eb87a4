/*
 * Base screen that wires the shared OTP layout to an OtpVerificationViewModel and leaves success
 * and back handling to subclasses. onCreate loads the auth type, email and mobile data from the
 * arguments into the view model. The view forwards typed digits and verify and resend taps to the
 * model. While the view is started, a collector turns the model's one-shot events into a success
 * callback or an error toast.
 */
package otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base3.BaseFragment
import app.common2.ToastHelper
import com.dallenia.userverification.dtos.MobileAuthData
import com.mukesh.OtpView
import com.velvovan.app.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The OTP screen: the code typed into the OTP field is verified for the mobile number or email in
 * the arguments; subclasses decide what success and back do.
 */
abstract class OtpVerificationFragment : BaseFragment() {
    /**
     * Subclasses supply these values; source is passed to every verify and resend request.
     */
    abstract val analyticsEventName: String
    abstract val source: String
    abstract val screenViewName: String

    abstract fun onOtpVerificationSuccess()
    abstract fun onNavigateBack()

    val viewModel: OtpVerificationViewModel by viewModels()

    /** The view model comes from the host activity's Hilt view-model factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity() as ComponentActivity, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read once per fragment instance, and any missing key arrives as null.
        viewModel.setArguments(
            arguments?.getString(getString(R.string.args_uv_auth_type)),
            arguments?.getString(getString(R.string.args_uv_email)),
            arguments?.getParcelable<MobileAuthData>(getString(R.string.args_uv_mobile))
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_otp_verification, container, false)
        val otpView = view.findViewById<OtpView>(R.id.otp_view)
        otpView.itemCount = 6
        // Every text change copies the whole field into the model's otp, so a verify tap sends
        // exactly what is shown.
        otpView.doAfterTextChanged { viewModel.otp.value = it.toString() }
        view.findViewById<View>(R.id.btn_verify).setOnClickListener { viewModel.verifyOtp(source) }
        view.findViewById<TextView>(R.id.txt_resend_otp).setOnClickListener { viewModel.resendOtp(source) }
        // The callback is tied to the view's lifecycle, so back calls onNavigateBack only while
        // this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onNavigateBack()
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; events sent in between wait
            // in the model's buffered channel.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events().onEach { handleEvent(it) }.launchIn(this)
            }
        }
        return view
    }

    private fun handleEvent(event: OtpVerificationEvent) {
        // A null error message falls back to the generic something-went-wrong text.
        when (event) {
            is OtpVerificationEvent.VerificationSuccess -> onOtpVerificationSuccess()
            is OtpVerificationEvent.ShowError ->
                ToastHelper.show(requireContext(), event.message ?: getString(R.string.recycler_something_went_wrong), 2)
        }
    }
}
