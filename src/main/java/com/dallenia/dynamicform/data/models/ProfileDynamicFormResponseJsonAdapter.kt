/*
 * Converts ProfileDynamicFormResponse to and from a JSON object with five snake_case keys. Each
 * property goes through its own Moshi adapter, which is built once from the supplied Moshi
 * instance. Writing emits every key in a fixed order. Reading accepts the keys in any order, skips
 * unknown ones, and records in an int mask which of next_form, event_tracking_info and header_info
 * appeared. When all three appeared, the plain constructor is called. Otherwise the Kotlin
 * defaults constructor is looked up by reflection, cached in a field shared across calls, and
 * given the mask so that missing properties take their declared defaults.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.utils.network.EventTracking
import java.lang.reflect.Constructor

class ProfileDynamicFormResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileDynamicFormResponse>() {
    /**
     * The order matters here: selectName returns the index of the matching string, so positions 0
     * to 4 must line up with the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("target_form_submit_url", "form_fields", "next_form", "event_tracking_info", "header_info")

    private val formSubmitUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "formSubmitUrl")

    private val listFormDataAdapter: JsonAdapter<MutableList<ProfileDynamicFormResponse.FormData>?> = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProfileDynamicFormResponse.FormData::class.java
            ), emptySet(), "listFormData"
        )

    private val nextFormAdapter: JsonAdapter<NextForm?> =
        moshi.adapter(NextForm::class.java, emptySet(), "nextForm")

    private val eventTrackingInfoAdapter: JsonAdapter<List<EventTracking>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, EventTracking::class.java),
            emptySet(),
            "eventTrackingInfo"
        )

    private val headerInfoAdapter: JsonAdapter<HeaderInfo?> =
        moshi.adapter(HeaderInfo::class.java, emptySet(), "headerInfo")

    /**
     * Holds the reflected defaults constructor after the first lookup. It is volatile so that a
     * constructor stored by one thread is visible to other threads; a race between threads only
     * causes the lookup to run more than once.
     */
    @Volatile
    private var constructorRef: Constructor<ProfileDynamicFormResponse>? = null

    override fun toJson(writer: JsonWriter, value: ProfileDynamicFormResponse?) {
        if (value == null) {
            // A null top-level value is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target_form_submit_url")
        formSubmitUrlAdapter.toJson(writer, value.formSubmitUrl)
        writer.name("form_fields")
        listFormDataAdapter.toJson(writer, value.listFormData)
        writer.name("next_form")
        nextFormAdapter.toJson(writer, value.nextForm)
        writer.name("event_tracking_info")
        eventTrackingInfoAdapter.toJson(writer, value.eventTrackingInfo)
        writer.name("header_info")
        headerInfoAdapter.toJson(writer, value.headerInfo)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ProfileDynamicFormResponse {
        var formSubmitUrl: String? = null
        var listFormData: MutableList<ProfileDynamicFormResponse.FormData>? = null
        var nextForm: NextForm? = null
        var eventTrackingInfo: List<EventTracking>? = null
        var headerInfo: HeaderInfo? = null
        // The mask starts with every bit set. Bits 2, 3 and 4 are cleared when next_form,
        // event_tracking_info and header_info are read, one bit per constructor parameter
        // position. A key seen twice keeps its last value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> formSubmitUrl = formSubmitUrlAdapter.fromJson(reader)
                1 -> listFormData = listFormDataAdapter.fromJson(reader)
                2 -> {
                    nextForm = nextFormAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    eventTrackingInfo = eventTrackingInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    headerInfo = headerInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with all three keys present, -1 and 0xFFFFFFFB and 0xFFFFFFF7 and 0xFFFFFFEF
        // gives 0xFFFFFFE3, so the direct call runs. With only next_form present, the mask is
        // 0xFFFFFFFB and the reflective path is taken. Bits 0 and 1 are never cleared, so the two
        // other keys do not affect this choice.
        if (mask0 == 0xFFFFFFE3.toInt()) {
            // All parameters with defaults were set, so invoke the constructor directly.
            return ProfileDynamicFormResponse(
                formSubmitUrl,
                listFormData,
                nextForm,
                eventTrackingInfo,
                headerInfo
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which applies parameter defaults
            // and takes a mask as last parameter to indicate which are set.
            //
            // The constructor is looked up once and cached.
            val constructorRef = this.constructorRef ?: run {
                // The parameter types must match the synthetic constructor exactly: the five
                // properties, then the int mask, then the marker type. Both list parameters erase
                // to List.
                val methodSignature = ProfileDynamicFormResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        NextForm::class.java,
                        List::class.java,
                        HeaderInfo::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = methodSignature
                methodSignature
            }
            // The trailing null fills the marker parameter.
            return constructorRef.newInstance(
                formSubmitUrl,
                listFormData,
                nextForm,
                eventTrackingInfo,
                headerInfo,
                mask0,
                null
            )
        }
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ProfileDynamicFormResponse").append(')')
    }
}
