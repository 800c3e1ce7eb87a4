/*
 * Converts between a JSON object and ParentTownTopics for Moshi. fromJson reads keys in any order
 * and records in a bit mask which of the five properties appeared. When all five are present it
 * builds the object with the plain constructor. Otherwise it uses a reflectively found
 * default-argument constructor, so absent properties take their declared defaults. toJson writes
 * the five keys in a fixed order, and both directions reuse element adapters fetched once from the
 * Moshi instance at construction.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.onboardingx.data.entities.ParentTownGroup
import java.lang.reflect.Constructor

class ParentTownTopicsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ParentTownTopics>() {
    /**
     * Key order here fixes the indexes selectName returns below (0 is message through 4 is
     * groups), so reordering it means renumbering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message",
            "status", "status_code", "notif_count", "groups")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
            emptySet(), "status")

    /**
     * This single non-null Int adapter serves both status_code and notif_count; a JSON null makes
     * it return null, which the elvis branches below turn into an exception.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "statusCode")

    private val nullableListOfParentTownGroupAdapter: JsonAdapter<List<ParentTownGroup>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownGroup::class.java),
                    emptySet(), "groups")

    /**
     * Holds the default-argument constructor once it has been found; volatile so a lookup stored
     * by one thread is seen by others. Two threads may both look it up the first time, and either
     * stored result works the same.
     */
    @Volatile
    private var constructorRef: Constructor<ParentTownTopics>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ParentTownTopics").append(')')
    }

    override fun fromJson(reader: JsonReader): ParentTownTopics {
        var message: String? = null
        var status: Boolean? = null
        // 0 is only a placeholder for an absent key: its mask bit stays set, so the default
        // constructor substitutes the declared default instead.
        var statusCode: Int = 0
        var notifCount: Int = 0
        var groups: List<ParentTownGroup>? = null
        // All bits start set, and each key found clears its own bit (bit 0 for message through bit
        // 4 for groups). A key present with an explicit null still clears its bit, so that null
        // replaces the default. A repeated key overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeu.toInt()
                }
                1 -> {
                    status = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdu.toInt()
                }
                2 -> {
                    // An explicit null for status_code throws, naming both the property and the
                    // JSON key, rather than storing 0.
                    statusCode = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("statusCode", "status_code", reader)
                    mask0 = mask0 and 0xfffffffbu.toInt()
                }
                3 -> {
                    notifCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("notifCount", "notif_count", reader)
                    mask0 = mask0 and 0xfffffff7u.toInt()
                }
                4 -> {
                    groups = nullableListOfParentTownGroupAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefu.toInt()
                }
                -1 -> {
                    // Unmatched keys (index -1) are skipped together with their values so the
                    // reader stays positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was seen. For
        // example, an object with only message and status clears bits 0 and 1, giving 0xfffffffc,
        // which fails here and takes the reflective path with bits 2 to 4 still set.
        if (mask0 == 0xffffffe0u.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ParentTownTopics(
                message = message,
                status = status,
                statusCode = statusCode,
                notifCount = notifCount,
                groups = groups
            )
        } else {
            // Looks up Kotlin's default-argument constructor: the five property types, then the
            // mask Int, then the marker type. Set mask bits make it use the default for those
            // parameters.
            val localConstructor: Constructor<ParentTownTopics> = constructorRef ?:
            ParentTownTopics::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            return localConstructor.newInstance(message, status, statusCode, notifCount, groups,
                    mask0, null)
        }
    }

    /**
     * A null value throws, so callers that need nullable output wrap this adapter with nullSafe().
     * Every key is written, and whether a null value appears depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ParentTownTopics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableBooleanAdapter.toJson(writer, value_.status)
        writer.name("status_code")
        intAdapter.toJson(writer, value_.statusCode)
        writer.name("notif_count")
        intAdapter.toJson(writer, value_.notifCount)
        writer.name("groups")
        nullableListOfParentTownGroupAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }
}
