/*
 * Converts lists of CategoryEntity to and from JSON, building a List<CategoryEntity> adapter from
 * the shared Moshi instance on every call.
 */
package converters

import app.engine.database.article.CategoryEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.io.IOException
import app.network.MoshiProvider

/**
 * Handles serialization and deserialization of [CategoryEntity] lists using Moshi
 */
class CategoryListJson {

    companion object {

        @JvmStatic
        fun toJson(data: List<CategoryEntity>): String {
            val moshi = MoshiProvider.moshi
            // The parameterized type carries the element type, so Moshi reads each array element
            // as a CategoryEntity.
            val type    = Types.newParameterizedType(List::class.java, CategoryEntity::class.java)
            val adapter: JsonAdapter<List<CategoryEntity>> = moshi.adapter(type)
            return adapter.toJson(data)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(string: String): ArrayList<CategoryEntity> {
            val moshi = MoshiProvider.moshi
            val type    = Types.newParameterizedType(List::class.java, CategoryEntity::class.java)
            val adapter: JsonAdapter<List<CategoryEntity>> = moshi.adapter(type)
            // A JSON null becomes an empty list. The cast relies on Moshi's list adapter building
            // an ArrayList.
            return (adapter.fromJson(string) ?: ArrayList()) as ArrayList<CategoryEntity>
        }
    }
}
