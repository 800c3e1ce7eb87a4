/*
 * Converts a nullable MetaEntity to and from JSON through the shared Moshi instance, passing null
 * through in both directions.
 */
package converters

import app.engine.database.article.MetaEntity
import com.squareup.moshi.Moshi
import java.io.IOException
import app.network.MoshiProvider

class MetaJson {

    companion object {

        private val moshi: Moshi = MoshiProvider.moshi

        @JvmStatic
        fun toJson(entity: MetaEntity?): String? {
            return entity?.let {
                // A null entity returns null rather than the JSON text "null".
                return moshi.adapter(MetaEntity::class.java)
                    .toJson(it)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(json: String?): MetaEntity? {
            return moshi.adapter(MetaEntity::class.java)
                .fromJson(json?:"null")
        }
    }
}
