package animation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

/**
 * Round avatar icons: the bitmap drawn as a circle inside a ring of one colour.
 */
object BitmapTinter {

    /** [source] as a circle of its smaller side, inside a ring of [color] [ringWidth] px wide. */
    fun tint(source: Bitmap, ringWidth: Float, color: Int): Bitmap {
        val size = minOf(source.width, source.height)
        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val radius = size / 2f
        val image = Paint(Paint.ANTI_ALIAS_FLAG)
        image.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawCircle(radius, radius, radius - ringWidth, image)
        val ring = Paint(Paint.ANTI_ALIAS_FLAG)
        ring.style = Paint.Style.STROKE
        ring.strokeWidth = ringWidth
        ring.color = color
        canvas.drawCircle(radius, radius, radius - ringWidth / 2, ring)
        return result
    }
}
