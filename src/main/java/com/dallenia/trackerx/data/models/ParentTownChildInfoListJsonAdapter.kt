/*
 * Maps ParentTownChildInfoList to and from JSON objects with the keys "due_date" and "kids". Each
 * value is handed to a delegate adapter obtained from the Moshi instance. fromJson records which
 * keys were seen in a bit mask. When both keys were seen it calls the primary constructor.
 * Otherwise it calls the Kotlin synthetic default constructor through reflection and caches that
 * constructor on first use.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.dallenia.trackerx.models.ParentTownChildInfo

import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ParentTownChildInfoList].
 */
class ParentTownChildInfoListJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParentTownChildInfoList>() {

    /**
     * The order of these names fixes the indexes that selectName returns: 0 for due_date and 1 for
     * kids.
     */
    private val options = JsonReader.Options.of(
        "due_date", "kids"
    )

    private val dueDateAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dueDate")
    /**
     * Built from a parameterized List type so Moshi resolves the element adapter for
     * ParentTownChildInfo.
     */
    private val kidsAdapter: JsonAdapter<List<ParentTownChildInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ParentTownChildInfo::class.java
            ), emptySet(),
            "kids"
        )

    /**
     * Volatile so a constructor cached by one thread is seen by others. If two threads race, each
     * just looks it up once, which is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<ParentTownChildInfoList>? = null

    override fun fromJson(reader: JsonReader): ParentTownChildInfoList {
        var localDueDate: String? = null
        var localKids: List<ParentTownChildInfo>? = null
        // Every bit starts set. Bit 0 stands for due_date and bit 1 for kids, and a set bit means
        // the property is still missing.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields in the
                    // payload do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localDueDate = dueDateAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the field becomes null rather
                    // than its default.
                    mask = mask and 1.inv()
                }
                1 -> {
                    localKids = kidsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // With both keys read, mask is -1 & ~1 & ~2 = -4. If only kids is present, mask is -3, and
        // bit 0 stays set for the default dueDate.
        if (mask == -4) {
            // Every property was read, so the primary constructor can be used.
            return ParentTownChildInfoList(
                localDueDate, localKids
            )
        } else {
            // Some properties were absent; the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<ParentTownChildInfoList> =
                constructorRef ?: ParentTownChildInfoList::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults.
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                localDueDate, localKids,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ParentTownChildInfoList?) {
        // A null value throws here, so callers who need null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("due_date")
        dueDateAdapter.toJson(writer, value_.dueDate)
        writer.name("kids")
        kidsAdapter.toJson(writer, value_.kids)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 45 only sizes the builder. The result is
        // GeneratedJsonAdapter(ParentTownChildInfoList).
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("ParentTownChildInfoList")
            append(')')
        }
    }
}
