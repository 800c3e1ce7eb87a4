/*
 * Reads and writes HashTagResponse for Moshi. fromJson walks the object, lets a List<HashTag>
 * adapter parse the "hashtags" array and records its presence in bit 0 of a mask. The mask then
 * picks either the plain constructor or a cached reflective constructor that fills in defaults.
 * toJson always writes the "hashtags" name followed by the list.
 */
package com.dallenia.community.v2.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HashTagResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HashTagResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hashtags")

    /**
     * The parameterized type keeps HashTag as the element type, so Moshi builds a list adapter
     * that reads each element with the adapter it finds for HashTag.
     */
    private val nullableListOfHashTagAdapter: JsonAdapter<List<HashTag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HashTag::class.java), emptySet(),
            "hashTags")

    @Volatile
    private var constructorRef: Constructor<HashTagResponse>? = null

    /**
     * The capacity 37 is the exact length of "GeneratedJsonAdapter(HashTagResponse)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("HashTagResponse")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): HashTagResponse {
        var hashTags: List<HashTag>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null gives a null list but still clears bit 0.
                    hashTags = nullableListOfHashTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys lose both name and value, so they never stop the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"hashtags":[]} ends at -2 and goes straight to the constructor, while an object without
        // the key keeps -1 and falls to the branch below.
        if (mask0 == 0xfffffffe.toInt()) {
            return HashTagResponse(
                hashTags = hashTags
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<HashTagResponse> = constructorRef ?:
                    HashTagResponse::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).apply {
                        // The constructor is looked up once per adapter instance and reused, and
                        // @Volatile publishes it to other threads.
                        constructorRef = this
                    }
            return localConstructor.newInstance(
                hashTags,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HashTagResponse?) {
        // A null value is rejected here, so callers wanting nulls must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hashtags")
        // A null list is passed on as is, and the writer's serializeNulls setting decides whether
        // the pair appears in the output.
        nullableListOfHashTagAdapter.toJson(writer, value_.hashTags)
        writer.endObject()
    }
}
