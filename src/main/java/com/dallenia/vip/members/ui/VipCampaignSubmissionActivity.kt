/*
 * Shows a VIP campaign submission page in a WebView and turns a visit to the page's success or
 * failure address into a native dialog. launch puts the page address, title, both callback
 * addresses and the campaign id into the intent, and onCreate reads them back. onCreate then sets
 * up the toolbar and calls loadWebUrl, which either shows the offline error layout or loads the
 * page and attaches the chrome and page clients. Every page navigation passes through
 * handleCallbackUrl. A file-picker request from the page keeps the WebView callback in a field and
 * opens a chooser with request code 1, and onActivityResult hands the picked URIs back to that
 * callback.
 */
package com.dallenia.vip.members.ui

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.common2.TapAlertFragment as MessageDialogFragment
import app.forms.BaseActivity
import extensions.hide
import extensions.show
import app.common2.NetworkUtils.isNetworkAvailable
import viewmodel.BaseErrorViewModel
import com.velvovan.app.R
import app.ui.binding.ActivityVipWebviewBinding
import vip.VipAnalytics
import webview.CoreWebViewHelper as AppWebViewUtils
import timber.log.Timber

open class VipCampaignSubmissionActivity : BaseActivity(), View.OnClickListener {

    private lateinit var webView: WebView
    private lateinit var webProgress: ProgressBar
    /**
     * Empty when the extra is missing; the retry button reloads this same value.
     */
    private var webUrl: String = ""
    /**
     * Both callback addresses are matched by exact string equality in handleCallbackUrl, so a null
     * address never matches any page url.
     */
    private var successWebUrl: String? = null
    private var failureWebUrl: String? = null
    /**
     * Stays -1 when the caller gave no campaign id; it is only passed on to analytics.
     */
    private var campaignId: Int = -1
    private var title :String = ""

    private var viewModel: BaseErrorViewModel? = null
    private var binding: ActivityVipWebviewBinding? = null

    private fun bindViews() {
        webView = findViewById(R.id.web_view)
        webProgress = findViewById(R.id.progress_bar)
    }

    private fun readIntentExtras() {
        webUrl = intent.getStringExtra("web_url").orEmpty()
        successWebUrl = intent.getStringExtra("success_web_url")
        failureWebUrl = intent.getStringExtra("failure_web_url")
        campaignId = intent.getIntExtra("campaign_id", -1)
        title = intent.getStringExtra("title").orEmpty()
        Timber.tag("VipCampaignSubActivity").d("sub success url - $successWebUrl, failure url - $failureWebUrl")
    }

    /**
     * Does nothing when the binding has no toolbar.
     */
    private fun setupToolbar() {
        binding?.toolbarLayout?.toolbar?.let { toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_back)
                // Qualified with the activity because a bare title inside apply would resolve to
                // the action bar's own title property.
                setTitle(this@VipCampaignSubmissionActivity.title)
            }
        }
    }

    /**
     * Checks connectivity before touching the WebView. Offline, the error layout with its retry
     * button replaces the content and nothing is loaded. Online, the error layout is hidden and
     * the page is requested with the helper's headers, then the helper's configuration and both
     * clients are installed. A retry installs new client objects each time.
     */
    private fun loadWebUrl(webURL: String) {
        if (!isNetworkAvailable(this@VipCampaignSubmissionActivity)) {
            viewModel?.updateState(this, 0)
            binding?.errorLayout?.errorContainer?.visibility = View.VISIBLE
            binding?.contentLayout?.hide()
            return
        }
        Timber.tag("VipCampaignSubActivity").d("WEb Url passed to web view: $webURL")
        binding?.errorLayout?.errorContainer?.visibility = View.GONE
        binding?.contentLayout?.show()
        val webViewHelper = AppWebViewUtils(webView)
        binding?.webView?.loadUrl(webURL, webViewHelper.getHeaders(applicationContext))
        webViewHelper.configure()
        webView.webChromeClient = object : WebChromeClient() {
            // Returning true claims the request, so the stored ValueCallback has to receive a
            // value later, in onActivityResult, once the picker returns.
            override fun onShowFileChooser(
                view: WebView?,
                filePath: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                uploadMessageArray = filePath
                openImageChooser()
                return true
            }

            // Supplies a blank 64×64 bitmap as the poster shown for video elements before
            // playback.
            override fun getDefaultVideoPoster(): Bitmap? {
                return Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
            }
            // Sends console output through the older overload so both callback styles log the same
            // way; returning true marks the message as handled.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId())
                return true
            }

            override fun onConsoleMessage(message: String, lineNumber: Int, sourceId: String) {
                Timber.tag("VipCampaignSubActivity").d("$message + From line + $lineNumber + of + $sourceId ")
            }

        }
        webView.webViewClient = object : WebViewClient() {

            // Newer WebView versions call this overload and older ones call the string overload
            // below. Both defer to handleCallbackUrl, and false lets the WebView load the page
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?):
                    Boolean {
                return request?.let {
                    handleCallbackUrl(it.url.toString())
                } ?: false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return url?.let {
                    handleCallbackUrl(it)
                } ?: false
            }

            // Paired with onPageStarted so the progress bar shows only while a page is loading.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                webProgress.hide()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                webProgress.show()
            }

        }
    }

    fun getWebProgress(): ProgressBar {
        return webProgress
    }

    /**
     * Serves assets through the activity's Resources object.
     */
    override fun getAssets(): AssetManager {
        return resources.assets
    }

    /**
     * Returns true only when the url equals one of the two callback addresses, and true keeps the
     * WebView from loading it. For example, visiting successWebUrl records a success for
     * campaignId and shows a dialog whose primary button finishes the activity. Visiting
     * failureWebUrl records a failure and shows a dialog that only closes itself, leaving the page
     * open. Any other url returns false.
     */
    private fun handleCallbackUrl(url: String): Boolean {
        if (url == successWebUrl) {
            VipAnalytics.trackJobSubmissionSuccess(campaignId, "VipCampaignSubmissionActivity")
            MessageDialogFragment.newInstance(
                getString(R.string.vip_job_success_title),
                getString(R.string.vip_job_success_desc),
                getString(R.string.vip_ok_got_it)
            ) { whichButton, _ ->
                if (whichButton == "button_primary_primary") {
                    // Only the primary button closes the activity; closing the dialog any other
                    // way keeps the WebView on screen.
                    finish()
                }
            }.show(
                supportFragmentManager,
                "VipCampaignSubActivity"
            )
            return true
        } else if (url == failureWebUrl) {
            VipAnalytics.trackJobSubmissionFailure(campaignId, "VipCampaignSubmissionActivity")
            MessageDialogFragment.newInstance(
                getString(R.string.vip_job_failure_title),
                getString(R.string.vip_job_failure_desc),
                getString(R.string.vip_ok_got_it)
            ) { _, _ -> }.show(
                supportFragmentManager,
                "VipCampaignSubActivity"
            )
            return true
        }
        return false
    }

    private var uploadMessage: ValueCallback<Uri>? = null
    private var cameraImageUri: Uri? = null
    private var uploadMessageArray: ValueCallback<Array<Uri>>? = null

    /**
     * Request code 1 is the one openImageChooser uses. The single-URI callback is checked before
     * the array callback, and nothing happens when neither one is waiting.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (null == uploadMessage && null == uploadMessageArray) return
            else if (null != uploadMessage) handleSingleFileResult(resultCode, data)
            else if (null != uploadMessageArray) handleMultiFileResult(resultCode, data)
        }
    }

    /**
     * On RESULT_OK this takes the intent's data URI, or cameraImageUri when no intent came back;
     * any other result code delivers null. The callback is then cleared so a later result cannot
     * reach it.
     */
    private fun handleSingleFileResult(resultCode: Int, data: Intent?) {
        var result: Uri? = null
        if (resultCode == Activity.RESULT_OK) {
            try {
                result = if (data == null) cameraImageUri else data.data
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        uploadMessage!!.onReceiveValue(result)
        uploadMessage = null
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun handleMultiFileResult(resultCode: Int, data: Intent?) {
        var results: Array<Uri?>? = null
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (data == null) {
                    results = arrayOf(cameraImageUri)
                    // If there is not data, then we may have taken a photo
                } else {
                    val dataString = data.dataString
                    val clipData = data.clipData
                    if (clipData != null) {
                        results = arrayOfNulls(clipData.itemCount)
                        for (i in 0 until clipData.itemCount) {
                            val item = clipData.getItemAt(i)
                            results[i] = item.uri
                        }
                    }

                    if (dataString != null) {
                        results = arrayOf<Uri?>(Uri.parse(dataString))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The array has nullable elements, so it is cast to the non-null element type the callback
        // expects.
        @Suppress("UNCHECKED_CAST")
        uploadMessageArray?.onReceiveValue(results as Array<Uri>?)
        uploadMessageArray = null
    }

    /**
     * Asks for openable images, with several allowed at once, inside a system chooser that has no
     * extra initial intents; an exception while starting it is only printed.
     */
    private fun openImageChooser() {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            val chooserIntent = Intent.createChooser(intent, "Image Chooser")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Intent>())
            startActivityForResult(chooserIntent, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the error layout's retry button is handled. It repeats loadWebUrl with the original
     * address, which checks connectivity again.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_retry -> {
                loadWebUrl(webUrl)
            }
        }
    }

    /**
     * The view model gets state 0 and is bound to the error layout before loadWebUrl, so the
     * offline branch finds it ready. bindViews has to run before loadWebUrl, which uses the
     * lateinit webView and webProgress. readIntentExtras has to run before setupToolbar, which
     * needs the title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vip_webview)
        binding?.errorLayout?.btnRetry?.setOnClickListener(this)
        viewModel = ViewModelProvider(this)[BaseErrorViewModel::class.java]
        viewModel?.updateState(this, 0)
        binding?.errorLayout?.setViewModel(viewModel)
        bindViews()
        readIntentExtras()
        setupToolbar()
        loadWebUrl(webUrl)
        Timber.tag("VipCampaignSubActivity").d("WEb Url: $webUrl")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow first steps back through the WebView's history and closes the activity only
        // when there is no earlier page; the superclass result is still returned.
        if (item.itemId == android.R.id.home) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else finish()
        }
        return super.onOptionsItemSelected(item)
    }


    companion object {
        /**
         * Writes the same extra keys that readIntentExtras reads back; null callback addresses go
         * in as null extras.
         */
        fun launch(
            context: Context,
            webUrl: String,
            title: String,
            successWebUrl: String?,
            failureWebUrl: String?,
            campaignId: Int
        ) {
            val intent =
                Intent(
                    context,
                    VipCampaignSubmissionActivity::class.java
                ).apply {
                    putExtra("web_url", webUrl)
                    putExtra("success_web_url", successWebUrl)
                    putExtra("failure_web_url", failureWebUrl)
                    putExtra("campaign_id", campaignId)
                    putExtra("title", title)
                }
            context.startActivity(intent)
        }
    }
}
