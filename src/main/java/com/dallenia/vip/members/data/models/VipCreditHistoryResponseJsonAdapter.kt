/*
 * Converts VipCreditHistoryResponse to and from JSON with Moshi. Reading walks the object's keys
 * and hands each known key to a delegate adapter built once from the Moshi instance. It records in
 * a bit mask which of the four properties appeared, and the mask then picks between the plain
 * constructor and a cached reflective default-argument constructor. Writing emits the same four
 * keys in a fixed order through the same delegates. The JSON key creditsHistory maps to the
 * property vipCreditHistoryList.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipCreditHistoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VipCreditHistoryResponse>() {
    /**
     * Looked up on the first read that lacks a property, then reused; concurrent first reads may
     * each do the lookup before one stored value is kept.
     */
    @Volatile
    private var cachedConstructor: Constructor<VipCreditHistoryResponse>? = null

    /**
     * The key order here fixes the indices that selectName returns: 0 balance, 1 label, 2 image, 3
     * creditsHistory.
     */
    private val options = JsonReader.Options.of(
        "vipCreditBalance",
        "vipCreditBalanceLabel",
        "vipCreditImage",
        "creditsHistory"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "vipCreditBalance"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "vipCreditBalanceLabel"
    )
    private val vipCreditHistoryListAdapter: JsonAdapter<List<VipCreditHistory>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, VipCreditHistory::class.java),
        emptySet(),
        "vipCreditHistoryList"
    )

    override fun toString(): String {
        // Capacity 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
        // closing parenthesis.
        val s = StringBuilder(46)
            .append("GeneratedJsonAdapter(")
            .append("VipCreditHistoryResponse")
            .append(')')
            .toString()
        return s
    }

    override fun fromJson(reader: JsonReader): VipCreditHistoryResponse {
        try {
            // Starts at 0 rather than null so the reflective path has a primitive to pass when the
            // balance is absent; its set mask bit makes the constructor use the default instead.
            var intAttr: Int? = 0
            reader.beginObject()
            // Each bit is cleared once the matching property has been read
            var constructorMask = -1
            var strAttr: String? = null
            var strAttr2: String? = null
            var listOfCredit: List<VipCreditHistory>? = null
            while (reader.hasNext()) {
                // A result of -1 means the key is not in options, so its name and value are
                // skipped. A repeated key is read again and the later value wins.
                when (reader.selectName(this.options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }

                    0 -> {
                        intAttr = this.intAdapter.fromJson(reader)
                        // An explicit JSON null is rejected for the non-null Int balance, while
                        // null strings and lists are accepted and still clear their bit,
                        // overriding any default.
                        if (intAttr == null) {
                            throw Util.unexpectedNull("vipCreditBalance", "vipCreditBalance", reader)
                        } else {
                            // -2 is ~1 and clears bit 0; -3, -5 and -9 below clear bits 1, 2 and
                            // 3.
                            constructorMask = constructorMask and -2
                        }
                    }

                    1 -> {
                        strAttr = this.stringAdapter.fromJson(reader)
                        constructorMask = constructorMask and -3
                    }

                    2 -> {
                        strAttr2 = this.stringAdapter.fromJson(reader)
                        constructorMask = constructorMask and -5
                    }

                    3 -> {
                        listOfCredit = this.vipCreditHistoryListAdapter.fromJson(reader)
                        constructorMask = constructorMask and -9
                    }
                }
            }
            reader.endObject()
            // -16 is -1 with the low four bits cleared, so every key was present. For example,
            // JSON holding only vipCreditBalance and creditsHistory leaves -1 & -2 & -9 = -10.
            // Bits 1 and 2 stay set, so the label and image take their defaults through the
            // reflective branch.
            return if (constructorMask == -16) {
                VipCreditHistoryResponse(
                    vipCreditBalance = intAttr as Int,
                    vipCreditBalanceLabel = strAttr,
                    vipCreditImage = strAttr2,
                    vipCreditHistoryList = listOfCredit
                )
            } else {
                // Some properties are missing: use the constructor that applies their defaults
                val localConstructor = this.cachedConstructor
                    ?: VipCreditHistoryResponse::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.cachedConstructor = it
                    }
                // The mask tells Kotlin's synthetic constructor which arguments to replace with
                // defaults, and the trailing null fills its marker parameter.
                localConstructor.newInstance(intAttr, strAttr, strAttr2, listOfCredit, constructorMask, null)
            }
        } catch (throwable: Throwable) {
            // rethrow throws the caught throwable itself, so callers see the original exception.
            throw rethrow(throwable)
        }
    }

    override fun toJson(writer: JsonWriter, response: VipCreditHistoryResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written every time; whether null values appear depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("vipCreditBalance")
        intAdapter.toJson(writer, response.vipCreditBalance)
        writer.name("vipCreditBalanceLabel")
        stringAdapter.toJson(writer, response.vipCreditBalanceLabel)
        writer.name("vipCreditImage")
        stringAdapter.toJson(writer, response.vipCreditImage)
        writer.name("creditsHistory")
        vipCreditHistoryListAdapter.toJson(writer, response.vipCreditHistoryList)
        writer.endObject()
    }

    private fun rethrow(throwable: Throwable): RuntimeException {
        throw throwable
    }
}
