package contest.detail

import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsManager
import app.base3.BaseFragment
import com.dallenia.userverification.dtos.MobileAuthData
import com.google.android.material.button.MaterialButton
import com.velvovan.app.R
import kotlinx.coroutines.launch
import resource.Resource
import userverification.repository.UserVerificationRemoteSource
import userverification.repository.UserVerificationRepository
import verificationapi.EmailEndPointProvider
import verificationapi.MobileEndPointProvider

/** The email or phone number a verification page confirms, and the request that sends its code. */
class ContactVerificationViewModel : ViewModel() {
    val email = MutableLiveData<String?>()
    val mobileAuthData = MutableLiveData<MobileAuthData?>()

    private val repository = UserVerificationRepository(
        UserVerificationRemoteSource(EmailEndPointProvider.provide(), MobileEndPointProvider.provide()))

    /** Asks the server to send a code to the email or number; then onSent, or onError with its message. */
    fun sendCode(email: String?, mobile: MobileAuthData?, source: String, onSent: () -> Unit, onError: (String?) -> Unit) {
        viewModelScope.launch {
            val result = if (mobile != null) repository.requestMobileOtp(mobile.mobile, mobile.countryCode, 0, source)
            else repository.requestEmailOtp(email.orEmpty(), 0, source)
            if (result is Resource.Success) {
                this@ContactVerificationViewModel.email.value = email
                mobileAuthData.value = mobile
                onSent()
            } else {
                onError((result as? Resource.Error)?.data?.message)
            }
        }
    }
}

/**
 * The page that shows the email to verify (from the arguments, editable): Send code has the code
 * sent to a valid address, keeps it in the view model and calls submitEmail; back calls
 * finishWithCancel.
 */
abstract class AbstractEmailVerificationFragment : BaseFragment() {
    abstract fun getTitle(): String
    abstract fun getCategory(): String
    abstract fun getScreenName(): String
    abstract fun finishWithCancel()
    abstract fun submitEmail()

    val viewModel: ContactVerificationViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setText(arguments?.getString(getString(R.string.args_uv_email)))
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { finishWithCancel() }
        return verificationPage(this, getTitle(), input) {
            val email = input.text.toString().trim()
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                viewModel.sendCode(email, null, getScreenName(), ::submitEmail) { input.error = it ?: getString(R.string.recycler_something_went_wrong) }
            } else {
                input.error = getString(R.string.login_invalid_email)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackVerificationPage(getScreenName(), getCategory())
    }
}

/** A verification page: its title, the input and the Send code button that runs onSubmit. */
internal fun verificationPage(fragment: BaseFragment, title: String, input: EditText, onSubmit: () -> Unit): View {
    val context = fragment.requireContext()
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(48, 48, 48, 48)
        addView(TextView(context).apply { text = title; textSize = 18f })
        addView(input)
        addView(MaterialButton(context).apply {
            id = R.id.btn_submit
            setText(R.string.contest_verification_send_code)
            setOnClickListener { onSubmit() }
        })
    }
}

internal fun trackVerificationPage(screen: String, category: String) =
    AnalyticsManager.getInstance().newEvent().setEventName("PT Screen Visit")
        .putString("page", screen).putString("category", category).send()
