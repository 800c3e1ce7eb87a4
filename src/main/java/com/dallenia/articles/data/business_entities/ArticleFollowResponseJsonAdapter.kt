/*
 * Reads and writes ArticleFollowResponse as a one-key JSON object through Moshi. fromJson records
 * in a bit mask whether actions appeared, then calls the Kotlin default-arguments constructor,
 * which is found once by reflection and cached. toJson writes actions back under the same key.
 */
package com.dallenia.articles.data.business_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ArticleFollowResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleFollowResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actions")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "actions")

    @Volatile
    private var constructorRef: Constructor<ArticleFollowResponse>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ArticleFollowResponse {
        var actions: Int? = null
        // Bit 0 stands for actions and is cleared only when the key is read. A missing key
        // therefore leaves the constructor default, while an explicit JSON null is passed through
        // as null.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields don't fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actions = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Signature is the Integer property, the int mask, then DefaultConstructorMarker.
        // Concurrent first calls may each resolve it and store the same constructor.
        val localConstructor: Constructor<ArticleFollowResponse> =
            constructorRef
                ?: ArticleFollowResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
        return localConstructor.newInstance(actions,
            mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ArticleFollowResponse?) {
        // Null values are rejected; wrapping the adapter with nullSafe() allows them.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        integerAdapter.toJson(writer, value.actions)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length of GeneratedJsonAdapter(ArticleFollowResponse).
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ArticleFollowResponse").append(')')
        }
    }
}
