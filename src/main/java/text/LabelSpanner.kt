/*
 * Builds a styled label that, when required, ends in a red " *".
 */
package text

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

// Reusable helper for required labels
object LabelSpanner {
    fun styleLabel(label: String, required: Boolean): SpannableStringBuilder {
        val spanned = if (required) "$label *" else label
        val starColor = Color.RED
        val sb = SpannableStringBuilder(spanned)
        val start = label.length // index of ' ' before '*'
        val end = sb.length
        // For "Name" with required true, the text is "Name *" and the span covers 4 to 6. When the
        // label is not required, start equals end, so the span is empty.
        sb.setSpan(ForegroundColorSpan(starColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }
}
