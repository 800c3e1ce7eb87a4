/*
 * Reads and writes CashPayouts JSON objects for Moshi, keeping the data class defaults for any key
 * that is missing. fromJson fills locals and records which of the seven keys it has seen in a bit
 * mask. It then calls the normal constructor only when all keys were present; otherwise it calls
 * the Kotlin defaults constructor through reflection and passes the mask so missing parameters
 * take their defaults. That reflective constructor is looked up lazily and cached in
 * constructorRef for later calls.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class CashPayoutsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CashPayouts>() {

    /**
     * Volatile makes a constructor cached by one thread visible to others; two threads may both
     * look it up, and the last write is kept.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<CashPayouts>? = null

    /**
     * Index order here must match the when branches and mask bits in fromJson: index i clears bit
     * 2 to the power i.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "currencyCode",
        "amount",
        "cashPayoutAmount",
        "cashPayout",
        "spendCredits",
        "vipCreditImage",
        "vipCreditConversion"
    )

    /**
     * One nullable-string adapter serves all five String fields; the name passed is used by Moshi
     * in error messages.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "currencyCode"
    )

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "amount"
    )

    @JvmField
    val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "vipCreditConversion"
    )

    override fun fromJson(reader: JsonReader): CashPayouts {
        // These non-null placeholders are needed because primitive parameters cannot receive null
        // through newInstance; while the key is absent its mask bit stays set and the default
        // replaces the placeholder.
        var amount: Int? = 0
        var vipCreditConversion: Float? = 0f
        reader.beginObject()
        // Each set bit marks a constructor parameter that was absent and keeps its default value
        var mask: Int = -1
        var currencyCode: String? = null
        var cashPayoutAmount: String? = null
        var cashPayout: String? = null
        var spendCredits: String? = null
        var vipCreditImage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value are both skipped so the remaining pairs can
                    // still be read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    amount = intAdapter.fromJson(reader)
                    // A JSON null for the primitive amount is rejected with a data exception
                    // naming the field, rather than being stored.
                    if (amount == null) {
                        throw Util.unexpectedNull(
                            "amount",
                            "amount",
                            reader
                        )
                    }
                    // Clears bit 1 to mark amount as present; a duplicate key just overwrites the
                    // value and clears the same bit again.
                    mask = mask and 2.inv()
                }
                2 -> {
                    cashPayoutAmount = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    cashPayout = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    spendCredits = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    vipCreditImage = stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    vipCreditConversion = floatAdapter.fromJson(reader)
                    // Like amount, a JSON null for this primitive float is rejected.
                    if (vipCreditConversion == null) {
                        throw Util.unexpectedNull(
                            "vipCreditConversion",
                            "vipCreditConversion",
                            reader
                        )
                    }
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // With all seven keys present, the mask is -1 with bits 0 to 6 cleared, which is -128.
        // Example: if only currencyCode and amount appear, the mask is -4, so the reflective path
        // runs.
        return if (mask == -128) {
            CashPayouts(
                currencyCode,
                amount!!,
                cashPayoutAmount,
                cashPayout,
                spendCredits,
                vipCreditImage,
                vipCreditConversion!!
            )
        } else {
            // Missing values go through the synthetic defaults constructor, found once by reflection
            val localConstructor: Constructor<CashPayouts> = constructorRef
                ?: CashPayouts::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // The trailing arguments are the mask, whose set bits make the constructor use its
            // defaults, and null for the marker parameter. In the example mask -4, the placeholder
            // 0f is ignored and vipCreditConversion becomes 0f from its default; if amount were
            // absent, -1 would replace the placeholder 0.
            localConstructor.newInstance(
                currencyCode,
                amount,
                cashPayoutAmount,
                cashPayout,
                spendCredits,
                vipCreditImage,
                vipCreditConversion,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CashPayouts?) {
        // A null value throws NullPointerException with this message; callers wrap the adapter
        // with nullSafe to allow null.
        var checkedValue = Objects.requireNonNull<CashPayouts>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("currencyCode")
        stringAdapter.toJson(writer, checkedValue.currencyCode)
        writer.name("amount")
        // Amount is a primitive Int, so it is written as a number, including the default -1.
        intAdapter.toJson(writer, checkedValue.amount)
        writer.name("cashPayoutAmount")
        stringAdapter.toJson(writer, checkedValue.cashPayoutAmount)
        writer.name("cashPayout")
        stringAdapter.toJson(writer, checkedValue.cashPayout)
        writer.name("spendCredits")
        stringAdapter.toJson(writer, checkedValue.spendCredits)
        writer.name("vipCreditImage")
        stringAdapter.toJson(writer, checkedValue.vipCreditImage)
        writer.name("vipCreditConversion")
        floatAdapter.toJson(writer, checkedValue.vipCreditConversion)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 33 equals the length of the result, GeneratedJsonAdapter(CashPayouts).
        return StringBuilder(33)
            .append("GeneratedJsonAdapter(")
            .append("CashPayouts")
            .append(')')
            .toString()
    }
}
