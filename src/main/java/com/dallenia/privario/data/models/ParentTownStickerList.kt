package com.dallenia.privario.data.models

import androidx.annotation.Keep
import com.dallenia.privario.data.dtos.ParentTownStickers
import com.squareup.moshi.Json

/** The sticker and frame categories of the photo booth, with the version they were published under. */
@Keep
data class ParentTownStickerList(
    @Json(name = "stickers") val stickers: List<ParentTownStickers>? = null,
    @Json(name = "frames") val frames: List<ParentTownStickers>? = null,
    @Json(name = "version") val stickerVersion: Int = 0
) {
    fun stickerList() = stickers

    fun framesList() = frames
}
