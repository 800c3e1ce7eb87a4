/*
 * Shows one campaign's details in a web view, with a bottom action button whose label and enabled
 * state follow the application status returned by the interactor. onCreate binds the views, reads
 * the intent extras, asks for the VIP status (which supplies the how-it-works link) and for the
 * campaign details, then wires the toolbar and the button. The details observer stores the URLs
 * and the status that the button's click handler reads later, so a click only acts once details
 * have arrived. Details are requested again after an apply, after a successful activity result, on
 * retry, on resume once a page has loaded, and when the "vip_campaign_apply" preference changes.
 * Each successful load also sets the result handed back to the caller.
 */
package com.dallenia.vip.members.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.dallenia.utils.activity.WebViewActivity
import com.dallenia.vip.members.data.backend_entities.ApplicationStatusData
import app.prefs.TickledPrefs as AppSettings
import viewmodel.BaseErrorViewModel
import app.common2.ToastHelper as MessageHelper
import app.deeplink2.UrlUtils as UrlRouter
import androidx.lifecycle.SavedStateViewModelFactory
import app.forms.BaseActivity
import app.common2.NetworkUtils.isConnected
import resource.Failure
import resource.Error as ResourceError
import resource.Success
import lib.common.utils.view.hide
import lib.common.utils.view.loadImage
import lib.common.utils.view.show
import com.velvovan.app.R
import app.listeners.ApplyListener as VipCampaignListener
import vip.VipAnalytics as VipTracking
import repository.VIPInteractorViewModel
import vip.fragments.VIPApplyDialog
import app.ui.binding.ActivityCampaignDetailsBinding
import webview.CoreWebViewHelper as WebViewSetup
import timber.log.Timber

/**
 * Serves as the retry click listener, as a preference listener registered in onCreate and removed
 * in onDestroy, and as the listener the apply dialog calls back through onApplied.
 */
class VIPCampaignDetailsActivity : BaseActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener, VipCampaignListener {

    private var viewModel: BaseErrorViewModel? = null
    private var binding: ActivityCampaignDetailsBinding? = null
    private lateinit var webView: WebView
    private lateinit var webProgress: ProgressBar
    private lateinit var btnProgress: ProgressBar
    private lateinit var applyCampaign: MaterialButton
    private lateinit var pointImage: AppCompatImageView
    private lateinit var pointText: AppCompatTextView
    private var applicationStatusData: ApplicationStatusData? = null
    /**
     * Starts at 0, which the click handler ignores, so the button does nothing until details have
     * arrived.
     */
    private var applicationStatus: Int = 0
    private lateinit var bottomLayout: MaterialCardView
    /**
     * Set by the web client's page callbacks. onResume only reloads once this is true, so the
     * first resume after onCreate does not repeat the requests onCreate already made.
     */
    private var pageLoaded = false
    private var campaignId = 0
    /**
     * Starts as the intent's URL and is replaced by the server's detail URL on each successful
     * details load. onApplied and onActivityResult reload whatever value it holds at that moment.
     */
    private var url = ""
    private var source = ""
    /**
     * These four are filled from the details response and passed to the submission screen
     * unchanged. howItWorksUrl comes from the VIP status instead and stays null until that request
     * succeeds.
     */
    private var submissionUrl = ""
    private var successUrl: String? = null
    private var failureUrl: String? = null
    private var howItWorksUrl: String? = null


    companion object {
        private const val TAG = "VIPCDetailsActivity"
        private const val CAMPAIGN_ID = "campaign_id"
        private const val URL = "url"
        private const val SOURCE = "source"
        /**
         * Puts the campaign id as an Int. readIntent also accepts it as text.
         */
        fun newIntent(context: Context, campaignId: Int, url: String?, source: String?) =
            Intent(context, VIPCampaignDetailsActivity::class.java).apply {
                putExtra(CAMPAIGN_ID, campaignId)
                putExtra(URL, url)
                putExtra(SOURCE, source)
            }
    }

    /**
     * The interactor is created with the activity, and each call returns a new observable result
     * observed with this activity as owner.
     */
    private val interactor by lazy {
        ViewModelProvider(this, SavedStateViewModelFactory(application, this))[VIPInteractorViewModel::class.java]
    }

    /**
     * Order matters here. bindViews must run before any load, because even the offline path of
     * loadCampaignDetails touches the lateinit views and would throw if they were unset.
     * readIntent must run before the requests, because it sets campaignId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_campaign_details)
        binding?.contentInclude?.btnRetry?.setOnClickListener(this)
        viewModel = ViewModelProvider(this).get(BaseErrorViewModel::class.java)
        // State 0 is the initial state, before any request has returned.
        viewModel?.setState(this, 0)
        binding?.contentInclude?.viewModel = viewModel
        bindViews()
        readIntent()
        fetchVipStatus()
        loadCampaignDetails(campaignId)
        setupToolbar()
        setupApplyClick(campaignId)
        AppSettings.getPrefs(this).registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * When offline it returns without a request, and howItWorksUrl keeps its previous value. Only
     * a Success changes state. Failure and error are only logged.
     */
    private fun fetchVipStatus() {
        if (!isConnected(this)) {
            return
        }
        interactor.checkVipStatusV2().observe(this, Observer {
            when (it) {
                is Success -> {
                    (it.data.data)?.web_view_urls.apply {
                        // If the response data or its web_view_urls is null, howItWorksUrl is set
                        // to null, which disables the info menu item.
                        howItWorksUrl = (it.data.data)?.web_view_urls?.how_it_works
                    }
                    Timber.tag(TAG).d("success")
                }
                is Failure -> {
                    Timber.tag(TAG).d("failure")
                }
                is ResourceError -> {
                    Timber.tag(TAG).d("error")
                }
            }
        })
    }

    /**
     * Called by the apply dialog. It refreshes the status and the details, which updates the
     * button for the new status, and reloads the current page.
     */
    override fun onApplied() {
        fetchVipStatus()
        loadCampaignDetails(campaignId)
        loadWebView(url)
    }

    /**
     * isActivated and isEnabled are set independently. For example, status 4 gives a disabled but
     * activated button, while status 0 gives one that is both disabled and not activated.
     */
    private fun updateApplyButton(ctaText: String, isEnabled: Boolean, isActivated: Boolean) {
        show(applyCampaign)
        hide(btnProgress)
        applyCampaign.text = ctaText
        applyCampaign.isActivated = isActivated
        applyCampaign.isEnabled = isEnabled
    }

    private fun bindViews() {
        webView = findViewById(R.id.web_view)
        webProgress = findViewById(R.id.progress_bar)
        btnProgress = findViewById(R.id.progressBtn)
        applyCampaign = findViewById(R.id.btn_apply)
        pointImage = findViewById(R.id.point_img)
        pointText = findViewById(R.id.point_txt)
        bottomLayout = findViewById(R.id.bottom_layout)
        // The button starts activated, before any status has been applied to it.
        applyCampaign.isActivated = true
    }


    /**
     * The handler reads applicationStatus when the click happens, so it always follows the latest
     * details. updateApplyButton enables the button only for statuses 1, 5 and 9, which are the
     * three branches that act. Statuses 1 and 5 open the same submission screen with the same
     * arguments and differ only in the tracked event.
     */
    private fun setupApplyClick(campaignId: Int) {
        applyCampaign.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                when (applicationStatus) {
                    1 -> {
                        VipTracking.trackSubmitClick()
                        Timber.tag(TAG)
                            .d("sub success url - $successUrl, failure url - $failureUrl")
                        VipCampaignSubmissionActivity.launch(
                            this@VIPCampaignDetailsActivity,
                            submissionUrl,
                            getString(R.string.vip_submission),
                            successUrl,
                            failureUrl,
                            campaignId
                        )
                    }
                    5 -> {
                        VipTracking.trackEditClick()
                        Timber.tag(TAG)
                            .d("sub success url - $successUrl, failure url - $failureUrl")
                        VipCampaignSubmissionActivity.launch(
                            this@VIPCampaignDetailsActivity,
                            submissionUrl,
                            getString(R.string.vip_submission),
                            successUrl,
                            failureUrl,
                            campaignId
                        )
                    }
                    9 -> {
                        VipTracking.trackAgreeAndApplyClick()
                        // The dialog is kept in a field so that onPause can dismiss it.
                        campaignSheet = VIPApplyDialog.create(campaignId)
                        campaignSheet?.show(supportFragmentManager, TAG)
                        // The listener is set after show. Its onApplied callback lands back in
                        // this activity.
                        campaignSheet?.setListener(this@VIPCampaignDetailsActivity)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private var campaignSheet: VIPApplyDialog? = null
    /**
     * When offline, it passes state 0, shows the loading container and hides the page, the bottom
     * bar and the progress bar, without making a request. A null id skips the request entirely.
     */
    private fun loadCampaignDetails(campaignId: Int?) {
        Timber.tag(TAG).d("load campaign details")
        if (!isConnected(this)) {
            viewModel?.setState(this, 0)
            binding?.contentInclude?.loadingContainer?.visibility = View.VISIBLE
            hide(webView)
            hide(bottomLayout)
            hide(webProgress)
            return
        }

        campaignId?.let {
            interactor.returnCampaignDetails(it.toString()).observe(this, Observer {
                when (it) {
                    is Success -> {
                        // A result that arrives after the activity is destroyed is dropped before
                        // any view is touched.
                        if (isActivityDestroyed()) return@Observer
                        binding?.contentInclude?.loadingContainer?.visibility = View.GONE
                        url =
                            it.data.webviewCampaignDetail
                        loadWebView(url)
                        show(webView)
                        show(bottomLayout)


                        applicationStatusData = it.data.application_status_data
                        applicationStatus = it.data.applicationStatus
                        submissionUrl = it.data.webviewCampaignSubmission
                        successUrl = it.data.submissionWebviewSuccessUrl
                        failureUrl = it.data.submissionWebviewFailureUrl

                        // Runs on every successful load, and each call replaces the previous
                        // result. The caller therefore receives the status and data from the
                        // latest load.
                        setResult(
                            RESULT_OK,
                            Intent()
                                .putExtra(
                                    "applicationStatusData",
                                    applicationStatusData
                                )
                                .putExtra(
                                    "applicationStatus",
                                    applicationStatus
                                )
                        )
                        // Maps the status to the button's label, enabled flag and activated flag.
                        // For example, 1 gives "submit" enabled, 5 gives "edit" enabled and 9
                        // gives "agree and apply" enabled. Statuses 0, 2, 3 and 6 and any unlisted
                        // value give "submit" disabled and not activated.
                        it.data.applicationStatus.apply {
                            when (this) {
                                0, 6 -> {
                                    updateApplyButton(
                                        this@VIPCampaignDetailsActivity.resources.getString(R.string.vip_submit_your_work),
                                        false,
                                        false
                                    )
                                }
                                1 -> {
                                    updateApplyButton(
                                        this@VIPCampaignDetailsActivity.resources.getString(R.string.vip_submit_your_work),
                                        true,
                                        true
                                    )
                                }
                                2, 3 -> {
                                    updateApplyButton(
                                        this@VIPCampaignDetailsActivity.resources.getString(R.string.vip_submit_your_work),
                                        false,
                                        false
                                    )
                                }
                                4 -> {
                                    updateApplyButton(
                                        this@VIPCampaignDetailsActivity.resources.getString(R.string.vip_btn_completed),
                                        false,
                                        true
                                    )
                                }
                                5 -> {
                                    updateApplyButton(
                                        this@VIPCampaignDetailsActivity.resources.getString(R.string.community_lbl_edit),
                                        true,
                                        true
                                    )
                                }
                                9 -> {
                                    updateApplyButton(
                                        this@VIPCampaignDetailsActivity.resources.getString(R.string.vip_agree_and_apply),
                                        true,
                                        true
                                    )
                                }
                                else -> {
                                    updateApplyButton(
                                        this@VIPCampaignDetailsActivity.resources.getString(R.string.vip_submit_your_work),
                                        false,
                                        false
                                    )
                                }
                            }
                        }
                        pointImage.loadImage(Glide.with(this), it.data.paymentTypeImage)
                        pointText.text = it.data.paymentString
                    }
                    is Failure -> {
                        // Failure and error take the same path and differ only in the state passed
                        // to the view model, 1 here and 2 below. The retry button inside that
                        // container calls onClick, which loads the details again.
                        if (isActivityDestroyed()) return@Observer
                        hide(webView)
                        hide(bottomLayout)
                        viewModel?.setState(this, 1)
                        binding?.contentInclude?.loadingContainer?.visibility = View.VISIBLE
                    }
                    is ResourceError -> {
                        if (isActivityDestroyed()) return@Observer
                        hide(webView)
                        hide(bottomLayout)
                        viewModel?.setState(this, 2)
                        binding?.contentInclude?.loadingContainer?.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    private fun readIntent() {
        intent.apply {
            // A missing extra gives campaign id 0, which is still stored and requested.
            // A campaign opened from a notification (CampaignLauncher) carries its id as text.
            campaignId = getStringExtra(CAMPAIGN_ID)?.toIntOrNull() ?: getIntExtra(CAMPAIGN_ID, 0)
            url = getStringExtra(URL) ?: ""
            source = getStringExtra(SOURCE) ?: ""
        }
        // Stores the campaign id in app settings as text, including the default of 0.
        AppSettings.setVipCampaignId(this, campaignId.toString())
    }

    private fun setupToolbar() {
        // Nothing is set up if the binding has no toolbar.
        binding?.toolbarInclude?.toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
                title = getString(R.string.vip_campaign_details)
            }
        }
    }
    /**
     * An empty URL shows a toast, hides the page progress bar and loads nothing. Otherwise each
     * call creates a new WebViewSetup and replaces the web view's client.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebView(webURL: String) {
        if (TextUtils.isEmpty(webURL)) {
            MessageHelper.showToast(
                this,
                getString(R.string.recycler_content_unavailable),
                2
            )
            hide(webProgress)
            return
        }
        Timber.tag(TAG).d("WEb Url passed to web view: $webURL")
        webView.loadUrl(webURL)
        val webViewSetup = WebViewSetup(webView)
        webViewSetup.configure()
        webViewSetup.enableDebug()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Marks the page as loaded, which lets onResume refresh the details.
                pageLoaded = true
                hide(webProgress)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                pageLoaded = false
                super.onPageStarted(view, url, favicon)
                show(webProgress)
            }

            // Both overloads pass the link through UrlRouter.toWebViewUri and load the result in
            // the same view. They return true whenever a URL was given, so the WebView does not
            // also load the original link. The String overload is the form that WebView calls on
            // older Android versions.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.let {
                    view?.apply { loadUrl(UrlRouter.toWebViewUri(this@VIPCampaignDetailsActivity, it.url).toString()) }
                }
                return request != null
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    val uri = Uri.parse(it)
                    view?.apply { loadUrl(UrlRouter.toWebViewUri(this@VIPCampaignDetailsActivity, uri).toString()) }
                }
                return url != null
            }
        }
    }


    /**
     * Any request code with RESULT_OK triggers the refresh. The stored url is then loaded straight
     * into the web view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            fetchVipStatus()
            loadCampaignDetails(campaignId)
            webView.loadUrl(url)

        }
    }


    /**
     * Only the retry button is registered with this listener, so any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_retry -> {
                loadCampaignDetails(campaignId)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.campaign_detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle item selection
        when {
            // Nothing happens until the VIP status has supplied a how-it-works URL. Tracking fires
            // only when the screen is actually opened.
            item.itemId == R.id.menu_info -> {
                val howItWorks = howItWorksUrl
                if (howItWorks != null) {
                    startActivity(
                        WebViewActivity.newIntent(
                            this,
                            howItWorks,
                            getString(R.string.vip_how_it_works),
                            false
                        )
                    )
                    VipTracking.trackHowItWorksClick()
                }

            }
            item.itemId == android.R.id.home -> {
                finish()
            }
        }
        // Both handled items still fall through to the superclass's return value.
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        // The apply dialog is dismissed only if it exists and is currently visible.
        if (campaignSheet != null && campaignSheet?.isVisible == true) {
            campaignSheet?.dismiss()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked, with the intent's source, on every resume.
        VipTracking.trackScreen(source, "VipCampaignDetailsActivity")
        if (pageLoaded) {
            loadCampaignDetails(campaignId)
            fetchVipStatus()
        }
    }

    override fun onDestroy() {
        AppSettings.getPrefs(this).unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        Timber.tag(TAG).d("shared pref change")
        // The key is matched case-insensitively. The stored status is read only for the log, and
        // the change simply reloads the details.
        if ("vip_campaign_apply".equals(key, true)) {
            val status = AppSettings.getVipCampaignApply(this)
            Timber.tag(TAG).d("shared pref change app status - $status")
            loadCampaignDetails(campaignId)
        }
    }
}
