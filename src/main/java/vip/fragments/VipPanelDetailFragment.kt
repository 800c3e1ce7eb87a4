/*
 * Shows one VIP panel job: it loads the job's detail page into a WebView and sets up an apply
 * button whose label, enabled state and click action come from the loaded job. The job id and
 * tracking strings arrive as arguments from newInstance and are read in onAttach. The view model
 * is created in onCreate, the binding in onCreateView, and the load starts in onViewCreated.
 * loadJobDetail observes the view model's result and passes each state to handleDetailState, which
 * shows either the content or the shared error layout. Back presses step back through the WebView
 * history before closing the activity, and results from the submission screen either close it or
 * reload the job.
 */
package vip.fragments

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.ResponseModel
import com.dallenia.vip.members.data.models.VIPJobDetail
import com.dallenia.vip.members.ui.activities.HowItWorksWebViewActivity
import com.dallenia.vip.members.ui.activities.VIPPanelSubmissionActivity
import com.dallenia.vip.members.ui.activities.VipRedeemCreditActivity
import animation.loadBlurredImage
import animation.setGone
import animation.setVisible
import app.base3.BaseFragment
import app.common2.ColorResources
import app.common2.NetworkUtils
import app.common2.ToastHelper
import repository.VIPInteractorViewModel as VipInteractorViewModel
import app.deeplink2.UrlUtils
import app.log.Logger
import app.prefs.TickledPrefs as AppPrefs
import app.vip.ui.PanelDetailBinding
import com.velvovan.app.R.color as AppColors
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.menu as AppMenus
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.id as Id
import webview.CoreWebViewHelper
import viewmodel.BaseErrorViewModel
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import vip.VipAnalytics

/**
 * The click listener interface is used only for the retry button in the error layout; the apply
 * button gets lambda listeners in handleDetailState.
 */
class VipPanelDetailFragment : BaseFragment(), View.OnClickListener {

    lateinit var mBinding: PanelDetailBinding
    lateinit var interactor: VipInteractorViewModel

    /**
     * "-1" is the fallback when the argument is missing, and onActivityResult uses the same value
     * to mean that no job id was returned.
     */
    var campaignId: String = "-1"
    var source: String? = null
    var jobName: String? = null
    var jobCategory: String? = null
    /**
     * Drives the bound error layout; it is set to type 0 on creation and on the offline path, and
     * to type 1 after a Failure or Error state.
     */
    var errorHelper: BaseErrorViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, AppLayouts.fragment_panel_detail, container, false)
        mBinding.errorLayout.btnRetry.setOnClickListener(this)
        errorHelper = ViewModelProvider(this).get(BaseErrorViewModel::class.java)
        errorHelper?.setErrorType(requireContext(), 0)
        mBinding.errorLayout.setViewModel(errorHelper)
        return mBinding.root
    }

    /**
     * onAttach runs before onCreate and onViewCreated, so these fields are filled in before the
     * first load and before the analytics call in onResume.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            campaignId = it.getString("campaign_id") ?: "-1"
            source = it.getString("source")
            jobName = it.getString("job_name")
            jobCategory = it.getString("job_category")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the info item does not
        // appear.
        setHasOptionsMenu(true)
        loadJobDetail(campaignId)
        setupToolbar()
    }

    /**
     * Retry always reloads the original campaignId, not a job id returned through
     * onActivityResult.
     */
    override fun onClick(view: View) {
        if (view.id == Id.btn_retry) {
            loadJobDetail(campaignId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this fragment and is built with the application context, so
        // it survives configuration changes and does not keep a reference to the activity.
        interactor = ViewModelProvider(this, SavedStateViewModelFactory(
            requireContext().applicationContext as Application, this)
        )[VipInteractorViewModel::class.java]

        // The callback is tied to this fragment's lifecycle, so it only intercepts back presses
        // while the fragment is started; the toolbar's home item takes the same path.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackNavigation()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(AppMenus.campaign_detail_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The info item does nothing when no how-it-works URL is stored.
        if (item.itemId == Id.menu_info) {
            val url = AppPrefs.getVipHowItWorksUrl(requireContext())
            if (url != null) {
                startActivity(HowItWorksWebViewActivity.createIntent(requireContext(), url, getString(AppStrings.vip_how_it_works), false))
            }
        } else if (item.itemId == android.R.id.home) {
            handleBackNavigation()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the submission screen, so each
        // return logs another visit.
        VipAnalytics.trackVipJobDetailVisit(
            source, campaignId, jobName, jobCategory, "form survey", "VipPanelDetailFragment")
    }

    override fun onStart() {
        super.onStart()
        // Both click handlers set isClickable to false to block a second tap; coming back to this
        // screen turns clicks on again.
        mBinding.btnApply.isClickable = true
    }

    private fun setupToolbar() {
        setSupportToolbar(mBinding.toolbarLayout.toolbar)
        val supportActionBar = actionBarCompat
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(AppDrawables.ic_back_arrow)
        supportActionBar?.title = getString(AppStrings.vip_panel_details_title)
    }

    private fun loadJobDetail(jobId: String) {
        // Without a network, no request is made; the error layout is shown and retry calls this
        // method again.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            interactor.returnVipPanelJobDetail(jobId).observe(viewLifecycleOwner) { state: Resource<*> ->
                handleDetailState(
                    state
                )
            }
        } else {
            errorHelper?.setErrorType(requireContext(), 0)
            mBinding.errorLayout.layoutError.visibility = View.VISIBLE
            mBinding.lytWebView.setGone()
        }
    }

    private fun handleDetailState(state: Resource<*>) {
        // Each branch returns before touching the binding when isViewUnavailable reports true,
        // because the result can arrive after the view is gone.
        if (state is Success<*>) {
            if (isViewUnavailable()) return
            mBinding.errorLayout.layoutError.visibility = View.GONE
            mBinding.lytWebView.setVisible()
            mBinding.webView.setVisible()
            mBinding.bottomLayout.setVisible()

            // The button starts enabled here; the isActive check below may disable it again.
            mBinding.btnApply.isEnabled = true
            mBinding.btnApply.isActivated = true

            // The Success payload is a Response that wraps the job. If jobDetail is null, the
            // button keeps its layout label and gets no click listener.
            val jobDetail = (state.data as Response<*>).data as VIPJobDetail?
            jobDetail?.webViewJobDetail?.let { loadWebView(it) }
            mBinding.pointImg.loadBlurredImage(
                Glide.with(this), jobDetail?.paymentTypeImage)
            mBinding.pointText.text = jobDetail?.paymentString
            mBinding.btnApply.setVisible()
            mBinding.progressBtn.setGone()

            if (jobDetail != null) {
                mBinding.btnApply.text = jobDetail.surveyButtonLabel
                // For example, isActive 1 enables the button, while 0 or a negative value disables
                // it and turns it grey.
                if (jobDetail.isActive > 0) {
                    mBinding.btnApply.isEnabled = true
                } else {
                    mBinding.btnApply.isEnabled = false
                    mBinding.btnApply.setBackgroundColor(ColorResources.getColor(AppColors.view_disabled_grey))
                }
                // hasApplied 1 makes the button close the screen. Any other value opens the
                // submission screen, but only when a submission URL exists; otherwise no listener
                // is set.
                if (jobDetail.hasApplied == 1) {
                    mBinding.btnApply.setOnClickListener { v: View -> onDoneClick(v) }
                } else {
                    val submissionUrl = jobDetail.webViewJobSubmission
                    if (submissionUrl != null) mBinding.btnApply.setOnClickListener { v: View ->
                        onSubmissionClick(submissionUrl, jobDetail, v) }
                }
            }
        } else if (state is Failure<*>) {
            if (isViewUnavailable()) return
            mBinding.progressBar.setGone()
            mBinding.webView.setGone()
            mBinding.bottomLayout.setGone()
            errorHelper?.setErrorType(requireContext(), 1)
            mBinding.errorLayout.layoutError.setVisible()
        } else if (state is Error<*>) {
            if (isViewUnavailable()) return
            // The Response is assigned to a ResponseModel? variable, so it must be a subtype of
            // it; the message may be null, and the toast is still called.
            val model: ResponseModel? = state.data as Response<*>?
            ToastHelper.showToast(requireContext(), model?.message, 2)
            mBinding.progressBar.setGone()
            mBinding.webView.setGone()
            mBinding.bottomLayout.setGone()
            errorHelper?.setErrorType(requireContext(), 1)
            mBinding.errorLayout.layoutError.setVisible()
        }
    }

    private fun onDoneClick(view: View) {
        mBinding.btnApply.isClickable = false
        VipAnalytics.trackStartAnotherVipJob("VipPanelDetailFragment")
        requireActivity().finish()
    }

    private fun onSubmissionClick(submissionUrl: String, jobDetail: VIPJobDetail, view: View) {
        mBinding.btnApply.isClickable = false
        val title = getString(AppStrings.vip_submission)
        // Request code 90 is not checked in onActivityResult; only the result code decides what
        // happens.
        startActivityForResult(
            VIPPanelSubmissionActivity.newIntent(
                requireContext(), submissionUrl, title, campaignId, jobDetail.paymentType, jobDetail.paymentValue, jobDetail.isExternalSurvey),
            90
        )
    }

    private fun handleBackNavigation() {
        // One back press undoes one WebView navigation. The activity closes only when there is no
        // page history left.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            requireActivity().finish()
        }
    }

    private fun loadWebView(webViewUrl: String?) {
        // isEmpty also covers null, which is why the non-null assertion below cannot fail.
        if (TextUtils.isEmpty(webViewUrl)) {
            ToastHelper.showToast(requireContext(), getString(AppStrings.recycler_content_unavailable), 2)
            mBinding.progressBar.setGone()
            return
        }
        Logger.info("VipPanelDetailFragment", "Web Url passed to web view: $webViewUrl")
        mBinding.webView.loadUrl(webViewUrl!!)

        // The helper is attached before it is configured, using the same WebView the URL was just
        // sent to.
        val webViewHelper = CoreWebViewHelper(mBinding.webView)
        webViewHelper.attach(requireContext())
        webViewHelper.configure()

        // The progress bar is shown when each page starts loading and hidden when it finishes, so
        // it follows every navigation.
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                mBinding.progressBar.setGone()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mBinding.progressBar.setVisible()
            }

            // Each link is converted by UrlUtils.toWebViewUri and loaded in this same WebView.
            // Returning true stops the WebView from also loading the original link. A null request
            // falls back to the default handling.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return if (request != null) {
                    val uri = request.url
                    view?.loadUrl(UrlUtils.toWebViewUri(requireContext(), uri).toString())
                    true
                } else {
                    false
                }
            }

            // Older platforms call this String overload instead, so it repeats the same
            // conversion.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url != null) {
                    val uri = Uri.parse(url)
                    view?.loadUrl(UrlUtils.toWebViewUri(requireContext(), uri).toString())
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Result 2 closes the host activity. Result 3 reloads the returned job and opens redeem credit
     * with "vip_panel". For example, result 3 with no extra gives "-1", which skips the reload but
     * still opens the redeem screen. Other result codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2) {
            requireActivity().finish()
        } else if (resultCode == 3) {
            val jobId = data?.getStringExtra("panel_job_id") ?: "-1"
            if (jobId != "-1") loadJobDetail(jobId)
            startActivity(VipRedeemCreditActivity.newIntent(requireContext(), "vip_panel"))
        }
    }

    companion object {
        /**
         * Writes the four keys that onAttach reads back; null values are stored as null, and a
         * missing campaign id later becomes "-1".
         */
        fun newInstance(jobId: String, source: String?, jobName: String?, jobCategory: String?): VipPanelDetailFragment {

            val fragment = VipPanelDetailFragment()
            val args = Bundle()
            args.putString("campaign_id", jobId)
            args.putString("source", source)
            args.putString("job_name", jobName)
            args.putString("job_category", jobCategory)
            fragment.arguments = args
            return fragment
        }
    }
}
