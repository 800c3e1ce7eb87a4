/*
 * Loads a panel job's survey page in a web view and checks each navigation. When a navigation's
 * last path segment is "submitted" or "user-ineligible", onSurveyPage stops that load and reports
 * the outcome through VIPInteractorViewModel. Once the report succeeds, it shows
 * PanelSubmissionDialog with that outcome's texts and icon. Any other address loads in the web
 * view as usual.
 */
package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.common2.ToastHelper
import app.forms.BaseActivity
import app.ui.binding.ActivityVipWebviewBinding
import com.velvovan.app.R
import repository.VIPInteractorViewModel
import resource.Success
import vip.fragments.PanelSubmissionDialog
import webview.CoreWebViewHelper

/**
 * A VIP panel job's survey (the job's submission page) in a web view. The survey ends on a page
 * whose path ends in "submitted" (done) or "user-ineligible" (screened out): that is reported (an
 * external survey through its Cint callback) and PanelSubmissionDialog shows the outcome, which
 * sets this screen's result for the panel page.
 */
class VIPPanelSubmissionActivity : BaseActivity() {

    /**
     * Read from the intent on each use; a missing id becomes "-1".
     */
    private val jobId get() = intent.getStringExtra("campaign_id") ?: "-1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityVipWebviewBinding = DataBindingUtil.setContentView(this, R.layout.activity_vip_webview)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        title = intent.getStringExtra("title")
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true stops the web view from loading the address. A null request gives
            // false, so the web view loads it.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
                request?.let { onSurveyPage(it.url) } ?: false
        }
        val helper = CoreWebViewHelper(binding.webView)
        helper.configure()
        // The helper's headers go with this request only. A missing address is loaded as an empty
        // string.
        binding.webView.loadUrl(intent.getStringExtra("web_url").orEmpty(), helper.getHeaders(this))
    }

    private fun onSurveyPage(url: Uri): Boolean {
        // For example, ".../survey/submitted" gives done = true and ".../user-ineligible" gives
        // false. ".../page2" returns false at once, so nothing is reported. The last path segment
        // leaves out the query, so "submitted?x=1" still matches.
        val done = when (url.lastPathSegment) {
            "submitted" -> true
            "user-ineligible" -> false
            else -> return false
        }
        // ViewModelProvider returns the same instance for this screen and class, so repeated
        // matches share one view model.
        val interactor = ViewModelProvider(this, SavedStateViewModelFactory(application, this))[VIPInteractorViewModel::class.java]
        // An external survey reports both outcomes through one call, with 1 for done and 0 for
        // screened out. Any other survey has a separate call for each outcome.
        val report = if (intent.getBooleanExtra("is_external_survey", false)) interactor.cintSurveySubmission(jobId, if (done) 1 else 0)
        else if (done) interactor.jobPanelSubmissionSuccess(jobId) else interactor.panelJobSubmissionFailure(jobId)
        report.observe(this) { result ->
            if (result !is Success) {
                // Any result other than Success shows this toast and no dialog.
                ToastHelper.showToast(this, getString(R.string.recycler_something_went_wrong), 2)
                return@observe
            }
            // For example, payment value "50" and type "points" give "50 points". A missing type
            // gives "50", because trim removes the trailing space.
            val credits = "${intent.getStringExtra("payment_value")} ${intent.getStringExtra("payment_type").orEmpty()}".trim()
            // When done, the dialog gets the success title, the description with the credits in it
            // and the success icon. Otherwise it gets the ineligible title, description and icon.
            PanelSubmissionDialog.newInstance(
                jobId,
                getString(if (done) R.string.vip_job_success_title else R.string.vip_panel_ineligible_title),
                if (done) getString(R.string.vip_panel_success_desc, credits) else getString(R.string.vip_panel_ineligible_desc),
                if (done) R.drawable.ic_toast_success else R.drawable.ic_vip_applied_no_result,
                done, done
            ).show(supportFragmentManager, "PanelSubmissionDialog")
        }
        // The end page itself never loads in the web view; the dialog appears once the report
        // succeeds.
        return true
    }

    companion object {
        fun newIntent(context: Context, webUrl: String, title: String, campaignId: String, paymentType: String?,
                      paymentValue: String, isExternalSurvey: Boolean): Intent =
            Intent(context, VIPPanelSubmissionActivity::class.java).putExtra("web_url", webUrl).putExtra("title", title)
                .putExtra("campaign_id", campaignId).putExtra("payment_type", paymentType)
                .putExtra("payment_value", paymentValue).putExtra("is_external_survey", isExternalSurvey)
    }
}
