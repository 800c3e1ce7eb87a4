/*
 * Reads and writes HealingModeLeaveResponse as JSON under the keys target_fetch_form_url,
 * tracker_info and form_fields, with one delegate adapter per field. fromJson fills locals as keys
 * arrive and skips unknown keys. It keeps a bit mask of the constructor parameters that were
 * actually supplied, then builds the object either through the plain constructor or through the
 * Kotlin default-argument constructor, which it looks up once by reflection and caches. toJson
 * writes the three keys in a fixed order and rejects a null value.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.utils.network.TrackerInfo
import java.lang.reflect.Constructor

internal class HealingModeLeaveResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HealingModeLeaveResponse>() {
    @Volatile
    private var constructorCache: Constructor<HealingModeLeaveResponse>? = null

    /**
     * selectName returns the index of the matched key in this list, so the 0/1/2 branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target_fetch_form_url",
        "tracker_info", "form_fields")

    private val targetFetchFromUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "targetFetchFromUrl")

    private val trackerInfoAdapter: JsonAdapter<TrackerInfo?> =
        moshi.adapter(TrackerInfo::class.java, emptySet(), "trackerInfo")

    private val formFieldsAdapter: JsonAdapter<List<FormFields?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            FormFields::class.java), emptySet(), "formFields")

    /**
     * The capacity is the exact result length: 21 for "GeneratedJsonAdapter(", 24 for the class
     * name and 1 for ")" gives 46.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("HealingModeLeaveResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): HealingModeLeaveResponse {
        var targetFetchFromUrl: String? = null
        var trackerInfo: TrackerInfo? = null
        var formFields: List<FormFields?>? = null
        // Each set bit marks a parameter for which the default-argument constructor should use its
        // default; bit 2 stands for formFields. All bits start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed together with their whole value, so extra
                    // server fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> targetFetchFromUrl = targetFetchFromUrlAdapter.fromJson(reader)
                1 -> trackerInfo = trackerInfoAdapter.fromJson(reader)
                2 -> {
                    formFields = formFieldsAdapter.fromJson(reader)
                    // An explicit JSON null for form_fields is rejected here, not replaced with
                    // the default.
                    if (formFields == null) {
                        throw Util.unexpectedNull("formFields", "form_fields", reader)
                    } else {
                        // Clearing bit 2 turns -1 (all ones) into -5, marking formFields as
                        // supplied.
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                }
            }
        }
        reader.endObject()
        // -5 means form_fields was read, so the plain constructor can be called directly; any
        // other value means form_fields was absent and its default must come from the
        // default-argument constructor.
        return if (mask0 == -5) {
            HealingModeLeaveResponse(
                targetFetchFromUrl = targetFetchFromUrl,
                trackerInfo = trackerInfo,
                formFields = formFields as List<FormFields>
            )
        } else {
            // The lookup signature is the three fields, then the int mask, then the marker type
            // that this kind of constructor takes as its last parameter.
            val localConstructor: Constructor<HealingModeLeaveResponse> = this.constructorCache
                ?: HealingModeLeaveResponse::class.java.getDeclaredConstructor(String::class.java,
                    TrackerInfo::class.java, List::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // mask0 carries bit 2 still set, so formFields, passed here as null, is replaced by
            // its declared default; the trailing null fills the marker slot.
            localConstructor.newInstance(
                targetFetchFromUrl,
                trackerInfo,
                formFields,
                mask0,
                null
            )
        }
    }

    /**
     * Null field values are handed to the delegate adapters as they are, so whether a null key is
     * emitted depends on the writer's null-serialization setting.
     */
    public override fun toJson(writer: JsonWriter, value: HealingModeLeaveResponse?): Unit {
        return (value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )).let { value_ ->
        writer.beginObject()
        writer.name("target_fetch_form_url")
        targetFetchFromUrlAdapter.toJson(writer, value_.targetFetchFromUrl)
        writer.name("tracker_info")
        trackerInfoAdapter.toJson(writer, value_.trackerInfo)
        writer.name("form_fields")
        formFieldsAdapter.toJson(writer, value_.formFields)
        writer.endObject() }
    }
}
