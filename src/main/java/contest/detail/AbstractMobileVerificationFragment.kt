package contest.detail

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import app.base3.BaseFragment
import com.dallenia.userverification.dtos.MobileAuthData
import com.velvovan.app.R

/**
 * The page that shows the phone number to verify (from the arguments, editable, its country code
 * kept): Send code has the code sent to the number, keeps it in the view model and calls
 * submitMobile; back calls finishWithCancel.
 */
abstract class AbstractMobileVerificationFragment : BaseFragment() {
    abstract fun getTitle(): String
    abstract fun getCategory(): String
    abstract fun getScreenName(): String
    abstract fun finishWithCancel()
    abstract fun submitMobile()

    val viewModel: ContactVerificationViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val given = arguments?.getParcelable<MobileAuthData>(getString(R.string.args_uv_mobile))
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_PHONE
            setText(given?.mobile)
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { finishWithCancel() }
        return verificationPage(this, getTitle(), input) {
            val mobile = input.text.toString().trim()
            if (mobile.length >= 6) {
                val data = MobileAuthData(mobile, given?.countryCode ?: "", given?.isdCode ?: "")
                viewModel.sendCode(null, data, getScreenName(), ::submitMobile) { input.error = it ?: getString(R.string.recycler_something_went_wrong) }
            } else {
                input.error = getString(R.string.login_invalid_mobile)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackVerificationPage(getScreenName(), getCategory())
    }
}
