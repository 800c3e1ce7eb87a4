package app.engine.database.article

/** An author's thumbnail as stored with the article. */
data class ThumbnailEntity(var squareThumb: String? = null)
