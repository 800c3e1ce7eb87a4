package app.engine.database.article

/** One of an article's categories as stored with the article (converters.CategoryListJson). */
data class CategoryEntity(var name: String? = null)
