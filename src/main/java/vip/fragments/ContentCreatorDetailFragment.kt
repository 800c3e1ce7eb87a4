/*
 * Shows one content creator job as a web page with an apply button whose action depends on the
 * job's state. onAttach reads the campaign id and published flag from the arguments. onCreate
 * builds the interactor view model and the back handler. onCreateView inflates the binding and the
 * status view. onViewCreated then calls loadJobDetail, whose observer either fills the page,
 * image, title and button on Success or shows the error layout on Failure or Error. Screens
 * launched with request code 100 come back through onActivityResult, which reloads the detail and
 * can pass a result on to the host activity.
 */
package vip.fragments

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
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
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.dallenia.vip.members.data.models.CtaDetails
import com.dallenia.vip.members.ui.activities.ContentCreatorSubmissionActivity
import com.dallenia.vip.members.ui.activities.ContentCreatorTermsActivity
import com.dallenia.vip.members.ui.activities.HowItWorksWebViewActivity

import app.vip.ui.WebPageBaseBinding
import app.base3.BaseFragment
import app.common2.ColorResources
import app.common2.NetworkUtils
import app.common2.ToastHelper
import repository.VIPInteractorViewModel as VipInteractorViewModel
import app.deeplink2.DeepLinkHelper
import app.prefs.TickledPrefs as AppPrefs
import animation.loadBlurredImage as loadBlurredImageDefaults
import animation.setGone
import animation.setVisible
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
import resource.Success
import vip.VipAnalytics

/**
 * Fragment that also serves as the click listener for the status view's retry button.
 */
class ContentCreatorDetailFragment : BaseFragment(), View.OnClickListener {

    /**
     * Inflated in onCreateView, so loadJobDetail and navigateBack must only run once the view
     * exists, or the lateinit access throws.
     */
    private lateinit var mBinding: WebPageBaseBinding
    /**
     * Created in onCreateView; the code passes it 0 when there is no network and 1 after a failed
     * load.
     */
    private var viewStateManager: BaseErrorViewModel? = null
    private lateinit var interactor: VipInteractorViewModel
    /**
     * Assigned only when a non-empty detail URL arrives, and replaced with a new helper on every
     * such load.
     */
    private lateinit var coreWebViewHelper: CoreWebViewHelper
    /**
     * Stays "-1" when the arguments are missing or hold no id, and is then sent to the interactor
     * unchanged.
     */
    private var campaignId: String = "-1"
    /**
     * Null until the first successful load; it is passed to analytics and to the terms screen.
     */
    private var category: String? = null
    /**
     * Starts from the arguments but is overwritten on each Success, and the apply listener reads
     * it at click time.
     */
    private var isPublished: Boolean = false

    /**
     * Navigates the user back in the WebView if possible, otherwise finishes the activity.
     */
    private fun navigateBack() {
        // Steps back through the WebView's history first, so the activity is finished only when
        // there is no earlier page.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            activity?.finish()
        }
    }

    companion object {
        /**
         * The bundle keys must match the ones read in onAttach, or the fragment falls back to its
         * defaults.
         */
        fun newInstance(jobId: String, isPublished: Boolean): ContentCreatorDetailFragment {
            val fragment = ContentCreatorDetailFragment()
            val bundle = Bundle()
            bundle.putString("campaign_id", jobId)
            bundle.putBoolean("is_published", isPublished)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The detail is reloaded whatever the result code, so returning from the terms or
        // submission screen always refreshes the button state.
        loadJobDetail(campaignId)
        // Only result code 100 is forwarded: the host activity then gets 100 with this campaign
        // id, for example "42", as an extra.
        if (resultCode == 100) {
            activity?.let {
                val intent = Intent()
                intent.putExtra("campaign_id", campaignId)
                it.setResult(100, intent)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With null arguments both fields keep their defaults of "-1" and false.
        arguments?.let { bundle ->
            campaignId = bundle.getString("campaign_id") ?: "-1"
            isPublished = bundle.getBoolean("is_published")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Retry runs the same load as the first one, including the offline check.
            Id.btn_retry -> loadJobDetail(campaignId)
        }
    }

    /**
     * Initializes the fragment and sets up the back pressed callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireContext().applicationContext as Application
        val factory = SavedStateViewModelFactory(application, this)
        // The factory ties the view model to this fragment's saved state, so the provider returns
        // the same instance across configuration changes.
        interactor = ViewModelProvider(this, factory)[VipInteractorViewModel::class.java]

        // The callback is enabled from the start and bound to this fragment's lifecycle, so every
        // back press goes through navigateBack while the fragment is active.
        activity?.onBackPressedDispatcher?.let { dispatcher ->
            dispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(AppMenus.campaign_detail_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        mBinding = DataBindingUtil.inflate(inflater, AppLayouts.fragment_content_creator_detail, container, false)
        mBinding.statusView.btnRetry.setOnClickListener(this)
        viewStateManager = ViewModelProvider(this)[BaseErrorViewModel::class.java]
        // Starts the status view in state 0 before any load result arrives.
        viewStateManager?.updateState(requireContext(), 0)
        mBinding.statusView.setViewModel(viewStateManager)
        return mBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == Id.menu_info) {
            // The info item does nothing when no how-it-works URL is stored.
            AppPrefs.getVipHowItWorksUrl(requireContext())?.let {
                startActivity(
                    HowItWorksWebViewActivity.createIntent(
                        requireContext(),
                        it,
                        getString(AppStrings.vip_how_it_works),
                        false
                    )
                )
            }
        } else if (item.itemId == android.R.id.home) {
            navigateBack()
        }
        // The superclass result is returned for every item, including the two handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so the framework calls onCreateOptionsMenu and routes item clicks here.
        setHasOptionsMenu(true)
        // The load starts before the toolbar is set up; both only need the binding made in
        // onCreateView.
        loadJobDetail(campaignId)
        setupToolbar()
    }

    private fun showErrorState() {
        mBinding.progressBar.setGone()
        mBinding.webView.setGone()
        mBinding.bottomLayout.setGone()
        // Hides progress, page and bottom bar before showing the error layout, so only the retry
        // view remains.
        viewStateManager?.updateState(requireContext(), 1)
        mBinding.statusView.layoutError.setVisible()
    }

    private fun showOfflineStateIfNeeded() {
        // Only shows the offline layout; loadJobDetail still sends the request afterwards.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            viewStateManager?.updateState(requireContext(), 0)
            mBinding.statusView.layoutError.visibility = View.VISIBLE
            mBinding.lytWebView.setGone()
        }
    }

    private fun loadJobDetail(campaignId: String) {
        showOfflineStateIfNeeded()
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        interactor.returnContentCreatorJobDetail(campaignId).observe(viewLifecycleOwner) { state ->
            when (state) {
                is Success -> {
                    mBinding.statusView.layoutError.visibility = View.GONE
                    mBinding.lytWebView.setVisible()
                    mBinding.webView.setVisible()
                    mBinding.bottomLayout.setVisible()
                    // The button is enabled again on every success and disabled below only for
                    // status 6, so a later status change re-enables it.
                    mBinding.btnApply.isEnabled = true
                    mBinding.btnApply.isActivated = true
                    // For example, status 1 sets isPublished to true, so a click opens the next
                    // screen instead of starting a submission.
                    isPublished =
                        state.data.data?.applicationStatus == 1
                    category = state.data.data?.category
                    state.data.data?.let { data ->
                        if (data.applicationStatus == 6) {
                            mBinding.btnApply.isEnabled = false
                            mBinding.btnApply.setBackgroundColor(
                                ColorResources.getColor(
                                    AppColors.view_disabled_grey
                                )
                            )
                        }
                        // Bind CTA button data
                        bindCtaButton(data.ctaDetails)

                        // A missing flag counts as not accepted, which sends the click to the
                        // terms screen.
                        val isTermsAccepted = state.data.data?.isTermsAccepted ?: false
                        bindApplyButton(
                            data.nextScreen,
                            data.submissionWebviewSuccessUrl,
                            data.submissionWebviewFailureUrl,
                            isTermsAccepted
                        )
                    }

                    state.data.data?.let {
                        // A null URL skips the page load entirely, and the progress bar is left as
                        // it was.
                        it.webViewJobDetail?.let { webViewUrl ->
                            loadWebViewContent(webViewUrl)
                        }
                    }

                    // Glide is bound to this fragment, so the image request follows its lifecycle.
                    mBinding.pointImg.loadBlurredImageDefaults(
                        Glide.with(this),
                        state.data.data?.paymentTypeImage
                    )

                    mBinding.titleText.text = state.data.data?.paymentString
                    mBinding.btnApply.setVisible()
                    // Hides the button's progress indicator now that the button is usable.
                    mBinding.progressBtn.setGone()
                }

                is Failure -> {
                    showErrorState()
                }

                is Error -> {
                    ToastHelper.showToast(
                        requireContext(),
                        state.data?.message,
                        2
                    )
                    // A toast is shown first with the error's message, which may be null.
                    showErrorState()
                }

                else -> {}
            }
        }
    }

    private fun setupToolbar() {
        // The toolbar is handed to the base class first, so supportActionBar is non-null in the
        // block below.
        setSupportToolbar(mBinding.toolbar.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(AppDrawables.ic_back_arrow)
            title = getString(AppStrings.vip_cc_job_detail)
        }
    }

    private fun loadWebViewContent(url: String) {
        // An empty URL shows a toast and hides the progress bar, but leaves the WebView visible as
        // the Success branch set it.
        if (TextUtils.isEmpty(url)) {
            ToastHelper.showToast(
                requireContext(),
                getString(AppStrings.recycler_content_unavailable),
                2
            )
            mBinding.progressBar.setGone()
        } else {
            coreWebViewHelper = CoreWebViewHelper(mBinding.webView)
            // The helper's headers go with the first request; attach and configure run after
            // loadUrl has been called.
            mBinding.webView.loadUrl(url, coreWebViewHelper.getHeaders(requireContext()))
            coreWebViewHelper.attach(requireContext())
            coreWebViewHelper.configure()
            // Links opened from the page go to a custom tab instead of the WebView
            mBinding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    mBinding.progressBar.setGone()
                }

                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    mBinding.progressBar.setVisible()
                }

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                    request?.let { CustomTabsIntent.Builder().build().launchUrl(requireContext(), it.url) }
                    // Returning true stops the WebView from navigating, so the detail page stays
                    // loaded while the link opens in a custom tab.
                    return true
                }

                // Older overload for platform versions that pass a URL string instead of a
                // request; it behaves the same way.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String?
                ): Boolean {
                    url?.let { CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(it)) }
                    return true
                }

            }
        }
    }
    /**
     * Without CTA details the button keeps its label and tint; with them, the label is set first.
     */
    private fun bindCtaButton(ctaDetails: CtaDetails?) {
        ctaDetails?.let { cta ->
            mBinding.btnApply.text = cta.ctaLabel
            // An invalid color string makes parseColor throw, runCatching turns that into null,
            // and the tint is skipped; "#FF0000", for instance, tints the button red.
            cta.ctaBgColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }?.let { bgColor ->
                ViewCompat.setBackgroundTintList(
                    mBinding.btnApply,
                    android.content.res.ColorStateList.valueOf(bgColor)
                )
            }
        }
    }
    /**
     * Sets the apply button's click action based on whether the terms are accepted
     * and whether the job is published.
     */
    private fun bindApplyButton(
        nextScreen: String?,
        submissionWebviewSuccessUrl: String?,
        submissionWebviewFailureUrl: String?,
        isTermsAccepted: Boolean
    ) {
        // nextScreen, both URLs and isTermsAccepted are captured when the listener is bound, while
        // isPublished is read at each click; each Success replaces the listener.
        mBinding.btnApply.setOnClickListener {
            if (isTermsAccepted) {
                if (isPublished) {
                    // Job is published: open the next screen link
                    VipAnalytics.trackPreviewSubmission("Job Detail")

                    // A null next screen makes the click do nothing beyond the analytics event.
                    nextScreen?.let { screen ->
                        val intent = Intent().apply {
                            data = Uri.parse(screen)
                        }
                        DeepLinkHelper.handleIntent(requireContext(), intent)
                    }
                } else {
                    // User has accepted terms, and job is not published, so start the submission
                    VipAnalytics.trackStartSubmission(campaignId, category)
                    // Both launches use request code 100, and onActivityResult reloads the detail
                    // when they return.
                    startActivityForResult(
                        ContentCreatorSubmissionActivity.newIntent(
                            requireContext(),
                            campaignId,
                            nextScreen,
                            submissionWebviewSuccessUrl,
                            submissionWebviewFailureUrl
                        ),
                        100
                    )
                }
            } else {
                // User has not accepted terms yet, so show the terms screen first
                VipAnalytics.trackStartSubmission(campaignId, category)
                startActivityForResult(
                    ContentCreatorTermsActivity.newIntent(requireContext(), campaignId, category),
                    100
                )
            }
        }
    }
}
