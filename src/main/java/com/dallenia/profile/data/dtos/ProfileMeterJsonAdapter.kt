/*
 * Converts ProfileMeter to and from a JSON object with the keys completed and incomplete_data,
 * using a boxed Int adapter and a list adapter over ProfileInCompleteDataItem. fromJson tracks the
 * keys it saw in a bit mask. With both keys present it calls the constructor directly; otherwise
 * it uses the cached reflective defaults constructor, so missing keys take the class defaults.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class ProfileMeterJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileMeter>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("completed", "incomplete_data")
    @JvmField
    val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "completed")
    /**
     * The list adapter is obtained from the Moshi instance, so that instance must be able to
     * supply an adapter for ProfileInCompleteDataItem elements.
     */
    @JvmField
    val listAdapter: JsonAdapter<List<ProfileInCompleteDataItem>?> =
        moshi.adapter(
                Types.newParameterizedType(
                        MutableList::class.java,
                        ProfileInCompleteDataItem::class.java
                ), emptySet(),
                "incompleteData"
        )
    @Volatile
    @JvmField
    var constructorRef: Constructor<ProfileMeter>? = null

    override fun fromJson(reader: JsonReader): ProfileMeter {
        var completed: Int? = null
        var incompleteData: List<ProfileInCompleteDataItem>? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to defaults
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    completed = integerAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    incompleteData = listAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared. If only completed appears, the mask is -2, so the
        // reflective path keeps bit 1 set and incompleteData defaults to null. If completed is
        // missing, it defaults to 0, whereas an explicit JSON null leaves it null.
        if (mask == -4) {
            return ProfileMeter(
                completed = completed,
                incompleteData = incompleteData
            )
        }
        var constructor = this.constructorRef
        if (constructor == null) {
            // The parameter types mirror the defaults constructor: the boxed Int and List
            // properties, then the int mask, then the marker, which newInstance passes as null.
            constructor = ProfileMeter::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }
        return constructor.newInstance(completed, incompleteData, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ProfileMeter?) {
        // A null ProfileMeter throws NullPointerException; wrap the adapter with nullSafe() to
        // write null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("completed")
        integerAdapter.toJson(writer, value_!!.completed)
        writer.name("incomplete_data")
        listAdapter.toJson(writer, value_.incompleteData)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("ProfileMeter").append(')')
        return sb.toString()
    }

}
