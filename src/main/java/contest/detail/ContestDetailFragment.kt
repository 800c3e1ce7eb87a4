/*
 * Shows one contest's details and lets the user join it through a dynamic form or share an invite.
 * When the view is created, any contest model passed in the arguments is bound at once, and then a
 * fresh copy is fetched over Retrofit and RxJava and bound again. bindContest builds the
 * ContestItem behind the data-bound layout and sets up the Join and Invite buttons and the form
 * field views. Joining runs onClick, then the data-sharing gate, then scrollToFormAndSubmit,
 * validateAndParticipate and participateInContest. Email and mobile verification go to
 * ContestVerificationActivity under request codes 88 and 89, and the stored callbacks receive the
 * results; onStop disposes both network observers.
 */
package contest.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import retrofit2.HttpException
import contest.Analytics
import app.contest.ui.ContestItem
import com.velvovan.app.R.layout as ContestLayoutRes
import com.velvovan.app.R.drawable as ContestDrawableRes
import com.velvovan.app.R.string as ArgumentStringIds
import com.velvovan.app.R.id as IdResources
import app.common2.NetworkUtils
import app.common2.SnackbarHelper
import app.common2.ToastHelper
import app.common2.ShareHelper
import app.common2.TapAlertFragment
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.log.Logger
import app.navigation.ContestRouter
import app.network.RetrofitFactory
import app.prefs.TickledPrefs
import app.calderix.MobileAuthListener
import app.datasharing.ui.FeatureGateDataSharingPopup
import com.dallenia.contest.data.ContestDetailResponse
import com.dallenia.contest.data.ContestModel
import com.dallenia.contest.data.RedirectResponse
import com.dallenia.contest.endpoint.ContestEndPoint
import com.dallenia.contest.ui.activities.ContestVerificationActivity
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.userverification.dtos.MobileAuthData
import com.dallenia.utils.network.Response
import ui.DefaultFieldFactory
import ui.FormValidator
import com.dallenia.app.contest.ui.ContestViewModel
import com.dallenia.app.contest.ui.ContestDetailBinding
import com.dallenia.app.contest.ui.HtmlImageGetter
import com.squareup.moshi.Moshi.Builder as JsonConverterBuilder
import io.reactivex.observers.DisposableObserver
import com.dallenia.app.contest.ui.VerificationAnalytics
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.drawable as DrawableRes

/**
 * Hosts the dynamic contest form and also serves as the click listener for Join and Invite, the
 * verification provider for form fields, and the listener for the data-sharing popup.
 */
class ContestDetailFragment : DynamicFormFragment(), View.OnClickListener, MobileAuthListener, FeatureGateDataSharingPopup.FeatureGatePopupListener {

    /**
     * Set from the arguments in onCreate and replaced by each bindContest; analytics use it, and a
     * successful participation response is only handled while it is non-null.
     */
    private var contest: ContestModel? = null
    /**
     * Replaced on each validation with the collected form values plus the contestId entry, then
     * sent as the participate request body.
     */
    private var formParams: HashMap<String, String> = HashMap()

    /**
     * Both observers are kept so onStop can dispose any request still in flight.
     */
    private var contestDisposable: DisposableObserver<Response<ContestDetailResponse>>? = null
    private var participateDisposable: DisposableObserver<Response<String>>? = null

    private lateinit var viewModel: ContestViewModel
    private lateinit var binding: ContestDetailBinding
    /**
     * Read from the arguments; Bundle.getInt gives 0 when the key is absent; used for the fetch,
     * click analytics and the rate-us dialog.
     */
    private var contestId: Int = 0
    /**
     * Chooses between active and inactive view analytics, and decides whether onResume sets or
     * clears the screen name.
     */
    private var isActive: Boolean = true
    private var contestData: ContestItem? = null
    /**
     * Stays at this default when the arguments carry no source string.
     */
    private var contestSource = "explore TAP"
    /**
     * One-shot callbacks held between startActivityForResult and onActivityResult, then cleared so
     * each result is delivered only once.
     */
    private var onEmailResult: ((Int, String?) -> Unit)? = null
    private var onMobileResult: ((Int, MobileAuthData?) -> Unit)? = null
    /**
     * Assigned only in validateAndParticipate; reading it before the first successful validation
     * throws.
     */
    private lateinit var formValidationReturnParam: FormValidator.FormStore

    /**
     * totalScroll is zero only when the bar is fully collapsed; e.g. range 300 and offset -300
     * give 0 and the plain back arrow, while offset -120 gives -180 and the background arrow.
     */
    private fun updateNavigationIcon(appBar: AppBarLayout, verticalOffset: Int) {
        val totalScroll = Math.abs(verticalOffset) - appBar.totalScrollRange
        if (totalScroll == 0) {
            binding.toolbar.setNavigationIcon(ContestDrawableRes.ic_back_arrow)
        } else {
            binding.toolbar.setNavigationIcon(ContestDrawableRes.ic_arrow_background)
        }
    }

    /**
     * Hides the keyboard, shows the spinner and hides the footer so Join cannot be tapped again
     * while the request runs.
     */
    private fun showParticipationProgress() {
        hideKeyboard()
        binding.progressBar.visibility = View.VISIBLE
        binding.lytFooterButtons.visibility = View.GONE
    }

    /**
     * Returns false without submitting when validateForm returns null; otherwise returns true at
     * once, even when the submission waits for uploads.
     */
    private fun validateAndParticipate(): Boolean {
        formValidationReturnParam = FormValidator.validateForm(
            binding.lytContestFields,
            null,
            binding.scrollView
        ) ?: return false

        // Reads the values collected by FormValidator.FormStore, replacing the previous map.
        formParams = FormValidator.FormStore.formValues
        // If contestData, contest or id is null, the entry becomes the text "null", because
        // toString on a nullable receiver yields that.
        formParams["contestId"] = contestData?.contest?.id.toString()

        if (formValidationReturnParam.pendingUploads.pendingPages.isNotEmpty()) {
            val pendingUploads = formValidationReturnParam.pendingUploads
            // Submit only after the pending uploads have finished
            waitForUploads(pendingUploads.trackedPages, pendingUploads.pendingPages) {
                participateInContest(formParams)
            }
        } else {
            participateInContest(formParams)
        }

        return true
    }

    /**
     * Acts only on HTTP errors whose body parses as a RedirectResponse: it logs, shows the server
     * message, finishes the activity and opens the winners screen. A parse failure becomes null
     * and nothing happens; other errors are ignored here.
     */
    private fun handleFetchError(throwable: Throwable) {
        if (throwable is HttpException) {
            val responseBody = throwable.response()?.errorBody()?.string()
            val errorResponse = try {
                JsonConverterBuilder().build()
                    .adapter(RedirectResponse::class.java)
                    .fromJson(responseBody)
            } catch (e: Exception) {
                null
            }

            if (errorResponse != null) {
                Logger.error("ContestDetailFragment", "redirect url: ${errorResponse.redirectUrl}")
                ToastHelper.showToast(requireContext(), errorResponse.message, 2)
                requireActivity().finish()
                ContestRouter.openContestWinners(context, null)
            }
        }
    }

    /**
     * Uses the focused view's window token; when nothing has focus, a new unattached View takes
     * its place.
     */
    private fun hideKeyboard() {
        val activity = requireActivity()
        val view = activity.currentFocus ?: View(activity)
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun retryLoadContestDetail(contestId: Int) {
        loadContestDetail(contestId)
    }

    /**
     * When offline, shows a retry snackbar and returns without a request. Otherwise it subscribes
     * a fresh observer that rebinds the screen on a successful response with data.
     */
    private fun loadContestDetail(contestId: Int) {
        if (!NetworkUtils.isConnected(requireContext())) {
            SnackbarHelper.createRetrySnackbarWithMessage(
                ArgumentStringIds.recycler_internet_msg, binding.scrollView) {
                retryLoadContestDetail(contestId)
            }.show()
            return
        }

        val params = HashMap<String, String>()
        params["contestId"] = contestId.toString()

        // A new endpoint proxy is created on each call.
        val api = RetrofitFactory.getRetrofit().create(ContestEndPoint::class.java)
        contestDisposable = object : DisposableObserver<Response<ContestDetailResponse>>() {
            // onStart runs during subscribe, on the calling thread, so the spinner appears before
            // the request starts.
            override fun onStart() {
                super.onStart()
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onNext(response: Response<ContestDetailResponse>) {
                // Every callback checks for detachment before touching binding, because responses
                // can arrive after the fragment leaves.
                if (isFragmentDetached()) return
                if (response.isSuccess() && response.getData() != null) {
                    response.getData()?.contestModel?.let { contest ->
                        bindContest(contest)
                        // Expands the app bar after rebinding, so the header starts fully visible.
                        binding.appBar.setExpanded(true)
                        if (isActive) {
                            Analytics.trackActiveContestView(contest, TickledPrefs.getUserCountry(requireContext()))
                        } else {
                            Analytics.trackInactiveContestView(contest, TickledPrefs.getUserCountry(requireContext()))
                        }
                    }
                }
            }

            override fun onComplete() {
                if (isFragmentDetached()) return
                binding.progressBar.visibility = View.GONE
            }

            // Logging comes before the detachment check, so failures are recorded even for a
            // detached fragment; the retry snackbar then runs the same fetch again.
            override fun onError(throwable: Throwable) {
                Logger.error("ContestDetailFragment", "Could not fetch contest detail ", throwable)
                if (isFragmentDetached()) return
                binding.progressBar.visibility = View.GONE
                handleFetchError(throwable)
                SnackbarHelper.createRetrySnackbarWithMessage(
                        ArgumentStringIds.recycler_something_went_wrong, binding.scrollView) { loadContestDetail(contestId) }.show()
            }
        }

        // Network work runs on the io scheduler and callbacks run on the main thread, so the view
        // updates in them are made on the UI thread.
        api.fetchContestDetails("https://contest.example/api/v3/contest/dynamic", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contestDisposable!!)
    }

    /**
     * Stores the callback, then launches phone verification with request code 89; onActivityResult
     * passes the returned MobileAuthData to the callback.
     */
    override fun verifyMobile(mobile: String, countryCode: String, isoCode: String, flow: Boolean, onResult: (Int, MobileAuthData?) -> Unit) {
        VerificationAnalytics.trackMobile("contest_verification")
        onMobileResult = onResult
        startActivityForResult(
            ContestVerificationActivity.createPhoneIntent(requireContext(), mobile, countryCode, isoCode),
            89
        )
    }

    /**
     * Only the "button_secondary_secondary" action logs the confirmation and closes the activity;
     * any other action just dismisses the dialog.
     */
    private fun showBackConfirmation() {
        TapAlertFragment.newInstance(
            null,
            getString(StringIds.contest_back_confirmation),
            getString(StringIds.community_btn_cancel),
            getString(StringIds.community_btn_ok),
            DrawableRes.ic_email_logo,
            null
        ) { action, _ ->
            if (action == "button_secondary_secondary") {
                Analytics.trackConfirmBack(contest, TickledPrefs.getUserCountry(requireContext()))
                requireActivity().finish()
            }
        }.show(childFragmentManager, "")
    }

    /**
     * Scrolls one page down toward the form before validating; the Boolean result of
     * validateAndParticipate is not used here.
     */
    private fun scrollToFormAndSubmit() {
        binding.scrollView.pageScroll(View.FOCUS_DOWN)
        validateAndParticipate()
    }

    /**
     * Posting to the main looper makes the progress UI run on the UI thread, whichever thread
     * calls this, including the upload-completion callback.
     */
    private fun participateInContest(params: HashMap<String, String>) {
        Handler(Looper.getMainLooper()).post {
            showParticipationProgress()
        }

        val api = RetrofitFactory.getRetrofit().create(ContestEndPoint::class.java)
        participateDisposable = object : DisposableObserver<Response<String>>() {
            override fun onNext(response: Response<String>) {
                if (isFragmentDetached()) return
                // A successful response is handled only while contest is non-null; participation
                // analytics fire only when the state was 0 before this response.
                if (response.isSuccess()) {
                    contest?.let { contest ->
                        if (contestData?.participationState?.get() == 0) {
                            contest.id?.let { contestId ->
                                Analytics.setContestId(contestId)
                                Analytics.trackParticipation(
                                    contestData?.contest,
                                    TickledPrefs.getUserCountry(requireContext())
                                )
                            } ?: run {
                                Logger.error("ContestDetailFragment", "Contest id null ", Exception("contest id is null"))
                            }
                        }
                        // RESULT_OK lets the launching screen see that a join happened; state 1
                        // then blocks further Join taps and makes back close without confirmation.
                        requireActivity().setResult(Activity.RESULT_OK)
                        contestData?.participationState?.set(1)
                        showRateUsFragment()
                        binding.progressBar.visibility = View.GONE
                        binding.lytFooterButtons.visibility = View.VISIBLE
                    }
                } else {
                    // A non-success response restores the footer so the user can retry, and shows
                    // the server's message.
                    binding.progressBar.visibility = View.GONE
                    binding.lytFooterButtons.visibility = View.VISIBLE
                    SnackbarHelper.createCustomSnackbar(binding.lytFooterButtons, response.getMessage()).show()
                }
            }

            override fun onError(throwable: Throwable) {
                Logger.error("ContestDetailFragment", "Failed to participate in contest ", throwable)
                if (isFragmentDetached()) return
                ToastHelper.showToast(
                    requireContext(), getString(ArgumentStringIds.tapcore_err_something_went_wrong), 2
                )
                binding.progressBar.visibility = View.GONE
                binding.lytFooterButtons.visibility = View.VISIBLE
            }

            // Left empty because onNext and onError already restore the UI.
            override fun onComplete() {}
        }

        api.participate(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(participateDisposable!!)
    }

    /**
     * Returns early on a null or empty description; otherwise renders the HTML in legacy mode,
     * loads inline images through HtmlImageGetter and makes links tappable.
     */
    private fun showFullDescription() {
        val description = contestData?.contest?.fullDescription
        if (TextUtils.isEmpty(description)) {
            return
        }
        // TextUtils.isEmpty has no Kotlin contract, so this explicit null check is what lets
        // description be passed as non-null.
        if (description != null) {
            val spanned: Spanned = HtmlCompat.fromHtml(
                description,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                HtmlImageGetter(binding.lblFullDescriptionLegacy),
                null
            )
            binding.lblFullDescriptionLegacy.apply {
                visibility = View.VISIBLE
                text = spanned
                movementMethod = LinkMovementMethod.getInstance()
            }
            // The footer is shown here as well as after participation results.
            binding.lytFooterButtons.visibility = View.VISIBLE
        }
    }

    /**
     * Runs in onCreateView and again on every bindContest; the empty title leaves the toolbar
     * showing only the navigation icon.
     */
    private fun setupToolbar() {
        setHasOptionsMenu(true)
        binding.toolbar.let {
            setSupportActionBar(it)
            supportActionBar?.title = ""
        }
        binding.toolbar.setNavigationIcon(ContestDrawableRes.ic_arrow_background)
    }

    /**
     * Adds the dialog through a child transaction under a fixed tag, passing the contest, its
     * slug, its invite text and contestId.
     */
    private fun showRateUsFragment() {
        val rateUsFragment: ContestRateUsDialog = ContestRateUsDialog.newInstance(
            contestData?.contest, contestData?.contest?.slug, contestData?.contest?.inviteText, this.contestId
        )
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(rateUsFragment, "contestRateUsFragment")
        transaction.commit()
    }

    /**
     * Usually runs twice: once with the argument model and once with the fetched one. Each run
     * creates a new ContestItem and rebinds the layout and buttons.
     */
    private fun bindContest(contest: ContestModel) {
        this.contest = contest
        contestData = ContestItem(requireContext(), contest, Glide.with(this@ContestDetailFragment))
        binding.setContestItem(contestData)
        showFullDescription()
        binding.btnJoin.visibility = View.VISIBLE
        binding.btnInvite.visibility = View.VISIBLE

        setupToolbar()

        binding.btnJoin.setOnClickListener(this)
        binding.btnInvite.setOnClickListener(this)

        // Field views are rebuilt only for a non-empty list on a contest whose form is not
        // disabled; removeAllViews keeps a rebind from stacking a second set.
        contest.fieldList?.let {
            formFieldList.addAll(it)

            if (!it.isNullOrEmpty() && !contest.isFormDisabled) {
                binding.lytContestFields.removeAllViews()
                DefaultFieldFactory.addFieldViews(
                    this,
                    requireContext(),
                    binding.lytContestFields, it, null
                )
            }
        }
    }

    /**
     * A result of 1 stores the data-sharing choice, marks the popup as shown and clicks Join again
     * programmatically so the join flow continues; other results do nothing.
     */
    override fun onResult(result: Int) {
        if (result == 1) {
            TickledPrefs.setDataSharingEnabled(requireContext(), result)
            viewModel.markPopupShown(requireContext(), 1)
            binding.btnJoin.performClick()
        }
    }

    /**
     * Same pattern as verifyMobile, using request code 88 for email verification.
     */
    override fun sendOtp(email: String, flow: Boolean, onResult: (Int, String?) -> Unit) {
        VerificationAnalytics.trackEmail("contest_verification")
        onEmailResult = onResult
        startActivityForResult(ContestVerificationActivity.createEmailIntent(requireContext(), email), 88)
    }

    /**
     * Sends each result to the callback waiting for its request code; data is null when the
     * activity returns nothing, so the callback gets a null value with the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            88 -> {
                val email = data?.getStringExtra(resources.getString(ArgumentStringIds.args_uv_email))
                onEmailResult?.invoke(resultCode, email)
                onEmailResult = null
            }
            89 -> {
                val phoneData = data?.getParcelableExtra<MobileAuthData>(resources.getString(ArgumentStringIds.args_uv_mobile))
                onMobileResult?.invoke(resultCode, phoneData)
                onMobileResult = null
            }
        }
    }

    override fun onClick(view: View) {
        hideKeyboard()
        // Clicks are ignored until bindContest has produced contestData.
        val contest = contestData?.contest ?: return

        if (view == binding.btnJoin) {
            // A participationState of 1 means this user has already joined, so Join does nothing.
            if (contestData?.participationState?.get() == 1) {
                return
            }

            // Without data sharing enabled, Join stops here. The non-cancelable popup appears only
            // when stored popup data is non-empty, and its onResult can re-trigger Join.
            if (1 != TickledPrefs.getDataSharingEnabled(requireContext())) {
                if (!TextUtils.isEmpty(TickledPrefs.getDataSharingData(requireContext()))) {
                    val popup = FeatureGateDataSharingPopup.newInstance("Contest Details")
                    popup.setCancelable(false)
                    popup.show(childFragmentManager, "")
                    popup.setListener(this)
                }
                return
            }

            // Submission runs only when isExpired is 0, but the open and join analytics below fire
            // either way.
            if (contest.isExpired == 0) {
                scrollToFormAndSubmit()
            }
            Analytics.trackContestOpen(contestId)
            Analytics.trackJoinClick(this.contest, TickledPrefs.getUserCountry(requireContext()))

        } else {
            // Only Join and Invite get this listener, so every other click is an Invite.
            ShareHelper.shareInvite(requireContext(), contest.inviteText)
            Analytics.trackInviteClick(contestId)
            Analytics.trackShare(
                this@ContestDetailFragment.contest,
                TickledPrefs.getUserCountry(requireContext())
            )
        }
    }

    /**
     * These keys must match the ones written by newInstance; a missing source falls back to the
     * default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            contestId = it.getInt("extra_contest_id")
            isActive = it.getBoolean("is_active_contest")
            contest = it.getParcelable("extra_contest_model")
            contestSource = it.getString("contest_source") ?: "explore TAP"
        }
    }

    /**
     * Inflates the data-bound layout and wires toolbar icon switching and the back handling. The
     * back callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, ContestLayoutRes.layout_contest_detail, container, false)
        setupToolbar()
        viewModel = ViewModelProvider(this).get(ContestViewModel::class.java)

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            updateNavigationIcon(appBar, verticalOffset)
        })
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // After joining, back closes at once; before that, it asks for confirmation.
                if (contestData?.participationState?.get() == 1) {
                    requireActivity().finish()
                } else {
                    showBackConfirmation()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (isActive) {
            Analytics.setScreenName("ContestDetailFragment")
        } else {
            Analytics.clearScreenName()
        }
    }

    /**
     * Disposing means no further callbacks, so when a participation request is cancelled its
     * progress UI is reset here.
     */
    override fun onStop() {
        super.onStop()
        if (contestDisposable != null && !contestDisposable!!.isDisposed()) {
            contestDisposable!!.dispose()
            contestDisposable = null
        }
        if (participateDisposable != null && !participateDisposable!!.isDisposed()) {
            participateDisposable!!.dispose()
            participateDisposable = null
            binding.progressBar.visibility = View.GONE
            binding.lytFooterButtons.visibility = View.VISIBLE
        }
    }

    /**
     * Binds the cached model first so the screen has content, then always fetches the latest
     * detail.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contest?.let { bindContest(it) }
        loadContestDetail(contestId)
    }

    /**
     * Finds the child view whose FormFields tag, stored under the pb_hashtags key, has the same
     * key. It then sets the input text, the value tag (or "" when empty) and the key_city_id tag.
     */
    override fun updateFormField(field: FormFields) {
        for (i in 0 until binding.lytContestFields.childCount) {
            val child: View? = binding.lytContestFields.getChildAt(i)
            val childField: FormFields? = child?.getTag(ArgumentStringIds.pb_hashtags) as FormFields?
            if (childField != null && childField.key == field.key) {
                val et: EditText? = child.findViewById<TextInputEditText>(IdResources.et_input)
                et?.setText(field.value.toString())
                if (!TextUtils.isEmpty(field.value)) {
                    child.tag = field.value
                } else {
                    child.tag = ""
                }
                child.setTag(ArgumentStringIds.key_city_id, field.keyCityId)
            }
        }
    }

    /**
     * Left empty, so field clicks have no effect on this screen.
     */
    override fun onFieldClicked(field: FormFields, view: View) {
    }

    companion object {

        /**
         * Packs every argument into the Bundle under fixed keys; onCreate reads the contest id,
         * active flag, model and source back from it.
         */
        fun newInstance(
            contestId: Int,
            model: ContestModel?,
            isFromNotifications: Boolean,
            showPopup: Boolean,
            parameters: HashMap<String, String>?,
            callingApi: String?,
            isActive: Boolean
        ): ContestDetailFragment {
            val args = Bundle()
            args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotifications)
            args.putInt("extra_contest_id", contestId)
            args.putParcelable("extra_contest_model", model)
            args.putBoolean("showPopup", showPopup)
            args.putBoolean("is_active_contest", isActive)
            args.putSerializable("popup_parameter", parameters)
            args.putString("contest_source", callingApi)
            val fragment = ContestDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
