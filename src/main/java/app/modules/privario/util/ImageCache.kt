package app.modules.privario.util

import android.graphics.Bitmap
import android.util.LruCache

/** The photo picker's thumbnails by image path, dropped when the picker loads the images again. */
object ImageCache {
    private val thumbnails = LruCache<String, Bitmap>(200)

    fun get(path: String): Bitmap? = thumbnails.get(path)

    fun put(path: String, bitmap: Bitmap) {
        thumbnails.put(path, bitmap)
    }

    fun clear() = thumbnails.evictAll()
}
