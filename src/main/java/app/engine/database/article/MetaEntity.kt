package app.engine.database.article

/** An article's meta data as stored with the article (converters.MetaJson). */
data class MetaEntity(
    var language: String? = null,
    var blockingPopupType: String? = null,
    var readTime: Int = 0,
    var activeUser: String? = null
)
