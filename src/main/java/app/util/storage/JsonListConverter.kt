/*
 * Turns a List<String> into JSON array text, and back, using the shared Moshi instance, so Room
 * can keep a string list in a single column.
 */
package app.util.storage

import androidx.room.TypeConverter
import app.network.MoshiProvider
import com.squareup.moshi.Types

class JsonListConverter {
    companion object {

        @TypeConverter
        @JvmStatic
        fun toJson11(list: List<String>?): String {
            // A null list is stored as "[]", so reading it back gives an empty list rather than
            // null.
            val json = if (list != null) {
                val moshi = MoshiProvider.getMoshi()
                val type = Types.newParameterizedType(List::class.java, String::class.java)
                val adapter = moshi.adapter<List<String>>(type)
                adapter.toJson(list)
            } else {
                "[]"
            }
            return json
        }

        @TypeConverter
        @JvmStatic
        fun fromJson(string: String): List<String> {
            val moshi = MoshiProvider.getMoshi()
            val type = Types.newParameterizedType(List::class.java, String::class.java)
            val adapter = moshi.adapter<List<String>>(type)
            val list = adapter.fromJson(string)
            // The adapter returns null for the text "null", which is mapped to an empty list.
            return list ?: emptyList()
        }
    }
}
