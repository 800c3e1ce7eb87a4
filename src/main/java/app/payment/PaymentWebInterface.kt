/*
 * Bridges JavaScript from the payment web page to the hosting TAPPaymentOptionsActivity.
 * clickAction parses a JSON message and, depending on its action field, sets the activity result,
 * finishes the activity, or opens a policy, email or web link. trackWebPageEvent turns a JSON
 * object into an analytics event. Malformed JSON and other exceptions are logged rather than
 * thrown back to the page.
 */
package app.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import androidx.appcompat.app.ActionBar
import app.analytics2.AnalyticsManager
import app.cart.CartPrefs
import app.cart.EcommerceAnalytics
import app.common2.TextLinkifier
import app.log.Logger
import com.dallenia.ecommerce.order.ui.viewholders.widget.CheckoutFlowProgressView
import com.dallenia.ecommerce.payment.ui.activities.TAPPaymentOptionsActivity
import org.json.JSONObject

/**
 * Holds the activity, progress view and action bar so JavaScript callbacks can update them; the
 * views are nullable and skipped when absent.
 */
class PaymentWebInterface(
        private var context: TAPPaymentOptionsActivity,
        private var progressView: CheckoutFlowProgressView?,
        private var actionBar: ActionBar?
) {

    @JavascriptInterface
    fun clickAction(info: String?) {
        try {
            // Invalid JSON throws JSONException, which the catch below logs.
            val params = JSONObject(info)

            if (params.has("action")) {
                val intent = Intent()
                // Each result set below carries this action extra, for example
                // action=BACK_TO_CART.
                intent.putExtra("action", params.getString("action"))

                // Unrecognised actions fall through with no effect.
                when (params.getString("action")) {

                    "ORDER_STATUS" -> {
                        // Hide the checkout progress and clear the title on the UI thread
                        Handler(Looper.getMainLooper()).post {
                            progressView?.visibility = View.GONE
                            actionBar?.setTitle("")
                        }
                        // Only an explicit status of "success" resets the cart count to zero and
                        // records the purchase time; the activity is not finished here.
                        if (params.has("status") && params.getString("status") == "success") {
                            CartPrefs.setCartItemCount(context, 0)
                            EcommerceAnalytics.saveLastPurchaseTime()
                        }

                        context.setResult(Activity.RESULT_OK, intent)
                    }

                    "CONTINUE_SHOPPING" -> {
                        context.setResult(Activity.RESULT_OK, intent)
                        context.finish()
                    }

                    "POLICY_URL_CLICKED" -> {
                        // A missing field ends the call quietly, with no result set.
                        if (!params.has("policyURL")) {
                            return
                        }
                        TextLinkifier.openUrl(context, params.getString("policyURL"))
                    }

                    "CONTACT_CLICK" -> {
                        if (!params.has("name") || !params.has("account_link")) {
                            return
                        }
                        val queryType = params.getString("name")
                        //On Order Query type select Analytics
                        EcommerceAnalytics.trackOrderQuery(queryType)

                        val accountLink = params.getString("account_link")
                        // The name "email" opens a mail app through a mailto: SENDTO intent with
                        // the link as recipient; any other name opens the link with ACTION_VIEW.
                        val linkIntent: Intent = if (params.getString("name") == "email") {
                            val selectorIntent = Intent(Intent.ACTION_SENDTO)
                            selectorIntent.data = Uri.parse("mailto:")
                            selectorIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(accountLink))
                            selectorIntent
                        } else {
                            Intent(Intent.ACTION_VIEW, Uri.parse(accountLink))
                        }
                        // If no app handles the intent, startActivity throws
                        // ActivityNotFoundException, which the catch logs.
                        context.startActivity(linkIntent)
                    }
                    "CONTINUE_TO_APP" -> {
                        context.setResult(Activity.RESULT_OK, intent)
                        context.finish()
                    }
                    "VIEW_ORDER_DETAIL" -> {
                        // Without order_id nothing happens and the activity stays open.
                        if (params.has("order_id")) {
                            intent.putExtra("order_id", params.getString("order_id"))
                            context.setResult(Activity.RESULT_OK, intent)
                            context.finish()
                        }
                    }

                    "BACK_TO_CART" -> {
                        context.setResult(Activity.RESULT_OK, intent)
                        context.finish()
                    }
                }
            }
        } catch (ex: Exception) {
            Logger.error("TAPPaymentOptionsActivity", "WebAppInterface clickAction Exception", ex)
        }
    }

    @JavascriptInterface
    fun trackWebPageEvent(info: String?) {

        // Null or empty input sends no event.
        if (info == null || info.isEmpty()) {
            return
        }

        try {
            val params = JSONObject(info)
            val iterator: Iterator<String> = params.keys()
            var key: String

            val props: MutableMap<String, String> = HashMap()
            var eventName = ""
            // Every key except event becomes a string parameter; for {"event":"Pay","step":2} the
            // event is Pay with step="2".
            while (iterator.hasNext()) {
                key = iterator.next()
                if (key != "event") {
                    props[key] = params[key].toString()
                } else {
                    eventName = params[key].toString()
                }
            }
            AnalyticsManager.newEvent().setEventName(eventName).putAllParams(props).send()
        } catch (ex: Exception) {
            Logger.error("TAPPaymentOptionsActivity", "WebAppInterface trackWebPageEvent Exception", ex)
        }
    }
}
