/*
 * Converts between JSON objects and EVouchers using Moshi's streaming reader and writer, matching
 * keys against a fixed option table. fromJson stores each recognised value in a local and clears
 * one bit of a mask for every key it sees. When all sixteen keys appeared, it calls the primary
 * constructor directly. Otherwise it calls the Kotlin default-arguments constructor by reflection
 * and passes the mask, so absent properties take the class defaults. toJson writes the same
 * sixteen keys in table order, and the reflective constructor is looked up once and then reused.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Doesn't crash if a string field is null
 */
class EVouchersJsonAdapter(moshi: Moshi) : JsonAdapter<EVouchers>() {

    /**
     * selectName returns an index into this list, so the when branches 0 to 15 and the mask bits
     * all depend on this order; inserting a key means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "providerName",
        "providerLogo", "providerSubcategoryName", "code", "type", "benefit", "status", "disabled",
        "startDate", "endDate", "leftCount", "vipCreditImage", "spendCredits",
        "description","equivalentCredits")

    /**
     * One primitive int adapter is shared by all four int properties; the "id" label only names
     * the field in adapter lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    /**
     * One adapter is shared by all twelve string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "providerName")

    @Volatile
    private var constructorCache: Constructor<EVouchers>? = null
    /**
     * The placeholder values of the locals below matter only for keys that are present, because
     * absent keys are replaced by the class defaults through the mask.
     */
    override fun fromJson(reader: JsonReader): EVouchers {
        var id: Int? = 0
        var providerName: String? = null
        var providerLogo: String? = null
        var providerSubcategoryName: String? = null
        var code: String? = null
        var type: String? = null
        var benefit: String? = null
        var status: Int? = 0
        var isDisabled: Int? = 0
        var startDate: String? = null
        var endDate: String? = null
        var leftCount: String? = null
        var vipImage: String? = null
        var spendCredits: String? = null
        var description: String? = null
        var equivalentCredits: Int? = 0
        // All bits start set, and bit n is cleared when the key at options index n is read, so a
        // set bit means "absent, use the default". A repeated key overwrites the earlier value and
        // clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next selectName would be called on
                    // a value instead of a name.
                    reader.skipValue()
                }
                0 -> {
                    // If the int adapter returns null, Util.unexpectedNull turns it into an
                    // exception that names both the property and the JSON key.
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // String values are stored as returned, with no null check, because every
                    // string property is nullable.
                    providerName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    providerLogo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    providerSubcategoryName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    code = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    benefit = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    isDisabled = intAdapter.fromJson(reader)
                    if (isDisabled == null) {
                        // The property is isDisabled but the JSON key is "disabled", which is why
                        // the two names differ.
                        throw Util.unexpectedNull("isDisabled", "disabled", reader)
                    }
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    startDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    endDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    leftCount = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    // The local vipImage holds the "vipCreditImage" value and is passed to the
                    // vipCreditImage parameter.
                    vipImage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    spendCredits = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    equivalentCredits = intAdapter.fromJson(reader)
                    if (equivalentCredits == null) {
                        throw Util.unexpectedNull("equivalentCredits", "equivalentCredits", reader)
                    }
                    mask0 = mask0 and 0x00008000.inv()
                }
            }
        }
        reader.endObject()
        // All sixteen properties were present
        if (mask0 == 0xffff0000.toInt()
        ) {
            // The lower sixteen bits are all cleared only when every key was read, so each int
            // local was set and checked, and the !! operators cannot throw.
            return EVouchers(id!!, providerName, providerLogo, providerSubcategoryName, code, type,
                benefit, status!!, isDisabled!!, startDate, endDate, leftCount, vipImage,
                spendCredits,description,equivalentCredits!!
            )
        } else {
            // For example, {"id":5,"code":"X"} clears only bits 0 and 4, leaving 0xFFFFFFEE. The
            // constructor then keeps id 5 and code "X", and uses the class defaults -1 for status
            // and equivalentCredits and 0 for isDisabled, not the locals' 0 placeholders. The
            // parameter list is the sixteen property types, then an Int for the mask, then the
            // marker type.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<EVouchers> = constructorCache ?: EVouchers::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,

                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            // Arguments follow the property order, then mask0, then null in the marker slot.
            return localConstructor.newInstance(
                id,
                providerName,
                providerLogo,
                providerSubcategoryName,
                code,
                type,
                benefit,
                status,
                isDisabled,
                startDate,
                endDate,
                leftCount,
                vipImage,
                spendCredits,
                description,
                equivalentCredits,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected with NullPointerException; to write null, wrap this adapter with
     * nullSafe(), as the message says. Otherwise all sixteen keys are written in options order,
     * whatever their values.
     */
    override fun toJson(writer: JsonWriter, value: EVouchers?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("providerName")
        stringAdapter.toJson(writer, value.providerName)
        writer.name("providerLogo")
        stringAdapter.toJson(writer, value.providerLogo)
        writer.name("providerSubcategoryName")
        stringAdapter.toJson(writer, value.providerSubcategoryName)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("benefit")
        stringAdapter.toJson(writer, value.benefit)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        // Key names here must match the options table, including "disabled" and "vipCreditImage",
        // so that fromJson can read the output back into the same properties.
        writer.name("disabled")
        intAdapter.toJson(writer, value.isDisabled)
        writer.name("startDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("leftCount")
        stringAdapter.toJson(writer, value.leftCount)
        writer.name("vipCreditImage")
        stringAdapter.toJson(writer, value.vipCreditImage)
        writer.name("spendCredits")
        stringAdapter.toJson(writer, value.spendCredits)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("equivalentCredits")
        intAdapter.toJson(writer, value.equivalentCredits)
        writer.endObject()
    }

    /**
     * Only a label for logs and debugging that names the adapted type.
     */
    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "EVouchers" + ')')
    }
}
