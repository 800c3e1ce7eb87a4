/*
 * Data holder for a frame record in which every property has a default, so it can be created with
 * no arguments; only pbStickerImageUrl can be reassigned.
 */
package app.engine.database.privario.model

import androidx.annotation.Keep

@Keep
data class FramesEntity(val id: Int = 0,
                        val frame_id: Int = 0,
                        var pbStickerImageUrl: String? = null,
                        val category_id: Int = 0,
                        val tag: String? = null,
                        val tagBackgroundColor: String? = null,
                        val tagTextColor: String? = null,
                        val previewUrl: String? = null,
                        val premium: Int = 0)
