/*
 * Draws avatar bitmaps: tint crops the source to a square of its shorter side and paints it as a
 * circle inside a ring of one color.
 */
package extensions

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

object BitmapUtils {
    /**
     * The bitmap cut to a circle inside a ring of color, strokeWidth pixels wide (the toolbar's
     * avatar).
     */
    @JvmStatic
    fun tint(bitmap: Bitmap, strokeWidth: Float, color: Int): Bitmap {
        // Example: a 200x120 bitmap gives a 120x120 output with a radius of 60.
        val size = minOf(bitmap.width, bitmap.height)
        val out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val radius = size / 2f
        val image = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        // The shader is anchored at the top-left corner, so a wider or taller source shows its
        // top-left square; the circle stops strokeWidth short of the edge.
        canvas.drawCircle(radius, radius, radius - strokeWidth, image)
        val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            this.color = color
        }
        // A stroke is centred on its path, so its outer edge lands on the bitmap's edge: with
        // radius 60 and width 4, it spans 56 to 60.
        canvas.drawCircle(radius, radius, radius - strokeWidth / 2, ring)
        return out
    }
}
