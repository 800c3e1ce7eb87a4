/*
 * Shows the checkout's payment step: it marks the third step in the progress row, then loads the
 * order's payment page in a web view with JavaScript turned on. Scripts on that page reach a
 * PaymentWebInterface under the name "Android"; that interface is given this activity, the
 * progress view and the action bar. The order id travels in the "ORDER_ID" extra that newIntent
 * writes, and a missing id becomes 0 on both sides.
 */
package com.dallenia.ecommerce.payment.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import app.base.HiltBaseActivity
import app.cart.CommerceUrlBuilder
import app.payment.PaymentWebInterface
import com.dallenia.ecommerce.order.ui.viewholders.widget.CheckoutFlowProgressView
import com.velvovan.app.R

/**
 * The checkout's last step: the shop's payment page for the order, in a web view. The page talks
 * back through PaymentWebInterface (order status, continue shopping, order details), which sets
 * this screen's result.
 */
class TAPPaymentOptionsActivity : HiltBaseActivity() {

    /**
     * JavaScript must be on for the page to call the interface added below; the annotation
     * silences the lint warning about enabling it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_options)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        title = getString(R.string.checkout_step_payment)
        val progressView = findViewById<CheckoutFlowProgressView>(R.id.checkoutFlowProgressView)
        // Steps count from 1, so 3 bolds the payment label (index 2) and activates all three
        // labels, since i < 3 holds for i = 0, 1 and 2.
        progressView.setStep(3)
        findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            // Setting a plain WebViewClient keeps the pages the site navigates to inside this web
            // view instead of handing them to a browser.
            webViewClient = WebViewClient()
            addJavascriptInterface(PaymentWebInterface(this@TAPPaymentOptionsActivity, progressView, supportActionBar), "Android")
            // For order 42 the path is "orders/42/payment"; without the extra it is
            // "orders/0/payment". CommerceUrlBuilder turns the path into the full address.
            loadUrl(CommerceUrlBuilder.buildV1Url(context, "orders/${intent.getIntExtra("ORDER_ID", 0)}/payment"))
        }
    }

    companion object {
        fun newIntent(context: Context, orderId: Int?): Intent =
            Intent(context, TAPPaymentOptionsActivity::class.java).putExtra("ORDER_ID", orderId ?: 0)
    }
}
