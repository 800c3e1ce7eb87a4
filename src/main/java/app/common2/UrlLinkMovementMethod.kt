/*
 * Handles taps on finger lift by finding the URLSpan under the touch and passing http and https
 * links to TextLinkifier and the optional callback. getMovementMethod supplies a shared instance
 * that has no callback.
 */
package app.common2

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class UrlLinkMovementMethod(private val onUrlClick: ((String) -> Unit)? = null) : LinkMovementMethod() {

    companion object {
        private var instance: UrlLinkMovementMethod? = null

        /**
         * Creates the shared instance on first use and then reuses it.
         */
        fun getMovementMethod(): MovementMethod? {
            if (instance == null) {
                instance = UrlLinkMovementMethod()
            }
            return instance
        }
    }

    /**
     * Shifts touch coordinates by padding and scroll into layout space, then maps them to a
     * character index. For example, x 120 with 16 padding and no scroll gives horizontal offset
     * 104. A tapped link is consumed even when its url is not http(s); other events go to
     * LinkMovementMethod.
     */
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val left = event.x.toInt()
            val top = event.y.toInt()
            val x = left - widget.totalPaddingLeft
            val y = top - widget.totalPaddingTop
            val offset = x + widget.scrollX
            val targetOffset = y + widget.scrollY
            val line = widget.layout
            val lineNumber = line.getLineForVertical(targetOffset)
            val index = line.getOffsetForHorizontal(lineNumber, offset.toFloat())
            val spans = buffer.getSpans(index, index, URLSpan::class.java)
            if (spans.isNotEmpty()) {
                val url = spans[0].url
                if (url.startsWith("https") || url.startsWith("http")) {
                    TextLinkifier.onUrlSpanClicked(widget, url)
                    onUrlClick?.invoke(url)
                }
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
