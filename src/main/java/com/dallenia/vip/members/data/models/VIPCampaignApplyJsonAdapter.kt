/*
 * Converts VIPCampaignApply to and from a JSON object with five keys, in the form of a Moshi
 * generated adapter. fromJson reads keys in any order through a fixed options table and hands each
 * value to a boolean, string, nested-response or integer adapter. While reading, it records in a
 * bit mask which of the first three keys appeared. That mask decides whether the ordinary
 * constructor or a cached reflective defaults constructor builds the result. toJson writes the
 * five keys back.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VIPCampaignApplyJsonAdapter(moshi: Moshi) : JsonAdapter<VIPCampaignApply>() {
    private val options = JsonReader.Options
        .of("status", "message", "response", "status_code", "notif_count")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "status")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "message")
    private val responseAdapter = moshi.adapter<VIPCampaignApply.VIPCampaignApplyResponse?>(VIPCampaignApply.VIPCampaignApplyResponse::class.java, emptySet(), "response")
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "status_code")

    @Volatile
    private var constructorCache: Constructor<VIPCampaignApply>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(VIPCampaignApply)"
    }

    override fun fromJson(reader: JsonReader): VIPCampaignApply {
        reader.beginObject()
        // Bits 0, 1 and 2 are cleared when status, message and response are read; status_code and
        // notif_count have no defaults and never touch the mask.
        var constructorMask = -1
        var statusValue = false
        var messageValue: String? = null
        var responseValue: VIPCampaignApply.VIPCampaignApplyResponse? = null
        var statusCodeValue: Int? = null
        var notifCountValue: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for status throws, because the property is a primitive Boolean;
                    // an absent status instead keeps false and leaves bit 0 set.
                    statusValue = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    constructorMask = constructorMask and 1.inv()
                }
                1 -> {
                    messageValue = stringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 2.inv()
                }
                2 -> {
                    responseValue = responseAdapter.fromJson(reader)
                    constructorMask = constructorMask and 4.inv()
                }
                3 -> {
                    statusCodeValue = integerAdapter.fromJson(reader)
                }
                4 -> {
                    notifCountValue = integerAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // -8 is ~7 and is reached only when all three tracked keys were present (-1 to -2 to -4 to
        // -8), so no default is needed.
        if (constructorMask == -8) {
            return VIPCampaignApply(
                statusValue,
                messageValue,
                responseValue,
                statusCodeValue,
                notifCountValue
            )
        }
        // If, say, response is missing, the mask stays at -4 and this path runs: the synthetic
        // constructor receives the mask and uses the declared default for each parameter whose bit
        // is set; it is looked up once and then cached.
        val localConstructor = constructorCache ?: VIPCampaignApply::class.java.getDeclaredConstructor(
            java.lang.Boolean.TYPE,
            String::class.java,
            VIPCampaignApply.VIPCampaignApplyResponse::class.java,
            java.lang.Integer::class.java,
            java.lang.Integer::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
            .also { constructorCache = it }
        return localConstructor.newInstance(
            statusValue,
            messageValue,
            responseValue,
            statusCodeValue,
            notifCountValue,
            constructorMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: VIPCampaignApply?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("status")
        booleanAdapter.toJson(writer, value.status)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.name("response")
        responseAdapter.toJson(writer, value.response)

        writer.name("status_code")
        integerAdapter.toJson(writer, value.status_code)

        writer.name("notif_count")
        integerAdapter.toJson(writer, value.notif_count)

        writer.endObject()
    }
}
