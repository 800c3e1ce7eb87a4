/*
 * Shows an email entry screen that passes each edit to a view model, mirrors that model's state
 * flows onto the layout, and routes its one-off events to subclass hooks or toasts. The email and
 * editable flag are read from arguments in onAttach and handed to the view model in onCreate.
 * onCreateView then uses them for the field's initial text and enabled state. The back press and
 * the toolbar navigation icon both open a confirmation dialog, whose confirm branch calls
 * onDiscardConfirmed. Flow collection is bound to the view lifecycle's STARTED state, and onStop
 * dismisses the progress dialog.
 */
package app.emailverify.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.DisplayText
import app.common.ResourceText
import app.common.StringText
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import animation.showKeyboard
import com.google.android.material.snackbar.Snackbar
import com.dallenia.userverification.ui.viewmodels.ValidateEmailEvent
import com.dallenia.userverification.ui.viewmodels.ValidateEmailViewModel
import databinding.ValidateEmailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import verification.Analytics
import verification.R

/**
 * BaseFragment for entering and confirming email input.
 */
abstract class BaseValidateEmailFragment: BaseFragment(), View.OnClickListener {

    /**
     * The binding is lazy and held by the fragment instance rather than by its view, so every
     * onCreateView call returns the same view tree; that is why the previous watcher is removed
     * before a new one is attached.
     */
    private val binding by lazy { ValidateEmailBinding.inflate(layoutInflater) }

    protected val viewModel: ValidateEmailViewModel by viewModels()
    /**
     * Not cancelable, so it closes only through dismissProgressDialog, which is driven by
     * isLoading and by onStop.
     */
    private val progressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage(requireContext().getString(R.string.activities_please_wait))
        }
    }
    /**
     * Filled in onAttach from arguments; onCreate throws if it is still null.
     */
    private var email: String? = null
    /**
     * Defaults to true when the arguments bundle or the flag is missing.
     */
    private var editable: Boolean = true
    private var snackbar: Snackbar? = null
    private var emailWatcher: TextWatcher? = null

    /**
     * Passed to viewModel.setSourceScreen in onCreate, before the view exists.
     */
    protected abstract fun getSourceScreen(): String

    /**
     * Source sent with the back-confirmation analytics events and the OTP request.
     */
    protected abstract fun getEventSource(): String

    /**
     * Screen name tracked when the fragment resumes.
     */
    protected abstract fun getScreenName(): String

    /**
     * Called when the view model reports a successful verification.
     */
    abstract fun onVerificationSuccess()

    /**
     * Called when the user confirms leaving in the back confirmation dialog.
     */
    abstract fun onDiscardConfirmed()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val arguments = arguments
        // Argument keys are string resources, so callers must build the bundle with the same
        // resource strings.
        email = arguments?.getString(resources.getString(R.string.args_uv_email))
        editable = arguments?.getBoolean(resources.getString(R.string.args_uv_is_editable), true) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showBackConfirmation()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // Removing the old watcher before setText keeps the restored text from being fed back into
        // onEmailChanged, and stops a second watcher being stacked on the reused field.
        emailWatcher?.let { binding.txtEmail.removeTextChangedListener(it) }
        binding.txtEmail.setText(viewModel.emailText.value)
        subscribeObservers()
        // Reads the flag set in onCreate, which runs before onCreateView.
        binding.txtEmail.isEnabled = viewModel.isEditable

        emailWatcher = object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
                viewModel.onEmailChanged(editable.toString())
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int, count: Int, after: Int
            ) { /*ignore*/
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) { /*ignore*/
            }
        }.also { binding.txtEmail.addTextChangedListener(it) }

        setupToolbar(binding.toolbarLayout.toolbar)
        // Both are forced on here; whether the button is shown is left to the canRequestOtp flow.
        binding.btnSendOtp.isEnabled = true
        binding.btnSendOtp.isActivated = true
        binding.btnSendOtp.setOnClickListener(this)
        binding.txtEmail.requestFocus()
        binding.tilEmail.editText?.showKeyboard()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setSourceScreen(getSourceScreen())
        viewModel.setEditable(editable)
        // onAttach runs before onCreate, so the argument has already been read; a missing email
        // makes creation fail with IllegalArgumentException.
        viewModel.setEmail(email ?: throw IllegalArgumentException("Email can't be null"))
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including returns from other screens, not only on first display.
        Analytics.triggerIgnoredUserEvent(getScreenName())
    }

    override fun onStop() {
        if (snackbar?.isShown == true) {
            snackbar?.dismiss()
        }
        dismissProgressDialog()
        super.onStop()
    }

    private fun subscribeObservers() {
        viewModel.run {
            // Runs on the main dispatcher because every handler below touches views.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // Collection starts each time the view reaches STARTED and is cancelled when
                // it drops below, so UI updates stop while stopped.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each flow gets its own child coroutine through launchIn(this), so one slow
                    // handler does not delay the others, and all of them are cancelled together
                    // when the view drops below STARTED.
                    isValidatingEmail
                        .onEach { loading -> onIsValidatingEmailChanged(loading) }
                        .launchIn(this)
                    canRequestOtp
                        .onEach { canRequest -> onCanRequestOtpChanged(canRequest) }
                        .launchIn(this)
                    canClearEmail
                        .onEach { canClear -> onCanClearEmailChanged(canClear) }
                        .launchIn(this)
                    isValidEmail
                        .onEach { valid -> onIsValidEmailChanged(valid) }
                        .launchIn(this)
                    events
                        .onEach { event -> handleEvent(event) }
                        .launchIn(this)
                    // Drives the modal dialog, separate from isValidatingEmail, which only toggles
                    // the inline progress view.
                    isLoading
                        .onEach { loading -> if (loading) showProgressDialog() else dismissProgressDialog() }
                        .launchIn(this)
                }
            }
        }
    }

    private fun handleEvent(event: ValidateEmailEvent) {
        // Only three event types are mapped; VerificationSuccess hands control to the subclass,
        // and the others stay on this screen as toasts.
        when (event) {
            is ValidateEmailEvent.ShowError -> showError(event.error)
            is ValidateEmailEvent.VerificationSuccess -> onVerificationSuccess()
            is ValidateEmailEvent.NoInternet -> ToastHelper.showToast(requireContext(), getString(R.string.recycler_internet_msg), 1)
        }
    }

    private fun setupToolbar(toolbar: Toolbar?) {
        // With a null toolbar no action bar or navigation listener is set up, but the back-press
        // callback still shows the confirmation.
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
            supportActionBar?.title = getString(R.string.uv_update_verify_email)

            toolbar.setNavigationOnClickListener {
                showBackConfirmation()
            }
        }
    }

    /**
     * Shared by the back-press callback and the toolbar navigation click, so both paths log the
     * same analytics.
     */
    protected fun showBackConfirmation() {
        val tapAlert =
            TapAlertFragment.newInstance(
                message = getString(R.string.uv_back_confirmation),
                secondary = getString(R.string.community_btn_cancel),
                primary = getString(R.string.community_btn_ok),
                image = R.drawable.ic_email_logo,
            ) { button, _ ->
                when (button) {
                    "button_secondary_secondary" -> Analytics.trackDiscardCancelled(getEventSource())
                    else -> {
                        // Any button value other than "button_secondary_secondary" reaches this
                        // branch, and the analytics event is recorded before the subclass handles
                        // leaving.
                        Analytics.trackDiscardConfirmed(getEventSource())
                        onDiscardConfirmed()
                    }
                }
            }
        // Shown on the child fragment manager with an empty tag.
        tapAlert.show(childFragmentManager, "")
    }

    private fun onCanClearEmailChanged(should: Boolean) {
        // GONE rather than INVISIBLE, so the layout reflows when the button hides.
        binding.btnClear.visibility = if (should) View.VISIBLE else View.GONE
    }

    private fun onCanRequestOtpChanged(should: Boolean) {
        binding.btnSendOtp.visibility = if (should) View.VISIBLE else View.GONE
    }

    /**
     * Start icon is always the email drawable; only the end drawable toggles the verified mark.
     */
    private fun onIsValidEmailChanged(isValid: Boolean) {
        if (isValid)
            binding.txtEmail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_email_black_24dp, 0, R.drawable.ic_verified, 0)
        else
            binding.txtEmail.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_email_black_24dp,
                0,
                0,
                0
            )
    }

    private fun onIsValidatingEmailChanged(loading: Boolean) {
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
        // The right padding switches between two dimensions, for example
        // activity_vertical_margin_48 while loading and activity_vertical_margin otherwise, while
        // the left, top and bottom padding keep their current values.
        val padding = if (loading)
            resources.getDimension(R.dimen.activity_vertical_margin_48)
        else
            resources.getDimension(R.dimen.activity_vertical_margin)

        binding.txtEmail.setPadding(
            binding.txtEmail.paddingLeft, binding.txtEmail.paddingTop,
            padding.toInt(), binding.txtEmail.paddingBottom
        )
    }

    override fun onClick(view: View) {
        // Clicks are ignored once isStateLost reports true, so no request starts against a saved
        // state.
        if (isStateLost()) return

        // Only the send button is handled; clicks from any other view fall through with no action.
        when (view) {
            binding.btnSendOtp -> {
                viewModel.onSendOtp(getEventSource())
            }
        }
    }

    private fun showError(error: DisplayText) {
        if (!isStateLost()) {
            // Text is resolved from either a literal string or a resource id before display.
            val errorMessage = when (error) {
                is StringText -> error.string
                is ResourceText -> requireContext().getString(error.resId)
            }

            // TextUtils.isEmpty is true for null or zero length, so a StringText holding "" shows
            // the generic failure message instead of a blank toast.
            if (TextUtils.isEmpty(errorMessage)) {
                ToastHelper.showToast(
                    requireContext(),
                    getString(R.string.recycler_something_went_wrong),
                    2
                )
            } else {
                ToastHelper.showToast(requireContext(), errorMessage, 2)
            }
        }
    }

    private fun showProgressDialog() {
        // A second true emission closes the open dialog before showing it again instead of opening
        // another.
        if (progressDialog.isShowing)
            dismissProgressDialog()

        progressDialog.show()
    }

    private fun dismissProgressDialog() {
        // Called from onStop and on every false isLoading emission whether or not the dialog is
        // showing; the first access also creates the lazy dialog.
        progressDialog.dismiss()
    }

    companion object

}
