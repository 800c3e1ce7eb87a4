/*
 * Turns a JSON object into a ParentTownSnippets and back, mapping the snake_case keys in options
 * to nine constructor fields. fromJson reads keys in any order, keeps each value in a local and
 * clears one mask bit per key seen. If all nine keys were seen it calls the plain constructor.
 * Otherwise it passes the mask to a synthetic defaults constructor, found by reflection and cached
 * in constructorCache. toJson writes all nine keys in a fixed order, using delegate adapters built
 * once from the given Moshi instance.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.trackerx.models.ParentTownChildInfo
import com.dallenia.utils.network.TrackerInfo
import java.lang.reflect.Constructor

class ParentTownSnippetsJsonAdapter(moshi: Moshi): JsonAdapter<ParentTownSnippets>() {
    /**
     * The position of each key here is the index selectName returns, so the when branches and mask
     * bits in fromJson depend on this order; adding or moving a key means renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("snippets", "kids",
            "tracker_info", "due_date", "healing_loss_date",
            "healing_start_date", "wheel_type", "smallest_dob", "smallest_kid_id")

    private val snippetsAdapter: JsonAdapter<List<ParentTownWheelSnippet>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownWheelSnippet::class.java),
            emptySet(), "snippets")

    private val kidsAdapter: JsonAdapter<List<ParentTownChildInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownChildInfo::class.java),
            emptySet(), "kids")

    private val trackerInfoAdapter: JsonAdapter<TrackerInfo?> =
        moshi.adapter(TrackerInfo::class.java, emptySet(), "trackerInfo")

    /**
     * This one String adapter serves all five string keys, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dueDate")

    private val smallestKidIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "smallestKidId")

    /**
     * Filled on the first fromJson that needs defaults and reused afterwards; volatile so other
     * threads see the stored value. Two threads may each look it up before either stores it, and
     * each then uses its own lookup.
     */
    @Volatile
    private var constructorCache: Constructor<ParentTownSnippets>? = null

    override fun fromJson(reader: JsonReader): ParentTownSnippets {
        // Each bit cleared marks a field that was present in the JSON
        var mask0 = -1
        // A local stays null when its key is absent, but absence is tracked by the mask, not by
        // null. An explicit JSON null therefore counts as present and suppresses the default.
        var snippetsList: List<ParentTownWheelSnippet>? = null
        var kidsList: List<ParentTownChildInfo>? = null
        var trackerInfo: TrackerInfo? = null
        var dueDate: String? = null
        var healingLossDate: String? = null
        var healingStartDate: String? = null
        var wheelType: String? = null
        var smallestDob: String? = null
        var smallestKidId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options for a known key, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one; its bit is
                    // already clear, so the mask stays the same.
                    snippetsList = snippetsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    kidsList = kidsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    trackerInfo = trackerInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    dueDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    healingLossDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    healingStartDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    wheelType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    smallestDob = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    smallestKidId = smallestKidIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // An unknown key is consumed together with its value, so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All nine fields were present, so no defaults are needed
        if (mask0 == -512) {
            // -512 is -1 with the low nine bits cleared, meaning keys 0 through 8 were all seen.
            return ParentTownSnippets(snippetsList, kidsList, trackerInfo, dueDate,
                healingLossDate, healingStartDate, wheelType,
                smallestDob, smallestKidId)
        }

        // Missing fields take their defaults through the synthetic constructor
        val localConstructor: Constructor<ParentTownSnippets> = this.constructorCache
            ?: ParentTownSnippets::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                TrackerInfo::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
        // A set bit tells the synthetic constructor to use the declared default for that
        // parameter. Example: if only "kids" is missing, the mask is -512 or 0x2 = -510, so only
        // the second parameter takes its default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(snippetsList, kidsList, trackerInfo, dueDate,
            healingLossDate, healingStartDate, wheelType,
            smallestDob, smallestKidId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ParentTownSnippets?) {
        if (value_ == null) {
            // A null top-level value is rejected here rather than written; nullable use goes
            // through nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; the field adapter decides how that
        // null is emitted.
        writer.beginObject()
        writer.name("snippets")
        snippetsAdapter.toJson(writer, value_.snippets)
        writer.name("kids")
        kidsAdapter.toJson(writer, value_.kids)
        writer.name("tracker_info")
        trackerInfoAdapter.toJson(writer, value_.trackerInfo)
        writer.name("due_date")
        stringAdapter.toJson(writer, value_.dueDate)
        writer.name("healing_loss_date")
        stringAdapter.toJson(writer, value_.healingLossDate)
        writer.name("healing_start_date")
        stringAdapter.toJson(writer, value_.healingStartDate)
        writer.name("wheel_type")
        stringAdapter.toJson(writer, value_.wheelType)
        writer.name("smallest_dob")
        stringAdapter.toJson(writer, value_.smallestDob)
        writer.name("smallest_kid_id")
        smallestKidIdAdapter.toJson(writer, value_.smallestKidId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ParentTownSnippets)"
    }
}
