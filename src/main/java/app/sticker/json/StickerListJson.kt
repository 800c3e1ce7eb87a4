/*
 * Converts lists of StickerEntity to and from JSON text. It uses a single Moshi adapter for
 * List<StickerEntity>, built once from the shared MoshiProvider instance. The static
 * encodeStickers and decodeStickers entry points delegate to the nested JsonConverter.
 */
package app.sticker.json

import app.engine.database.privario.model.StickerEntity
import app.network.MoshiProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

object StickerListJson {
    private val moshi: Moshi = MoshiProvider.moshi

    private val listType: ParameterizedType = Types.newParameterizedType(
        List::class.java,
        StickerEntity::class.java
    )

    private val stickerListAdapter: JsonAdapter<List<StickerEntity>> =
        moshi.adapter<List<StickerEntity>>(listType)

    object JsonConverter {
        fun toJson(stickers: List<StickerEntity>?): String {
            return stickerListAdapter.toJson(stickers)
        }

        fun fromJson(json: String?): List<StickerEntity>? {
            // A null string returns null without calling the adapter; malformed JSON makes Moshi's
            // fromJson throw.
            return json?.let { stickerListAdapter.fromJson(it) }
        }
    }

    @JvmStatic
    fun encodeStickers(stickers: List<StickerEntity>?): String {
        return JsonConverter.toJson(stickers)
    }

    @JvmStatic
    fun decodeStickers(json: String?): List<StickerEntity>? {
        return JsonConverter.fromJson(json)
    }

}
