package com.dallenia.utils.extension

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/** Lets the links in this view's text take taps. */
fun TextView.enableLinkClicks() {
    movementMethod = LinkMovementMethod.getInstance()
}

/** Sends each link tap in this view's text to [onClick] with the link's url instead of opening it. */
fun TextView.onLinkClick(onClick: (String) -> Unit) {
    val spannable = text as? Spannable ?: SpannableString(text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        val flags = spannable.getSpanFlags(span)
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(span.url)
        }, start, end, flags)
    }
    text = spannable
}
