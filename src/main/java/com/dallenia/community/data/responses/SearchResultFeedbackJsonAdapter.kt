/*
 * Maps the JSON object of a SearchResultFeedback to and from Moshi streams, with eleven snake_case
 * keys bound to eleven String properties. Reading walks the keys once, stores each value in a
 * local and clears one bit of an int mask per key seen. The mask then picks either the plain
 * constructor, when every key was present, or a reflective default-argument constructor. Writing
 * always emits all eleven keys in the same fixed order, nulls included. The reflective constructor
 * is looked up once and cached in a shared volatile field.
 */
package com.dallenia.community.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchResultFeedbackJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultFeedback>() {
    /**
     * Key order defines the indices that selectName returns, so index 0 is content_type and index
     * 10 is id; reordering this list requires renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content_type",
            "content_sub_type", "content", "thumb_status", "message", "user_id", "user_stage",
            "user_stage_no", "updated_at", "created_at", "id")

    /**
     * Serves the nine properties that may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "contentType")

    /**
     * Serves only message and user_id, which fromJson rejects when they are explicitly null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * Filled on the first partial object; two threads may both look it up, and whichever result is
     * stored last is reused.
     */
    @Volatile
    private var constructorRef: Constructor<SearchResultFeedback>? = null

    override fun fromJson(reader: JsonReader): SearchResultFeedback {
        // Starts with all bits set; key index n clears bit n. For example, content_type clears bit
        // 0 through 0xfffffffe, and id clears bit 10 through 0xfffffbff.
        var mask = -1
        var contentType: String? = null
        var contentSubType: String? = null
        var content: String? = null
        var thumbStatus: String? = null
        var message: String? = null
        var userId: String? = null
        var userStage: String? = null
        var userStageNo: String? = null
        var updatedAt: String? = null
        var createdAt: String? = null
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffeL.toInt()
                }
                1 -> {
                    contentSubType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffdL.toInt()
                }
                2 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffbL.toInt()
                }
                3 -> {
                    thumbStatus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7L.toInt()
                }
                4 -> {
                    // A JSON null here fails immediately with the Kotlin name and the JSON key; an
                    // absent key only leaves the bit set.
                    message = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 0xffffffefL.toInt()
                }
                5 -> {
                    userId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 0xffffffdfL.toInt()
                }
                6 -> {
                    userStage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbfL.toInt()
                }
                7 -> {
                    userStageNo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7fL.toInt()
                }
                8 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeffL.toInt()
                }
                9 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdffL.toInt()
                }
                10 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbffL.toInt()
                }
                -1 -> {
                    // Keys not in options are consumed together with their values so the loop can
                    // continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffff800 only when bits 0 to 10 are all cleared, meaning every key appeared, so
        // message and userId were read through the null-checked branches.
        return if (mask == 0xfffff800L.toInt()) {
            SearchResultFeedback(contentType, contentSubType, content, thumbStatus, message!!,
                    userId!!, userStage, userStageNo, updatedAt, createdAt, id)
        } else {
            // Kotlin's default-argument constructor takes the mask after the eleven values and
            // treats each still-set bit as a parameter to fill with its default. For example, JSON
            // holding only message and user_id gives 0xffffffcf.
            val localConstructor: Constructor<SearchResultFeedback> = this.constructorRef
                    ?: SearchResultFeedback::class.java.getDeclaredConstructor(kotlin.String::class.java,
                            kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                            kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                            kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                            kotlin.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(contentType, contentSubType, content, thumbStatus, message,
                    userId, userStage, userStageNo, updatedAt, createdAt, id,
                    mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchResultFeedback?) {
        if (value == null) {
            // Null input is refused rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_type")
        nullableStringAdapter.toJson(writer, value.contentType)
        writer.name("content_sub_type")
        nullableStringAdapter.toJson(writer, value.contentSubType)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("thumb_status")
        nullableStringAdapter.toJson(writer, value.thumbStatus)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("user_stage")
        nullableStringAdapter.toJson(writer, value.userStage)
        writer.name("user_stage_no")
        nullableStringAdapter.toJson(writer, value.userStageNo)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * Names the handled type for logging and debugging.
     */
    override fun toString(): kotlin.String {
        val sb = StringBuilder(42)
        sb.append("GeneratedJsonAdapter(").append("SearchResultFeedback").append(')')
        return sb.toString()
    }
}
