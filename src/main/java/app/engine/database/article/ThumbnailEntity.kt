package app.engine.database.article

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An author's thumbnail as stored with the article. */
@Parcelize
data class ThumbnailEntity(var squareThumb: String? = null) : Parcelable
