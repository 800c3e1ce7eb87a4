/*
 * Swaps the font family of spanned text for the given typeface while keeping the paint's current
 * style, for both drawing and measuring.
 */
package app.common2

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(@JvmField val typeface: Typeface) : MetricAffectingSpan() {

    fun applyTypeface(paint: TextPaint?) {
        // A paint without a typeface counts as NORMAL style.
        val existingStyle = paint!!.typeface?.style ?: Typeface.NORMAL
        paint.typeface = Typeface.create(typeface, existingStyle)
    }

    override fun updateDrawState(tp: TextPaint?) = applyTypeface(tp)

    override fun updateMeasureState(textPaint: TextPaint) = applyTypeface(textPaint)
}
