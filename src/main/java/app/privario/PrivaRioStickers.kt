/*
 * Local storage helpers for sticker files: deleting one file or stale image files, reading sticker
 * bytes from app-private storage, and parsing the sticker list stored as JSON in preferences.
 * Sticker names come from a preference-backed set that is read once and then held in memory, and
 * readStickerBytes only opens a file when its name is in that set.
 */
package app.privario

import android.content.Context
import android.text.TextUtils
import app.common2.ImageFiles
import app.network.MoshiProvider
import com.bumptech.glide.load.Key
import com.bumptech.glide.signature.ObjectKey
import app.prefs.TickledPrefs as AppPrefs
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.dallenia.privario.data.dtos.ParentTownStickers
import java.io.File
import java.io.IOException

object PrivaRioStickers {
    /**
     * Loaded lazily; while it is null, each call with a context reads the preferences again.
     */
    private var cachedStickerNames: Set<String>? = null
    private var stickerSetVersion = 0

    // Glide's cache key for the art of this sticker set (the frame previews)
    val stickerSignature: Key get() = ObjectKey(stickerSetVersion)

    @JvmStatic
    fun deleteFile(outputFilePath: String?) {
        // Errors, including a null path rejected by File, are caught and printed rather than
        // thrown.
        try {
            val file = File(outputFilePath)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //delete stored files whose names don't start with "IMG_"
    @JvmStatic
    fun clearOldImages() {
        try {
            val myDir = File(ImageFiles.getImageDirectoryName())
            if (myDir.isDirectory) {
                val children = myDir.listFiles()
                children?.let {
                    for (i in children.indices) {
                        val filename = children[i].name
                        // Only names beginning with the exact, case-sensitive "IMG_" prefix are
                        // kept.
                        if (!filename.startsWith("IMG_")) {
                            File(myDir, children[i].name).delete()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCachedStickerNames(context: Context?): Set<String>? {
        if (cachedStickerNames == null) {
            cachedStickerNames = context?.let { AppPrefs.getSfnSet(it) }
        }
        return cachedStickerNames
    }

    fun readStickerBytes(context: Context, stickerName: String): ByteArray? {
        var imageBytes: ByteArray? = null
        // Colons are stripped so the name matches both the stored file name and the cached name
        // set; "a:b" becomes "ab".
        val nameTrimmed = stickerName.replace(":", "")
        if (getCachedStickerNames(context)?.contains(nameTrimmed) == true) {
            try {
                context.openFileInput(nameTrimmed).use { fis ->
                    val size: Int = fis.available()
                    imageBytes = ByteArray(size)
                    while (fis.read(imageBytes) > 0);
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return imageBytes
    }

    @Throws(IOException::class)
    fun loadStickerList(context: Context?): List<ParentTownStickers>? {
        val pref = context?.let { AppPrefs.getPrefs(it)}
        // A missing context or an empty stored string returns null before any parsing.
        if (TextUtils.isEmpty(pref?.getString("tickled_privario_stickers", "") ?: ""))
            return null
        val type = Types.newParameterizedType(
            MutableList::class.java,
            ParentTownStickers::class.java
        )
        val adapter: JsonAdapter<MutableList<ParentTownStickers>> =
            MoshiProvider.getMoshi().adapter(type)
        val stickerJson = pref?.getString("tickled_privario_stickers", "")
        // Malformed JSON makes fromJson throw, which the @Throws declaration exposes to Java
        // callers.
        return adapter.fromJson(stickerJson ?: "")
    }
}
