/*
 * Shows a campaign's terms page in a WebView and, once the user agrees, records acceptance and
 * opens the content submission screen. The campaign id and job category come from the fragment
 * arguments and are used by the interactor's fetch and accept calls and by analytics. The success
 * and failure URLs are stored from the terms response and later passed to the submission activity,
 * so they stay null if the user accepts before the terms have loaded. The error view's retry
 * button and the back handling both drive the same load and navigation helpers.
 */
package vip.fragments

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import animation.setGone
import animation.setVisible
import app.base3.BaseFragment
import app.common2.NetworkUtils
import app.common2.ToastHelper
import repository.VIPInteractorViewModel as VipInteractorViewModel
import app.deeplink2.UrlUtils
import viewmodel.BaseErrorViewModel
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.id as Id
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.vip.ui.TermsConditionBinding
import webview.CoreWebViewHelper
import com.dallenia.utils.network.Response
import com.dallenia.vip.members.data.models.VipAcceptTermsResponse
import com.dallenia.vip.members.data.models.VipTermsResponse
import com.dallenia.vip.members.ui.activities.ContentCreatorSubmissionActivity
import vip.VipAnalytics

class TermsConditionFragment : BaseFragment(), View.OnClickListener {

    private var viewModel: BaseErrorViewModel? = null
    private lateinit var interactor: VipInteractorViewModel
    /**
     * Falls back to "-1" when no campaign id argument is given; this value then goes to the fetch,
     * the accept call and analytics unchanged.
     */
    private var campaignId: String = "-1"
    private var jobCategory: String? = null
    /**
     * Set only by a successful terms response, together with failureUrl; otherwise both stay null
     * and are passed to the submission activity as null.
     */
    private var successUrl: String? = null
    private var failureUrl: String? = null
    private lateinit var mBinding: TermsConditionBinding
    private lateinit var coreWebViewHelper: CoreWebViewHelper

    /**
     * Arguments are read here, before onCreate, using the same keys that newInstance writes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            campaignId = it.getString("campaign_id") ?: "-1"
            jobCategory = it.getString("job_category")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as Application
        // The factory gets this fragment as the saved-state owner, so the interactor is scoped to
        // the fragment and survives configuration changes.
        val factory = SavedStateViewModelFactory(application, this)
        interactor = ViewModelProvider(this, factory).get(VipInteractorViewModel::class.java)
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Back presses walk the WebView's own history first and close the host activity
                // only when there is none left.
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            AppLayouts.fragment_terms_condition,
            container,
            false
        )
        mBinding.errorView.btnRetry.setOnClickListener(this)
        viewModel = ViewModelProvider(this).get(BaseErrorViewModel::class.java)
        // The same type 0 is set again by showNoInternet, while showError switches it to 1.
        viewModel?.setErrorType(requireContext(),0)
        mBinding.errorView.viewModel = viewModel
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so the toolbar's home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        loadTerms()
        setupToolbar()
        setupApplyListener()
    }

    private fun setupToolbar() {
        setSupportActionBar(mBinding.toolbarLayout.toolbar)
        val actionBar = getSupportActionBar()
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setHomeAsUpIndicator(AppDrawables.ic_back_arrow)
        actionBar?.setTitle(resources.getString(AppStrings.vip_job_terms_condition_title))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is handled here, but the call still falls through to super, so the return value
        // comes from the base class.
        if (item.itemId == android.R.id.home)
            navigateBack()
        return super.onOptionsItemSelected(item)
    }

    private fun navigateBack() {
        val webView = mBinding.webView
        if (webView.canGoBack())
            webView.goBack()
        else
            requireActivity().finish()
    }

    private fun loadTerms() {
        // Only shows the error layout when offline; the fetch below still runs, and a later
        // Success hides the error and shows the content again.
        showNoInternet()
        // Observed with the view lifecycle owner, so callbacks stop once the view is destroyed;
        // retry calls this method again.
        interactor.fetchTermsAndCondition(campaignId).observe(viewLifecycleOwner) {
            onTermsResponse(it)
        }
    }

    private fun showNoInternet() {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            viewModel?.setErrorType(requireContext(), 0)
            mBinding.errorView.layoutError.visibility = View.VISIBLE
            mBinding.lytWebView.setGone()
        }
    }

    /**
     * Handles only Success, Failure and Error; any other Resource is ignored and leaves the
     * current views as they are.
     */
    private fun onTermsResponse(d: Resource<*>) {
        if (d is Success<*>) {
            mBinding.errorView.layoutError.visibility = View.GONE
            showContent()
            // The inner data can be null, in which case no page loads, the button text becomes
            // null and both URLs are cleared.
            val resp = (d.data as Response<VipTermsResponse?>).data
            // A null terms URL skips loading entirely, while an empty one reaches loadWebPage and
            // triggers its toast.
            resp?.webviewTerms?.let { loadWebPage(it) }
            mBinding.btnApply.text = resp?.ctaLabel
            successUrl = resp?.submissionWebviewSuccessUrl
            failureUrl = resp?.submissionWebviewFailureUrl
        } else if (d is Failure<*>) {
            showError()
        } else if (d is Error<*>) {
            // Error may carry a server Response whose message is toasted before showing the same
            // error layout that Failure uses.
            val resp = d.data as Response<*>?
            ToastHelper.showToast(requireContext(), resp?.message, 2)
            showError()
        }

    }

    private fun showContent() {
        mBinding.lytWebView.setVisible()
        mBinding.webView.setVisible()
        mBinding.bottomLayout.setVisible()
        mBinding.btnApply.setVisible()
        mBinding.progressBtn.setGone()
        mBinding.btnApply.isEnabled = true
        mBinding.btnApply.isActivated = true
    }

    /**
     * Unlike showNoInternet this leaves lytWebView untouched and hides only the WebView and bottom
     * bar.
     */
    private fun showError() {
        mBinding.progressBar.setGone()
        mBinding.webView.setGone()
        mBinding.bottomLayout.setGone()
        viewModel?.setErrorType(requireContext(), 1)
        mBinding.errorView.layoutError.setVisible()
    }

    private fun loadWebPage(url: String) {
        // For an empty URL the method shows a toast, hides the progress bar and returns before the
        // helper or client is set up.
        if (TextUtils.isEmpty(url)) {
            ToastHelper.showToast(
                requireContext(),
                resources.getString(AppStrings.recycler_content_unavailable),
                2
            )
            mBinding.progressBar.setGone()
            return
        }
        coreWebViewHelper = CoreWebViewHelper(mBinding.webView)
        // The helper's headers are sent only with this first request; links followed later are
        // reloaded by shouldOverrideUrlLoading without them.
        mBinding.webView.loadUrl(url, coreWebViewHelper.getHeaders(requireContext()))
        coreWebViewHelper.attach(requireContext())
        coreWebViewHelper.configure()
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mBinding.progressBar.setGone()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mBinding.progressBar.setVisible()
            }

            // Loads the link after converting it for use inside the web view
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Each link is converted by UrlUtils and loaded again; returning true tells the
                // WebView not to load the original request itself, and a null request falls back
                // to default handling.
                request?.apply {
                    view?.loadUrl(UrlUtils.toWebViewUri(this@TermsConditionFragment.requireContext(),this.url).toString())
                }
                return request != null
            }

            // Older String-based overload with the same behaviour, parsing the URL into a Uri
            // before conversion.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.apply {
                    val uri = Uri.parse(url)
                    view?.loadUrl(UrlUtils.toWebViewUri(this@TermsConditionFragment.requireContext(),uri).toString())
                }
                return url != null
            }
        }
    }

    private fun setupApplyListener() {
        mBinding.btnApply.setOnClickListener {
            onApplyClick(it)
        }
    }

    private fun onApplyClick(it: View) {
        // Tracked on every tap before the request, whether or not acceptance later succeeds.
        VipAnalytics.trackAgreeAndContinue(campaignId, jobCategory)
        // Each tap starts a new accept request, since the button is not disabled while one is
        // pending.
        interactor.acceptJobTerms(campaignId, "vip_content").observe(viewLifecycleOwner){
            onApplyResult(it)
        }
    }

    private fun onApplyResult(d: Resource<*>) {
        if (d is Success<*>) {
            // finish() only schedules the activity to close, so requireContext and startActivity
            // still work on the following lines.
            requireActivity().finish()
            val resp = (d.data as Response<VipAcceptTermsResponse?>).data
            startActivity(
                ContentCreatorSubmissionActivity.newIntent(
                    requireContext(), campaignId,
                    resp?.nextScreen,
                    successUrl,
                    failureUrl
                )
            )
        } else if (d is Error<*>) {
            val resp = d.data as Response<*>?
            ToastHelper.showToast(requireContext(), resp?.message, 2)
        } else if (d is Failure<*>) {
            // Failure has no server message, so a generic string is shown instead.
            ToastHelper.showToast(
                requireContext(),
                resources.getString(AppStrings.recycler_something_went_wrong),
                2
            )
        }


    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the retry button is handled; it reruns the network check and the terms fetch.
            Id.btn_retry -> loadTerms()
        }
    }

    companion object {

        /**
         * The job id is stored under "campaign_id", the key onAttach reads.
         */
        fun newInstance(jobId: String, jobCategory: String?) = TermsConditionFragment().apply {
            arguments = Bundle().apply {
                putString("campaign_id", jobId)
                putString("job_category", jobCategory)
            }
        }
    }
}
