/*
 * Groups the frames and stickers of a sticker set, each a list of ParentTownStickers, with a
 * sticker_version number, all bound to named JSON fields.
 */
package com.dallenia.privario.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
abstract class StickerListModel {
        @Json(name = "frames")
        var frames: List<ParentTownStickers>? = null
        @Json(name = "sticker_version")
        var sticker_version: Int = 0
        @Json(name = "stickers")
        var stickers: List<ParentTownStickers>? = null
}
