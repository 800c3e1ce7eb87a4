/*
 * Converts Anonymous to and from JSON, passing each of the three keys to one shared
 * AnonymousPostConfiguration adapter. While reading, it tracks which keys appeared in a bit mask,
 * so absent keys get the class's Kotlin defaults rather than being set explicitly; writing always
 * emits all three keys.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnonymousJsonAdapter(moshi: Moshi) : JsonAdapter<Anonymous>() {
    /**
     * The order of these names fixes the selectName results 0, 1 and 2 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("post_question", "post_reply", "post_comment")
    private val postConfigurationAdapter: JsonAdapter<AnonymousPostConfiguration?> =
        moshi.adapter(AnonymousPostConfiguration::class.java, emptySet(), "postQuestion")
    /**
     * Filled in on the first read that lacks a key. Volatile lets other threads see the stored
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Anonymous>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Anonymous)"
    }

    override fun fromJson(reader: JsonReader): Anonymous {
        var postQuestion: AnonymousPostConfiguration? = null
        var postReply: AnonymousPostConfiguration? = null
        var postComment: AnonymousPostConfiguration? = null
        // Starts with all bits set. Bits 0, 1 and 2 are cleared when post_question, post_reply or
        // post_comment is seen, even if its value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    postQuestion = postConfigurationAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    postReply = postConfigurationAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    postComment = postConfigurationAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 2 of -1 gives -8, which means every key was present, so the plain
        // constructor needs no defaults.
        if (mask == -8) {
            return Anonymous(
                postQuestion = postQuestion,
                postReply = postReply,
                postComment = postComment
            )
        } else {
            // Otherwise the Kotlin default-argument constructor is used, taking the three values,
            // the mask and a marker, and applying the default for each bit still set. For example,
            // seeing only post_reply gives a mask of -3, so question and comment take their
            // default null.
            val localConstructor: Constructor<Anonymous>? = this.constructorRef
            val localRef: Constructor<Anonymous> =
                localConstructor ?: (Anonymous::class.java.getDeclaredConstructor(
                    AnonymousPostConfiguration::class.java, AnonymousPostConfiguration::class.java,
                    AnonymousPostConfiguration::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                })
            return localRef.newInstance(postQuestion, postReply, postComment, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Anonymous?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("post_question")
        postConfigurationAdapter.toJson(writer, value.postQuestion)
        writer.name("post_reply")
        postConfigurationAdapter.toJson(writer, value.postReply)
        writer.name("post_comment")
        postConfigurationAdapter.toJson(writer, value.postComment)
        writer.endObject()
    }
}
