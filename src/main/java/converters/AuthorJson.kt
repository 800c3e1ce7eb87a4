/*
 * Converts AuthorEntity to and from JSON with a single adapter, built once from the shared
 * MoshiProvider instance and reused by both calls.
 */
package converters

import app.engine.database.article.AuthorEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.IOException
import app.network.MoshiProvider

/**
 * Handles serialization and deserialization of [AuthorEntity] using Moshi
 */
class AuthorJson {

    companion object {

        private val moshi: Moshi = MoshiProvider.moshi

        private val adapter: JsonAdapter<AuthorEntity> = moshi.adapter(AuthorEntity::class.java)

        @JvmStatic
        fun toJson(author: AuthorEntity): String {
            return adapter.toJson(author)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(string: String): AuthorEntity? {
            // Malformed JSON throws an IOException, and the JSON literal null yields null.
            return adapter.fromJson(string)
        }
    }
}
