/*
 * Converts a ParentFeedList to and from a JSON object with the keys "feed" and "group", passing
 * each value to a Moshi adapter fetched once when this adapter is built. While reading, a bit mask
 * records which keys appeared. When both keys appear, the class constructor is called directly.
 * Otherwise a defaults constructor, found by reflection, receives the mask so that absent
 * properties take their declared defaults. Writing always emits both keys in a fixed order.
 */
package com.dallenia.community.data.models.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.onboardingx.data.entities.ParentTownGroup
import java.lang.reflect.Constructor

class ParentFeedListJsonAdapter(moshi: Moshi) : JsonAdapter<ParentFeedList>() {
    /**
     * The index of each name here picks the branch in fromJson: 0 is "feed" and 1 is "group".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feed", "group")

    /**
     * The JSON key is "feed", as listed in options, even though the property is feeds.
     */
    private val nullableListOfParentFeedAdapter: JsonAdapter<List<ParentFeed>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParentFeed::class.java),
            emptySet(), "feeds")

    private val nullableParentTownGroupAdapter: JsonAdapter<ParentTownGroup?> =
        moshi.adapter(ParentTownGroup::class.java, emptySet(), "group")

    /**
     * Filled on the first lookup so later reads skip reflection, and volatile so other threads see
     * the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<ParentFeedList>? = null

    override fun fromJson(reader: JsonReader): ParentFeedList? {
        var feeds: List<ParentFeed>? = null
        var group: ParentTownGroup? = null
        // Starts with every bit set, so any bit still set at the end marks a parameter that keeps
        // its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    feeds = nullableListOfParentFeedAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    group = nullableParentTownGroupAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped, not treated as errors.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading both keys clears bits 0 and 1, which turns -1 into 0xfffffffc; any other mask
        // means at least one key was missing.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ParentFeedList(
                feeds = feeds,
                group = group
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ParentFeedList> = this.constructorRef ?:
        ParentFeedList::class.java.getDeclaredConstructor(List::class.java,
            ParentTownGroup::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
        }
        // The arguments follow the looked-up signature: both values, the mask, then null for the
        // marker. For example, JSON with only "group" leaves the mask at 0xfffffffe, so bit 0
        // stays set and feeds takes its default.
        return localConstructor.newInstance(
            feeds,
            group,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ParentFeedList?) {
        if (value_ == null) {
            // A null here is rejected, so nullable values need the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed")
        nullableListOfParentFeedAdapter.toJson(writer, value_.feeds)
        writer.name("group")
        nullableParentTownGroupAdapter.toJson(writer, value_.group)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ParentFeedList").append(')') }
}
