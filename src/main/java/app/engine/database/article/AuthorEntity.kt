package app.engine.database.article

/** An article's author as stored with the article (as JSON, through converters.AuthorJson). */
data class AuthorEntity(
    var id: String? = null,
    var displayName: String? = null,
    var niceName: String? = null,
    var image: String? = null,
    var thumbnail: ThumbnailEntity? = null
)
