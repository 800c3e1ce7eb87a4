/*
 * Builds styled text for TextViews in three ways. The first tints a whole string with a color
 * resource. The second tints the first case-insensitive match of a query with a fixed color. The
 * third converts HTML to Spanned while keeping line breaks.
 */
package app.common2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan

import java.util.Locale

object SpannableHelper {

    fun createStyledText(context: Context, text: String, colorId: Int): SpannableStringBuilder {
        val clipBoardText: Spannable = SpannableString(text)
        val myTextColor = androidx.core.content.ContextCompat.getColorStateList(context, colorId)
        // Size -1 keeps the text size unchanged, so the span changes only the color, across the
        // full length.
        clipBoardText
            .setSpan(TextAppearanceSpan(null, Typeface.NORMAL, -1, myTextColor, null), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return SpannableStringBuilder(clipBoardText)
    }

    fun highlightText(text: String?, paramToHighlight: String): SpannableStringBuilder? {
        text?.let {
            // Both strings are lowercased with Locale.US so the match ignores case, and only the
            // first occurrence is colored. For example, "Hello World" with "world" gives index 6
            // and end 11.
            val indexOfQuery = it.lowercase(Locale.US).indexOf(paramToHighlight.lowercase(Locale.US), 0)
            val end = indexOfQuery + paramToHighlight.length

            val spannableString = SpannableString(it)
            if (indexOfQuery != -1) {
                // Initializing the ColorStateList
                val states = arrayOf(IntArray(0))

                val colors = intArrayOf(Color.parseColor("#007aff"))
                val myList = ColorStateList(states, colors)
                spannableString.setSpan(TextAppearanceSpan(null, Typeface.NORMAL, -1, myList, null), indexOfQuery, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return SpannableStringBuilder(spannableString)
        }
        // Null text yields null rather than an empty builder.
        return null
    }

    /**
     * Each "\n" and each "\r" becomes <br>, so "\r\n" produces two breaks. API 24 and above passes
     * FROM_HTML_MODE_LEGACY, and older versions use the single-argument call.
     */
    fun toSpannedHtml(html: String?): Spanned =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
            html?.replace("\n", "<br>")?.replace("\r", "<br>"), Html.FROM_HTML_MODE_LEGACY)
        else Html.fromHtml(html?.replace("\n", "<br>")?.replace("\r", "<br>")))
}
