/*
 * Reads and writes GenericPreviewCard as a JSON object with Moshi, and every property is a
 * nullable string handled by one shared String adapter. fromJson collects values by their key's
 * index in options, skips unknown keys and calls the constructor directly, so a missing key leaves
 * its property null. toJson writes all five keys in the same order and refuses a null card.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("MemberVisibilityCanBePrivate", "RedundantVisibilityModifier")
public class GenericPreviewCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericPreviewCard>() {
    /**
     * Indices 0 to 4 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "image",
            "url", "cardId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "cardTitle")

    /**
     * 40 equals the length of "GeneratedJsonAdapter(GenericPreviewCard)": 21 + 18 + 1 characters.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GenericPreviewCard").append(')') }

    public override fun fromJson(reader: JsonReader): GenericPreviewCard {
        var cardTitle: String? = null
        var cardDescription: String? = null
        var imageUrl: String? = null
        var targetUrl: String? = null
        var previewCardId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice in the input is read each time, and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cardTitle = stringAdapter.fromJson(reader)
                1 -> cardDescription = stringAdapter.fromJson(reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                3 -> targetUrl = stringAdapter.fromJson(reader)
                4 -> previewCardId = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No mask is needed here: every parameter is passed, so absent keys yield null and no
        // reflection happens.
        return GenericPreviewCard(
            cardTitle = cardTitle,
            cardDescription = cardDescription,
            imageUrl = imageUrl,
            targetUrl = targetUrl,
            previewCardId = previewCardId
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GenericPreviewCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.cardTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value_.cardDescription)
        writer.name("image")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value_.targetUrl)
        writer.name("cardId")
        stringAdapter.toJson(writer, value_.previewCardId)
        writer.endObject()
    }
}
