package app.utils

import android.graphics.BitmapFactory

object ImageSizeUtils {
    /**
     * The width and height of the image file at the path, read from its header without decoding
     * the pixels; 0 and 0 when the file is not an image.
     */
    fun getImageSize(path: String): IntArray {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return intArrayOf(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }
}
