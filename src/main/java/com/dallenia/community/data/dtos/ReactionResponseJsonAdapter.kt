/*
 * Reads and writes ReactionResponse as a JSON object with the single key "reactions", passing its
 * value to the UserSelectedReaction adapter. A one-bit mask records whether that key appeared. If
 * it did, the plain constructor is used. If not, a reflected and cached default-argument
 * constructor gives the property its default.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.community.data.dtos.feed.UserSelectedReaction
import java.lang.reflect.Constructor

class ReactionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionResponse>() {

    private val options: JsonReader.Options

    private val userSelectedReactionAdapter: JsonAdapter<UserSelectedReaction ?>

    @Volatile
    private var constructorRef: Constructor<ReactionResponse>? = null

    init {
        val options = JsonReader.Options.of("reactions")

        userSelectedReactionAdapter = moshi.adapter(UserSelectedReaction::class.java,
            emptySet(), "userSelectedReaction")
        this.options = options
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ReactionResponse"})"
    }

    override fun fromJson(reader: JsonReader): ReactionResponse {
        var reaction: UserSelectedReaction ? = null
        // Each bit marks a property that was not present in the JSON
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // Any key other than "reactions" is skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->{
                    reaction =
                        userSelectedReactionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, meaning "reactions" was present, even if it
        // was null. For an empty object the mask stays -1, so the reflected constructor applies
        // the default, which is null.
        if (mask0 == 0xfffffffe.toInt()) {
            return ReactionResponse(reaction)
        } else {
            val localConstructor: Constructor<ReactionResponse> =
                this.constructorRef ?:
                ReactionResponse::class.java.getDeclaredConstructor (
                    UserSelectedReaction::class.java,Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).
                also { this.constructorRef = it }
            // The trailing null fills the marker parameter that the default-argument constructor
            // requires.
            return localConstructor.newInstance(reaction,mask0,null)
        }
    }

    override fun toJson(writer: JsonWriter, response: ReactionResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reactions")
        userSelectedReactionAdapter.toJson(writer,response.userSelectedReaction)

        writer.endObject()
    }
}
