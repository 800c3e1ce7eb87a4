/*
 * Converts FbPageList objects to and from JSON objects with six known keys for Moshi. fromJson
 * reads the keys in any order and clears one bit of a mask for each key it sees. When all six keys
 * were present it calls the ordinary constructor; otherwise it passes the mask to a constructor
 * found by reflection, so absent keys fall back to their defaults. toJson always writes all six
 * keys in a fixed order. Both directions use two delegate adapters taken from the Moshi instance
 * when the adapter is built.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FbPageListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FbPageList>() {
    /**
     * The index of a name in this list is what selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageId", "pageName",
            "fanCount", "pageImage", "pageAccessToken", "pageUrl")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "pageId")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "fanCount")

    /**
     * The reflective constructor is cached after its first use; it is volatile so other threads
     * see it, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FbPageList>? = null

    override fun fromJson(reader: JsonReader): FbPageList {
        // The 0 here is only a placeholder: when the key is absent its mask bit stays set and the
        // constructor's default replaces it.
        var fanCount: Int = 0
        var pageId: String? = null
        var pageName: String? = null
        var pageImage: String? = null
        var pageAccessToken: String? = null
        var pageUrl: String? = null
        // Each bit cleared in the mask marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // String values are stored as returned, including null; only fanCount rejects
                    // a JSON null.
                    pageId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pageName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    fanCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fanCount", "fanCount", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    pageImage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    pageAccessToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    pageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has the low six bits clear, meaning every key appeared. For example, seeing
        // only pageId and fanCount leaves mask0 at 0xfffffffa, which sends the call down the
        // reflective path.
        if (mask0 == 0xffffffc0.toInt()) {
            return FbPageList(
                    pageId = pageId,
                    pageName = pageName,
                    fanCount = fanCount,
                    pageImage = pageImage,
                    pageAccessToken = pageAccessToken,
                    pageUrl = pageUrl
            )
        }
        // Properties missing from the JSON take the constructor's default values.
        val localConstructor: Constructor<FbPageList> = this.constructorRef
                ?: FbPageList::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask goes in as the extra int argument, and bits still set tell the constructor
        // which parameters to replace with defaults. The trailing null fills the marker slot.
        return localConstructor.newInstance(pageId, pageName, fanCount, pageImage,
                pageAccessToken, pageUrl, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: FbPageList?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageId")
        stringAdapter.toJson(writer, value_.pageId)
        writer.name("pageName")
        stringAdapter.toJson(writer, value_.pageName)
        writer.name("fanCount")
        intAdapter.toJson(writer, value_.fanCount)
        writer.name("pageImage")
        stringAdapter.toJson(writer, value_.pageImage)
        writer.name("pageAccessToken")
        stringAdapter.toJson(writer, value_.pageAccessToken)
        writer.name("pageUrl")
        stringAdapter.toJson(writer, value_.pageUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FbPageList").append(')')
    }
}
