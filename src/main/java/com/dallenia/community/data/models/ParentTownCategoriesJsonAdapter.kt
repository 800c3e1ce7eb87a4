/*
 * Converts ParentTownCategories to and from JSON with Moshi, handling its single suggested_groups
 * list through an adapter built for List<ParentTownGroup>. fromJson clears mask bit 0 when the
 * name is present. It then chooses either the plain constructor or a cached default-argument
 * constructor based on that bit.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.onboardingx.data.entities.ParentTownGroup

import java.lang.reflect.Constructor

class ParentTownCategoriesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParentTownCategories>() {
    private val options: JsonReader.Options = JsonReader.Options.of("suggested_groups")

    /**
     * Element decoding goes to whichever adapter Moshi supplies for ParentTownGroup, and a JSON
     * null list is kept as null.
     */
    private val nullableListOfParentTownGroupAdapter:
            JsonAdapter<List<ParentTownGroup>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownGroup::class.java), emptySet(),
        "suggestedGroups")

    @Volatile
    private var constructorRef: Constructor<ParentTownCategories>? = null

    /**
     * A capacity of 42 matches the text exactly: 21 for the prefix, 20 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ParentTownCategories").append(')')
    }

    override fun fromJson(reader: JsonReader): ParentTownCategories {
        var suggestedGroups: List<ParentTownGroup>? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to the defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    suggestedGroups = nullableListOfParentTownGroupAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // A mask of 0xfffffffe means suggested_groups was present, even as null, so the value read
        // is passed on directly.
        if (mask == 0xfffffffe.toInt()) {
            return ParentTownCategories(
                suggestedGroups = suggestedGroups
            )
        } else {
            // Last parameter is the Kotlin marker
            @Suppress("UNCHECKED_CAST")
            val localConstructor:
                    Constructor<ParentTownCategories> =
                this.constructorRef ?: ParentTownCategories::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // When the name is absent the mask stays -1, which tells the constructor to use the
            // null default; the final null is the marker argument.
            return localConstructor.newInstance(suggestedGroups, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ParentTownCategories?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggested_groups")
        nullableListOfParentTownGroupAdapter.toJson(writer, value_.suggestedGroups)
        writer.endObject()
    }
}
