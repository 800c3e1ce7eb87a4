/*
 * Holds one sticker category and its optional list of StickerEntity items; all parameters have
 * defaults, and url is the only property that can be reassigned after creation.
 */
package app.engine.database.privario.model

import androidx.annotation.Keep

@Keep
data class StickerCategoryEntity(val id: Int = 0,
                                 var url: String? = null,
                                 val premium: Int = 0,
                                 val name: String? = null,
                                 val sequence: Int = 0,
                                 val points_required: Int = 0,
                                 val stickerList: List<StickerEntity>? = null)
