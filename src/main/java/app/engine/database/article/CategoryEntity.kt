package app.engine.database.article

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One of an article's categories as stored with the article (converters.CategoryListJson). */
@Parcelize
data class CategoryEntity(var name: String? = null) : Parcelable
