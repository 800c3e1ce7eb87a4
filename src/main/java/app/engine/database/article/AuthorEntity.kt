package app.engine.database.article

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An article's author as stored with the article (as JSON, through converters.AuthorJson). */
@Parcelize
data class AuthorEntity(
    var id: String? = null,
    var displayName: String? = null,
    var niceName: String? = null,
    var image: String? = null,
    var thumbnail: ThumbnailEntity? = null
) : Parcelable
