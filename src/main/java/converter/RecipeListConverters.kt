/*
 * Converts the recipe tables' tag, property and filter lists to and from JSON text with the shared
 * Moshi instance. Each object has a static toJson and fromJson pair, and null passes through as
 * null in both directions.
 */
package converter

import app.engine.database.recipe.model.FilterEntity
import app.engine.database.recipe.model.PropertyEntity
import app.engine.database.recipe.model.TagsEntity
import app.network.MoshiProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

/**
 * The recipe tables keep these lists as JSON text; a null list is stored as NULL.
 */
private fun <T> listAdapter(type: Class<T>): JsonAdapter<List<T>> =
    MoshiProvider.moshi.adapter(Types.newParameterizedType(List::class.java, type))

object TagListConverter {
    @JvmStatic
    fun toJson(tags: List<TagsEntity>?): String? = tags?.let { listAdapter(TagsEntity::class.java).toJson(it) }

    // Moshi's fromJson throws when the stored text is malformed JSON, so a corrupt column fails
    // the read rather than giving null.
    @JvmStatic
    fun fromJson(json: String?): List<TagsEntity>? = json?.let { listAdapter(TagsEntity::class.java).fromJson(it) }
}

object PropertyListConverter {
    @JvmStatic
    fun toJson(properties: List<PropertyEntity>?): String? =
        properties?.let { listAdapter(PropertyEntity::class.java).toJson(it) }

    @JvmStatic
    fun fromJson(json: String?): List<PropertyEntity>? = json?.let { listAdapter(PropertyEntity::class.java).fromJson(it) }
}

object FilterListConverter {
    @JvmStatic
    fun toJson(filters: List<FilterEntity>?): String? = filters?.let { listAdapter(FilterEntity::class.java).toJson(it) }

    @JvmStatic
    fun fromJson(json: String?): List<FilterEntity>? = json?.let { listAdapter(FilterEntity::class.java).fromJson(it) }
}
