/*
 * Draws a filled round bullet in the leading margin of the first line a span covers, and indents
 * every line of the span. drawLeadingMargin runs for each line, but it draws only when the line
 * starts where the span starts. On hardware-accelerated canvases a circle path is built once, kept
 * in circlePath and translated into place; other canvases use drawCircle.
 */
package app.prefs

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletLeadingMarginSpan(
    private val radius: Int = 4,           // Radius of the circle.
    private val gap: Int = 2,              // Space between the circle and the text.
    private val extraSpace: Int = 0
) : LeadingMarginSpan {

    private var circlePath: Path? = null

    override fun getLeadingMargin(first: Boolean): Int {
        // The margin is the diameter plus the gap, for first and later lines alike, so the
        // defaults radius 4 and gap 2 give 10 pixels.
        return radius * 2 + gap
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        startX: Int,
        direction: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        val spanned = text as Spanned
        val spanStart = spanned.getSpanStart(this)

        // Only draw the bullet on the line where this span starts
        if (spanStart == start) {
            val oldStyle = paint.style
            paint.style = Paint.Style.FILL

            // Calculate vertical centering based on the layout (if available)
            val cy = if (layout != null) {
                val line = layout.getLineForOffset(start)
                // With a layout, the centre sits two radii above the line's baseline, so baseline
                // 40 and radius 4 give cy 32.
                layout.getLineBaseline(line) - radius * 2f
            } else {
                (top + bottom) / 2f
            }

            val cx = startX + direction * radius.toFloat()

            if (canvas.isHardwareAccelerated) {
                // Draw a filled circle on hardware accelerated canvases
                if (circlePath == null) {
                    circlePath = Path().apply {
                        addCircle(0f, 0f, radius.toFloat(), Path.Direction.CW)
                    }
                }
                canvas.save()
                canvas.translate(cx, cy)
                canvas.drawPath(circlePath!!, paint)
                canvas.restore()
            } else {
                canvas.drawCircle(cx, cy, radius.toFloat(), paint)
            }
            // The paint is shared with text drawing, so its previous style is put back.
            paint.style = oldStyle
        }
    }
}
