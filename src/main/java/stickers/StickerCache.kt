package stickers

import android.content.Context
import app.network.MoshiProvider
import app.prefs.TickledPrefs
import com.dallenia.privario.data.dtos.ParentTownStickers
import com.squareup.moshi.Types

/**
 * The community stickers as last fetched: the start and the sticker fetch store them as JSON under
 * "tickled_privario_stickers".
 */
object StickerCache {

    /** Null when none are stored yet. */
    fun getCachedStickers(context: Context): List<ParentTownStickers>? {
        val json = TickledPrefs.getPrefs(context).getString("tickled_privario_stickers", null)
        if (json.isNullOrEmpty()) return null
        val type = Types.newParameterizedType(List::class.java, ParentTownStickers::class.java)
        return MoshiProvider.getMoshi().adapter<List<ParentTownStickers>>(type).fromJson(json)
    }
}
