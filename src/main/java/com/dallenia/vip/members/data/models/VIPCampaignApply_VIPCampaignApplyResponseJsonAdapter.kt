/*
 * Converts VIPCampaignApply.VIPCampaignApplyResponse to and from JSON with Moshi. Reading matches
 * five known keys by index, records which ones appeared in a bit mask, and skips any other key.
 * Writing emits all five keys in a fixed order. When every key was present, fromJson calls the
 * primary constructor directly. Otherwise it looks up, by reflection, a constructor that also
 * takes the mask and a marker so absent fields get their Kotlin defaults, and caches that
 * constructor after the first lookup.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonDataException
import java.lang.reflect.Constructor

public class VIPCampaignApply_VIPCampaignApplyResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VIPCampaignApply.VIPCampaignApplyResponse>() {
    /**
     * The order of names here sets the indices that selectName returns in fromJson, so reordering
     * it would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "information",
        "button_text", "button_color", "applicationStatus")

    /**
     * One nullable adapter serves all four string fields, so a JSON null is accepted for any of
     * them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "applicationStatus")

    /**
     * Volatile so that a constructor found on one thread is visible to others; if two threads
     * race, the lookup simply repeats.
     */
    @Volatile
    private var constructorRef: Constructor<VIPCampaignApply.VIPCampaignApplyResponse>? = null

    override fun toString(): String = buildString(63) {
            append("GeneratedJsonAdapter(").append("VIPCampaignApply.VIPCampaignApplyResponse")
            append(')') }

    override fun fromJson(reader: JsonReader): VIPCampaignApply.VIPCampaignApplyResponse {
        var message: String? = null
        var information: String? = null
        var button_text: String? = null
        var button_color: String? = null
        var applicationStatus: Int = 0
        // Starts with every bit set; each key read clears its own bit (1, 2, 4, 8, 16). For
        // example, if only message and applicationStatus appear, the result is -1 and ~1 and ~16 =
        // -18.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    information = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    button_text = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    button_color = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    // A JSON null for this primitive field throws instead of leaving the 0 default
                    // in place.
                    applicationStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationStatus", "applicationStatus", reader)
                    mask0 = mask0 and (16.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 means the low five bits are all cleared, so every key was read and no defaults are
        // needed.
        if (mask0 == -32) {
            return VIPCampaignApply.VIPCampaignApplyResponse(
                message = message,
                information = information,
                button_text = button_text,
                button_color = button_color,
                applicationStatus = applicationStatus,
            )
        } else {
            @Suppress("LocalVariableName")
            val localConstructorRef =
                this.constructorRef
            // The parameter types are the five fields, then the mask as an int, then the marker
            // type, matching the defaults-aware constructor.
            val localConstructor: Constructor<VIPCampaignApply.VIPCampaignApplyResponse> = localConstructorRef ?:
                VIPCampaignApply.VIPCampaignApplyResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { this.constructorRef = it }
            // The trailing null fills the marker slot; the bits still set in mask0 tell the
            // constructor which arguments to replace with defaults.
            return localConstructor.newInstance(
                message,
                information,
                button_text,
                button_color,
                applicationStatus,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VIPCampaignApply.VIPCampaignApplyResponse?) {
        if (value == null) {
            // A null top-level value is rejected here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("information")
        stringAdapter.toJson(writer, value.information)
        writer.name("button_text")
        stringAdapter.toJson(writer, value.button_text)
        writer.name("button_color")
        stringAdapter.toJson(writer, value.button_color)
        writer.name("applicationStatus")
        intAdapter.toJson(writer, value.applicationStatus)
        writer.endObject()
    }
}
