/*
 * Reads and writes a CommunitySubFilter as a JSON object with the keys title, type and default,
 * using Moshi's String and Int adapters for the values. fromJson records which keys it saw in a
 * bit mask. When all three appear, it calls the plain constructor. Otherwise it calls a
 * default-arguments constructor found by reflection and cached in constructorRef for later calls.
 * toJson writes the three keys in a fixed order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommunitySubFilterJsonAdapter(moshi: Moshi) : JsonAdapter<CommunitySubFilter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "default")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "default")

    @Volatile
    private var constructorRef: Constructor<CommunitySubFilter>? = null

    override fun fromJson(reader: JsonReader): CommunitySubFilter {
        reader.beginObject()
        var title: String? = null
        var type: String? = null
        var default: Int? = null
        // Starts with every bit set, and each key read clears its own bit (title 1, type 2,
        // default 4). A key present with a JSON null still clears its bit, so an explicit null is
        // kept rather than replaced by a default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    default = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three low bits cleared means every key was present. For example, reading only title
        // gives -1 and ~1 = 0xfffffffe, which differs, so the mask path runs and type and default
        // keep their bits set, which selects their default values.
        if (mask0 == 0xfffffff8.toInt()) {
            return CommunitySubFilter(
                title,
                type,
                default
            )
        } else {
            // The reflective lookup is done once and stored in the volatile field; two threads
            // racing here may both look it up, which only repeats the work.
            var localConstructor: Constructor<CommunitySubFilter>? = constructorRef
            if (localConstructor == null) {
                localConstructor = (CommunitySubFilter::class.java as Class<CommunitySubFilter>).getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    java.lang.Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            return localConstructor!!.newInstance(
                title,
                type,
                default,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CommunitySubFilter?) {
        // A null value is rejected rather than written as JSON null, so callers needing nulls must
        // go through the nullSafe wrapper.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("default")
        integerAdapter.toJson(writer, value.default)

        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CommunitySubFilter").append(')')
    }
}
