/*
 * Reads and writes ParentTownTopics as a JSON object with the keys message, status, status_code,
 * notif_count and groups, passing each value to an adapter obtained from Moshi. fromJson records
 * in a bit mask which keys it met. When all five arrived, it calls the primary constructor.
 * Otherwise it calls the Kotlin defaults constructor, found by reflection and cached, so that
 * absent properties take the class's declared defaults. toJson writes the five keys in a fixed
 * order and rejects a null value.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.profile.data.dtos.ParentTownGroup
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [ParentTownTopics]. When some properties are absent it falls back
 * to the synthetic defaults constructor, looked up by reflection.
 */
class ParentTownTopicsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParentTownTopics>() {

    /**
     * The order of keys here fixes the indices that selectName returns and that the when branches
     * in fromJson match, so any reordering must be mirrored there.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("message", "status", "status_code", "notif_count", "groups")
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    @JvmField
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "status")
    /**
     * This one Int adapter serves both status_code and notif_count.
     */
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "statusCode")
    @JvmField
    val groupsAdapter: JsonAdapter<List<ParentTownGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownGroup::class.java), emptySet(), "groups")

    /**
     * Filled on the first read that lacks a key; concurrent first reads may each do the lookup,
     * which only repeats the same reflective search.
     */
    @Volatile
    @JvmField
    var cachedConstructor: Constructor<ParentTownTopics>? = null

    override fun fromJson(reader: JsonReader): ParentTownTopics {
        // Starts with every bit set, and each key found clears its bit (message 0x1 through groups
        // 0x10), so a bit still set marks a parameter for which the defaults constructor must use
        // its default.
        var localMask = 0.inv()
        var message: String? = null
        var status: Boolean? = null
        var statusCode: Int? = 0
        var notifCount: Int? = statusCode
        var groups: List<ParentTownGroup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip the name-value pair.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = stringAdapter.fromJson(reader)
                    localMask = localMask and 0x1.inv()
                }
                1 -> {
                    status = booleanAdapter.fromJson(reader)
                    localMask = localMask and 0x2.inv()
                }
                2 -> {
                    // An explicit JSON null for an Int key throws here instead of falling back to
                    // a default.
                    statusCode = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("statusCode", "status_code", reader)

                    localMask = localMask and 0x4.inv()
                }
                3 -> {
                    notifCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("notifCount", "notif_count", reader)

                    localMask = localMask and 0x8.inv()
                }
                4 -> {
                    groups = groupsAdapter.fromJson(reader)
                    localMask = localMask and 0x10.inv()
                }
            }
        }
        reader.endObject()

        // True only when all five low bits were cleared, that is, when every key appeared at least
        // once.
        if (localMask == 0xffffffe0.toInt()) {
            return ParentTownTopics(
                message = message,
                status = status,
                statusCode = statusCode!!,
                notifCount = notifCount!!,
                groups = groups
            )
        }

        // Example: a body with only message and status leaves the mask at 0xfffffffc, so bits 0x4,
        // 0x8 and 0x10 tell the constructor to use defaults for statusCode, notifCount and groups,
        // and the values passed for them are ignored.
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            localConstructor = ParentTownTopics::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)!!

            this.cachedConstructor = localConstructor
        }
        return localConstructor.newInstance(message, status, statusCode, notifCount, groups,
                localMask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ParentTownTopics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.name("status_code")
        intAdapter.toJson(writer, value_.statusCode)
        writer.name("notif_count")
        intAdapter.toJson(writer, value_.notifCount)
        writer.name("groups")
        groupsAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "ParentTownTopics" + ')'.toString())
    }
}
