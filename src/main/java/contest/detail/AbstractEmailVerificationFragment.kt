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
import app.analytics2.AnalyticsManager
import app.base3.BaseFragment
import com.dallenia.userverification.dtos.MobileAuthData
import com.google.android.material.button.MaterialButton
import com.velvovan.app.R

/** The email or phone number a verification page confirms before its code is sent. */
class ContactVerificationViewModel : ViewModel() {
    val email = MutableLiveData<String?>()
    val mobileAuthData = MutableLiveData<MobileAuthData?>()
}

/**
 * The page that shows the email to verify (from the arguments, editable): Send code keeps a valid
 * address in the view model and calls submitEmail; back calls finishWithCancel.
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
                viewModel.email.value = email
                submitEmail()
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
            setText(R.string.contest_verification_send_code)
            setOnClickListener { onSubmit() }
        })
    }
}

internal fun trackVerificationPage(screen: String, category: String) =
    AnalyticsManager.getInstance().newEvent().setEventName("PT Screen Visit")
        .putString("page", screen).putString("category", category).send()
