/*
 * Reads and writes HashTagResponse as a JSON object whose only known key is "hashtags". The list
 * is handled by a Moshi adapter for List<HashTag>, which passes each element to the HashTag
 * adapter. As in the HashTag adapter, a bit mask tracks whether the key appeared. That mask
 * chooses between the direct constructor and a cached defaults constructor found by reflection.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("MemberVisibilityCanBePrivate", "RedundantVisibilityModifier")
public class HashTagResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HashTagResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hashtags")

    /**
     * The parameterized type gives Moshi the element type, since List::class.java alone would lose
     * it at runtime.
     */
    private val nullableListOfNullableHashTagAdapter: JsonAdapter<List<HashTag?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HashTag::class.java),
            emptySet(), "hashTags")

    @Volatile
    private var constructorRef: Constructor<HashTagResponse>? = null

    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("HashTagResponse").append(')') }

    public override fun fromJson(reader: JsonReader): HashTagResponse {
        var hashTags: List<HashTag?>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hashTags = nullableListOfNullableHashTagAdapter.fromJson(reader)
                    // Clears bit 0 for hashTags, so -1 becomes -2; "hashtags": null also clears it
                    // and yields a null list.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return HashTagResponse(
                hashTags = hashTags
            )
        } else {
            // The List parameter is looked up by its erased class; the int mask and the marker
            // type follow it.
            val localConstructor: Constructor<HashTagResponse> = this.constructorRef ?:
            HashTagResponse::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                hashTags,
                mask0,
                null
            )
        }
    }

    /**
     * Like the other adapters here, a null response throws instead of writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: HashTagResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hashtags")
        nullableListOfNullableHashTagAdapter.toJson(writer, value_.hashTags)
        writer.endObject()
    }
}
