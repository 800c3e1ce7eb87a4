/*
 * Converts CheckListResponse to and from a JSON object with the keys checklist, type, sequence and
 * kid_id, handing each value to an adapter taken from the given Moshi instance. fromJson records
 * in a bit mask which keys appeared. When all four appear it calls the four-argument constructor
 * directly; otherwise it calls a reflective constructor that takes the mask, so absent properties
 * get their declared defaults. toJson writes the same four names in a fixed order.
 */
package com.dallenia.checklist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CheckListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckListResponse>() {
    /**
     * selectName returns the index in this list, 0 to 3, or -1 for any other key, so the when
     * branches below depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("checklist", "type", "sequence", "kid_id")

    private val checkListAdapter: JsonAdapter<List<CheckList>> = moshi.adapter(Types.newParameterizedType(List::class.java, CheckList::class.java), emptySet(), "checkList")

    /**
     * Shared by type and kid_id, and it accepts JSON null, so an explicit null still clears that
     * property's bit and passes null instead of the default.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sequence")

    /**
     * The constructor is resolved on first need and then reused; concurrent first calls may each
     * resolve it, but they store an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<CheckListResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CheckListResponse)"

    override fun fromJson(reader: JsonReader): CheckListResponse {
        // One bit per property; a cleared bit means the property was read, a set bit selects its default value
        var _mask0 = -1
        var checkList: List<CheckList>? = null
        var type: String? = null
        var sequence: Int? = null
        var kidId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    checkList = checkListAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x00000001.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x00000002.inv()
                }
                2 -> {
                    sequence = intAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x00000004.inv()
                }
                3 -> {
                    kidId = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their whole value, nested or not, so
                    // the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body with only type and sequence clears bits 1 and 2, leaving 0xFFFFFFF9, so
        // this branch is skipped and bits 0 and 3 make the constructor default checkList and
        // kidId.
        return if (_mask0 == 0xFFFFFFF0.toInt()) {
            CheckListResponse(checkList?.toMutableList(), type, sequence, kidId)
        } else {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val localConstructor: Constructor<CheckListResponse> = this.constructorRef ?: CheckListResponse::class.java.getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                checkList,
                type,
                sequence,
                kidId,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckListResponse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Every name is written even for a null value; whether that null reaches the output
        // depends on the writer's serializeNulls setting.
        writer.name("checklist")
        checkListAdapter.toJson(writer, value_.checkList)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("sequence")
        intAdapter.toJson(writer, value_.sequence)
        writer.name("kid_id")
        stringAdapter.toJson(writer, value_.kidId)
        writer.endObject()
    }
}
