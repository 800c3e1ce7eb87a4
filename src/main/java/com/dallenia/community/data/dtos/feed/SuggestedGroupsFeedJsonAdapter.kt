/*
 * Reads and writes SuggestedGroupsFeed as a JSON object with keys label, groups and type. fromJson
 * records which constructor keys appeared in a bit mask. It then builds the object through either
 * the plain constructor or the reflective defaults constructor, and only after that assigns the
 * body property type. The reflective constructor is cached in constructorRef after its first
 * lookup.
 */
package com.dallenia.community.data.dtos.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.dallenia.profile.data.dtos.ParentTownGroup

import java.lang.reflect.Constructor

class SuggestedGroupsFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestedGroupsFeed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "groups",
        "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "label")

    private val groupsAdapter: JsonAdapter<List<ParentTownGroup>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownGroup::class.java),
        emptySet(), "groups")

    /**
     * Volatile so that a constructor cached by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SuggestedGroupsFeed>? = null

    override fun fromJson(reader: JsonReader): SuggestedGroupsFeed {
        var label: String? = null
        var groups: List<ParentTownGroup>? = null
        var type: String? = null
        var typeSet: Boolean = false
        reader.beginObject()
        // All bits start set. Bit 0 stands for label and bit 1 for groups, and a bit is cleared
        // when its key is read. A bit still set at the end tells the defaults constructor to use
        // that property's declared default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    groups = groupsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    typeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has only the two low bits cleared, which means both keys were present.
        // Example: if only label is present, mask0 ends at -2, so groups takes its default null.
        val result = if (mask0 == 0xfffffffc.toInt()) {
            SuggestedGroupsFeed(label, groups)
        } else {
            // The trailing Int mask and marker parameter types select the Kotlin constructor that
            // applies defaults, and null is passed for the marker.
            val localConstructor = constructorRef ?:
                    SuggestedGroupsFeed::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
            }
            localConstructor.newInstance(
                label,
                groups,
                mask0,
                null)
        }
        // type is set only when its key appeared, even if its JSON value was null.
        if (typeSet) {
            result.type = type
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: SuggestedGroupsFeed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("groups")
        groupsAdapter.toJson(writer, value_.groups)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SuggestedGroupsFeed").append(')')
    }
}
