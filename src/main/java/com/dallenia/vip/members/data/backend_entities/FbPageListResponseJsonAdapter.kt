/*
 * Moshi adapter for FbPageListResponse, whose single fbPages array is read and written through an
 * adapter for List<FbPageList>. fromJson uses one mask bit to record whether the key appeared. It
 * then picks either the direct constructor or the reflective one that fills in defaults.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FbPageListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FbPageListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fbPages")

    /**
     * It is built from a parameterized List type so that Moshi resolves the element adapter for
     * FbPageList.
     */
    private val fbPagesAdapter: JsonAdapter<List<FbPageList>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, FbPageList::class.java),
            emptySet(), "fbPages")

    @Volatile
    private var constructorRef: Constructor<FbPageListResponse>? = null

    override fun fromJson(reader: JsonReader): FbPageListResponse {
        var fbPages: List<FbPageList>? = null
        // Each bit cleared in the mask marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for fbPages throws, whereas an absent key yields the
                    // empty default.
                    fbPages = fbPagesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fbPages", "fbPages", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so fbPages was read. The cast is sound because the
        // branch above never stores null.
        if (mask0 == 0xfffffffe.toInt()) {
            return FbPageListResponse(
                    fbPages = fbPages as List<FbPageList>
            )
        }
        // Properties missing from the JSON take the constructor's default values.
        val localConstructor: Constructor<FbPageListResponse> = this.constructorRef
                ?: FbPageListResponse::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // This is reached only when the key was missing. mask0 then stays -1, so bit 0 tells the
        // constructor to use the empty-list default for fbPages.
        return localConstructor.newInstance(fbPages, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: FbPageListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fbPages")
        fbPagesAdapter.toJson(writer, value_.fbPages)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FbPageListResponse").append(')')
    }
}
