/*
 * Hosts a WebView that opens a URL from the launching Intent and watches each navigation for two
 * caller-supplied URLs: the success URL finishes the screen with RESULT_OK, and the failure URL
 * shows an error toast. IntentFactory.createIntent writes the extras under the same keys that
 * parseIntentExtras reads. onCreate must parse those extras before it sets up the toolbar and
 * starts loading. When there is no connection, loadWebUrl shows an error layout, and its retry
 * button calls loadWebUrl again. All cookies in the shared CookieManager are cleared when the
 * activity is destroyed.
 */
package com.dallenia.vip.members.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallenia.vip.members.data.backend_entities.SocialAccounts
import app.forms.BaseActivity
import app.core.common.ToastUtils
import app.core.common.isConnectionAvailable
import app.core.common.extensions.hide
import app.core.common.extensions.show
import app.core.webview.helper.CoreWebViewHelper
import app.core.vip.R
import app.core.vip.databinding.ActivityVipWebviewBinding
import app.core.errorview.ActivitiesErrorViewModel
import timber.log.Timber

class VipTikTokWebViewActivity : BaseActivity(), View.OnClickListener {

  private lateinit var coreWebViewHelper: CoreWebViewHelper
  private lateinit var mBinding: ActivityVipWebviewBinding
  /**
   * Empty when the "web_url" extra is missing, and loaded as given.
   */
  private var webUrl: String = ""
  /**
   * When null, no navigation matches it, because handleUrl compares it with a non-null string.
   */
  private var successWebUrl: String? = null
  private var failureWebUrl: String? = null
  private var title: String = ""
  /**
   * Set after a reload from the Google error page, so that the next page start keeps the fallback
   * settings instead of reverting to the defaults.
   */
  private var redirectedToError = false
  /**
   * The process-wide CookieManager singleton, so clearing it in onDestroy also removes cookies
   * used by any other WebView in the app.
   */
  private val cookieManager = CookieManager.getInstance()

  private var socialAccounts = SocialAccounts()
  private lateinit var baseRecyclerViewErrorModel: ActivitiesErrorViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
   super.onCreate(savedInstanceState)
    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_vip_webview)
    mBinding.layoutError.btnRetry.setOnClickListener(this@VipTikTokWebViewActivity)
    // Scoped to the activity through ViewModelProvider, so the same instance is returned after a
    // configuration change.
    baseRecyclerViewErrorModel = ViewModelProvider(this).get(ActivitiesErrorViewModel::class.java)
    baseRecyclerViewErrorModel.attach(this, 0)
    mBinding.layoutError.viewModel = baseRecyclerViewErrorModel
    // Must run before setupToolbar and loadWebUrl, since both read the title and URL it fills in.
    parseIntentExtras()
    setupToolbar()
    loadWebUrl(webUrl)
    Timber.tag("TikTokWebViewActivity").d("WEb Url: $webUrl")
  }

  /**
   * Every successful call builds a new helper and a new WebViewClient, so a retry starts from
   * fresh settings.
   */
  fun loadWebUrl(url: String) {
    if (!this.isConnectionAvailable) {
      baseRecyclerViewErrorModel.attach(this, 0)
      mBinding.layoutError.layoutError.visibility = View.VISIBLE
      mBinding.webViewContainer.hide()
      return
    }
    Timber.tag("TikTokWebViewActivity").d("Web Url passed to web view: $url")
    mBinding.layoutError.layoutError.visibility = View.GONE
    mBinding.webViewContainer.show()
    // Replaces any helper from an earlier call. The client below reads this field, so it always
    // uses the latest helper.
    coreWebViewHelper = CoreWebViewHelper(mBinding.webView)
    coreWebViewHelper.applySettings()
    mBinding.webView.webChromeClient = VideoPosterChromeClient()
    mBinding.webView.webViewClient = object : WebViewClient() {

      override fun onPageStarted(view: WebView?, pageUrl: String?, favicon: Bitmap?) {
        super.onPageStarted(view, pageUrl, favicon)
        // On a Google sign-in error page, switch the helper settings and reload the original URL
        if (pageUrl != null && pageUrl.contains("https://accounts.google.com/signin/oauth/error")) {
          coreWebViewHelper.useFallbackSettings()
          coreWebViewHelper.applySettings()
          ToastUtils.showToast(
            this@VipTikTokWebViewActivity,
            getString(R.string.tiktok_login_error),
            2
          )
          // Reloads the url given to loadWebUrl, not pageUrl, so sign-in restarts from the first
          // page.
          mBinding.webView.loadUrl(url, coreWebViewHelper.getHeaders(applicationContext))
          redirectedToError = true
        } else {
          // Trace: error page → fallback, flag true. The reloaded page starts → defaults are
          // skipped, flag false. Any later page → defaults are restored.
          if (!redirectedToError) {
            coreWebViewHelper.useDefaultSettings()
            coreWebViewHelper.applySettings()
          }
          redirectedToError = false
        }
        // Shown on every page start and hidden again in onPageFinished.
        mBinding.progressBar.show()
      }

      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        mBinding.progressBar.hide()

      }

      override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
      ) {
        super.onReceivedError(view, request, error)
        // WebResourceError's description and errorCode getters exist only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          Timber.tag("TikTokWebViewActivity").d("received error - ${error?.description?.toString()} , ${error?.errorCode}  ")
        }
      }

      override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
      ): Boolean {
        // Returning true stops the WebView from loading the URL; false lets it continue.
        if (request != null) {
          return handleUrl(request.url.toString())
        }
        return false
      }

      // Older platform versions call this string overload instead of the request-based one.
      @Suppress("DEPRECATION")
      override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
          return handleUrl(url)
        }
        return false
      }
    }
    mBinding.webView.loadUrl(url, coreWebViewHelper.getHeaders(applicationContext))
  }

  override fun onDestroy() {
    super.onDestroy()
    // Removal runs asynchronously; the callback only logs whether it succeeded.
    cookieManager.removeAllCookies(CookieRemovalCallback)
  }

  private fun setupToolbar() {
    setSupportActionBar(mBinding.toolbarLayout.toolbar)
    supportActionBar?.let {
      it.setDisplayHomeAsUpEnabled(true)
      it.v(true)
      it.y(R.drawable.ic_back)
      it.B(title)
    }
  }

  private fun parseIntentExtras() {
    intent.apply {
      webUrl = getStringExtra("web_url").orEmpty()
      successWebUrl = getStringExtra("success_web_url")
      failureWebUrl = getStringExtra("failure_web_url")
      title = getStringExtra("title").orEmpty()
      socialAccounts = getParcelableExtra("social_accounts") ?: SocialAccounts()
    }
    Timber.tag("TikTokWebViewActivity").d("sub success url - $successWebUrl, failure url - $failureWebUrl")
  }

  // Finishes with RESULT_OK on the success URL and shows an error on the failure URL
  private fun handleUrl(url: String): Boolean {
    // Uses exact string equality, so the success URL with an added query string or a trailing
    // slash does not match.
    if (url == successWebUrl) {
      // Passes the launching intent back as the result data.
      setResult(Activity.RESULT_OK, intent)
      finish()
      return true
    }
    // Keeps the screen open and blocks the navigation, so the user stays on the current page.
    if (url == failureWebUrl) {
      ToastUtils.showToast(this, getString(R.string.tapcore_err_something_went_wrong), 2)
      return true
    }
    return false
  }

  override fun onClick(view: View?) {
    if (view?.id == R.id.btn_retry) {
      loadWebUrl(webUrl)
    }

  }

  private object CookieRemovalCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
      Timber.tag("TikTokWebViewActivity").d("cookies are removed successfully - $value")
    }
  }

  /**
   * Each call returns a new blank 64×64 ARGB_8888 bitmap in place of the default null poster.
   */
  private class VideoPosterChromeClient : WebChromeClient() {
    override fun getDefaultVideoPoster(): Bitmap? {
      return Bitmap.createBitmap(
          64,
          64,
          Bitmap.Config.ARGB_8888
      )
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Closes the screen on Up without setting a result, then still passes the item to super.
    if (item.itemId == android.R.id.home) {
      finish()
    }
    return super.onOptionsItemSelected(item)
  }

  companion object IntentFactory {
    /**
     * The extra keys must stay the same as those read in parseIntentExtras. Null success or
     * failure URLs are allowed and simply never match.
     */
    fun createIntent(
        context: Context,
        webUrl: String,
        title: String,
        successUrl: String?,
        failureUrl: String?,
        socialAccounts: SocialAccounts
    ): Intent {
      return Intent(context, VipTikTokWebViewActivity::class.java).apply {
        putExtra("web_url", webUrl)
        putExtra("success_web_url", successUrl)
        putExtra("failure_web_url", failureUrl)
        putExtra("social_accounts", socialAccounts)
        putExtra("title", title)
      }
    }
  }

}
