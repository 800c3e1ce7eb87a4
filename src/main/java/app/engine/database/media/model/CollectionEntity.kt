/*
 * Plain mutable record with non-null _id, id and time, and every other field optional.
 */
package app.engine.database.media.model

import androidx.annotation.Keep

@Keep
data class CollectionEntity(
    var _id : Int,
    var id: String,
    var title: String? = null,
    var image: String? = null,
    var mediaType: String? = null,
    var type: String? = null,
    var colorCode: String? = null,
    var subTitle: String? = null,
    var time: Long
)
