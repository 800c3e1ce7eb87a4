/*
 * Converts SuggestedGroupsFeed to and from a JSON object with label, groups and type keys.
 * fromJson records in a bit mask which constructor fields appeared. It uses the plain constructor
 * when both did, or otherwise a cached reflective constructor that applies defaults, and then sets
 * type separately. toJson writes all three keys in a fixed order.
 */
package com.dallenia.community.data.models.feed

import com.dallenia.onboardingx.data.entities.ParentTownGroup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SuggestedGroupsFeedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestedGroupsFeed>() {

    /**
     * The index order here is what selectName returns: 0 is label, 1 is groups and 2 is type.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("label", "groups", "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")

    private val nullableListOfParentTownGroupAdapter: JsonAdapter<List<ParentTownGroup>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ParentTownGroup::class.java
            ), emptySet(), "groups"
        )

    @Volatile
    private var constructorRef: Constructor<SuggestedGroupsFeed>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(SuggestedGroupsFeed)"

    override fun fromJson(reader: JsonReader): SuggestedGroupsFeed {
        var label: String? = null
        var groups: List<ParentTownGroup>? = null
        var _type: String? = null
        // All bits start set, and reading a constructor field clears its own bit; a bit still set
        // later means that field takes its default.
        var mask0 = -1
        var typeFromJson = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    groups = nullableListOfParentTownGroupAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _type = nullableStringAdapter.fromJson(reader)
                    // The flag separates an absent type key from an explicit null, so a missing
                    // key leaves the property as constructed.
                    typeFromJson = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffc only when both label and groups were read; for example, an
        // object with only label leaves bit 1 set (0xfffffffe) and takes the other branch.
        return if (mask0 == 0xfffffffc.toInt()) {
            SuggestedGroupsFeed(label, groups)
        } else {
            // The constructor is looked up once and cached in the volatile field for later calls.
            val localConstructor: Constructor<SuggestedGroupsFeed> =
                this.constructorRef ?: SuggestedGroupsFeed::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(label, groups, mask0, null)
        }.apply { if (typeFromJson) this.type = _type }
    }

    override fun toJson(writer: JsonWriter, value_: SuggestedGroupsFeed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("groups")
        nullableListOfParentTownGroupAdapter.toJson(writer, value_.groups)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
