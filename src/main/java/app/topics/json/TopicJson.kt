/*
 * Converts TopicEntity objects to and from JSON text through one Moshi adapter shared by both
 * static functions.
 */
package app.topics.json

import entity.TopicEntity
import app.network.MoshiProvider
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class TopicJson {

    companion object {
        private val jsonConverter: Moshi = MoshiProvider.getMoshi()
        /**
         * Built once when the companion initialises and reused for every call.
         */
        private val adapter: JsonAdapter<TopicEntity?> = jsonConverter.adapter(TopicEntity::class.java)

        @JvmStatic
        fun toJson(topic: TopicEntity?): String {
            return adapter.toJson(topic)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(string: String): TopicEntity? {
            // Malformed text surfaces as IOException, which @Throws exposes to Java callers.
            return adapter.fromJson(string)
        }
    }
}
