/*
 * Builds a form label ending in a red asterisk that marks a required field.
 */
package app.formlabel

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

object RequiredLabelFactory {
    fun buildRequiredLabel(fieldLabel : String): SpannableStringBuilder {
        val inputWithStar = SpannableStringBuilder("$fieldLabel *")
        // The span starts at the label's length, so "Name" yields "Name *" with red over indices 4
        // to 6, covering the space and star.
        inputWithStar.setSpan(
            ForegroundColorSpan(Color.RED),
            fieldLabel.length,
            inputWithStar.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return inputWithStar
    }
}
