/*
 * Converts AddKidResponse to and from a JSON object with the keys kids and tracker_info, and each
 * value has its own Moshi adapter. fromJson marks each key it sees in a bit mask. When both keys
 * appear it calls the ordinary constructor. Otherwise it calls a reflected constructor, cached
 * after the first lookup, which takes the mask and gives absent properties their declared null
 * defaults. toJson always writes both keys, kids first.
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

class AddKidResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddKidResponse>() {
    /**
     * Index 0 is kids and index 1 is tracker_info, matching the when branches in fromJson.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("kids", "tracker_info")
    @JvmField
    val kidsAdapter: JsonAdapter<List<ParentTownChildInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ParentTownChildInfo::class.java),
            emptySet(),
            "kids"
        )
    @JvmField
    val trackerInfoAdapter: JsonAdapter<TrackerInfo?> =
        moshi.adapter(TrackerInfo::class.java, emptySet(), "trackerInfo")

    @Volatile
    @JvmField
    var cachedConstructor: Constructor<AddKidResponse>? = null

    override fun fromJson(reader: JsonReader): AddKidResponse {
        var result: AddKidResponse?
        var mask = -1
        var kids: List<ParentTownChildInfo>? = null
        var trackerInfo: TrackerInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    kids = kidsAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0; a key counts as seen even when its value is null,
                    // so an explicit null is passed on as given.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    trackerInfo = trackerInfoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both clear; if only kids is present the mask stays
        // 0xfffffffd, and its set bit 1 makes the constructor give trackerInfo its default.
        if (mask == 0xfffffffc.toInt()) {
            result = AddKidResponse(
                kids = kids,
                trackerInfo = trackerInfo
            )
        } else {
            // Some fields were missing: the synthetic constructor applies their defaults.
            var localConstructor = cachedConstructor
            if (localConstructor == null) {
                // The types must match the constructor that takes a mask: List, TrackerInfo, the
                // int mask and the marker class, or getDeclaredConstructor throws
                // NoSuchMethodException.
                localConstructor = AddKidResponse::class.java.getDeclaredConstructor(
                    List::class.java, TrackerInfo::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                cachedConstructor = localConstructor
            }
            // The final null fills the marker parameter.
            result = localConstructor.newInstance(kids, trackerInfo, mask, null)
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: AddKidResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kids")
        kidsAdapter.toJson(writer, value.kids)
        writer.name("tracker_info")
        trackerInfoAdapter.toJson(writer, value.trackerInfo)
        writer.endObject()
    }

    override fun toString(): String {
        val prefix: String = "GeneratedJsonAdapter"
        val typeName: String = "AddKidResponse"
        // The prefix and parentheses take 22 characters and the type name 14, which makes 36.
        val capacity: Int = 36

        return buildString(capacity) {
            append(prefix)
            append('(')
            append(typeName)
            append(')')
        }
    }
}
