/*
 * Fills a text view with the policy notice. Bracketed codes in the string resource become HTML
 * anchors, the HTML is parsed into spans, and each resulting link is drawn without an underline.
 * Clicks go through UrlLinkMovementMethod, whose callback here reports the clicked value to
 * analytics.
 */
package com.dallenia.ecommerce.order.ui.widgets

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import androidx.appcompat.widget.AppCompatTextView
import com.velvovan.app.R.string as AppStrings
import app.cart.EcommerceAnalytics
import app.common2.UrlLinkMovementMethod
import androidx.core.text.HtmlCompat

fun AppCompatTextView.setPrivacyPolicyText(isWebPage: Boolean = true) {
    // tc = Terms and conditions
    // sh = Shipping Policy
    // rc = Return and Cancellation Policy
    // py = Payment policy
    // rf = Refund policy
    val str = context.resources.getString(AppStrings.policy_content)
        .replace("[rc]", linkStart("https://id.storefront.example/return-and-cancellation-policy", isWebPage))
        .replace("[py]", linkStart("https://id.storefront.example/payment-policy", isWebPage))
        .replace("[rf]", linkStart("https://id.storefront.example/refund-policy", isWebPage))
        .replace("[sh]", linkStart("https://id.storefront.example/shipping-policy", isWebPage))
        .replace("[tc]", linkStart("https://id.storefront.example/terms-and-conditions", isWebPage))
        .replace("[/]", linkEnd())
    val spanned = HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_COMPACT)
    val sp: SpannableString = SpannableString(spanned)
    // The parsed URLSpans stay in place. A subclass span is added over the same start and end, and
    // it applies the default link styling and then clears the underline.
    sp.getSpans(0, spanned.length, URLSpan::class.java).forEach {
        sp.setSpan(
            object : URLSpan(it.url) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, sp.getSpanStart(it), sp.getSpanEnd(it), 0
        )
    }
    text = sp
    movementMethod = UrlLinkMovementMethod { EcommerceAnalytics.trackPolicyClick(it) }
}

/**
 * When isWebPage is true, the suffix /web-view goes inside the href, so a url U becomes <a
 * href='U/web-view'>. When it is false, the url is left unchanged.
 */
fun linkStart(url: String, isWebPage: Boolean): String =
    "<a href='$url${if (isWebPage) "/web-view" else ""}'>"

/**
 * Closes the anchor that linkStart opened, and it replaces the [/] code that marks where each link
 * ends.
 */
fun linkEnd(): String = "</a>"
