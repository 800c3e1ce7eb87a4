/*
 * Reads and writes InviteGang as a JSON object with sub_title and title keys. fromJson tracks in
 * mask0 which keys appeared and uses the plain constructor only when both did. Otherwise it falls
 * back to the cached reflective constructor, so a missing key leaves its property at the declared
 * default of null.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InviteGangJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InviteGang>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sub_title", "title")

    /**
     * Despite its name, this adapter also handles title, since both properties are nullable
     * Strings.
     */
    private val subTitleAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "subTitle")

    @Volatile
    private var cachedConstructor: Constructor<InviteGang>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("InviteGang").append(')')
    }

    override fun fromJson(reader: JsonReader): InviteGang {
        var subTitle: String? = null
        var title: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subTitle = subTitleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = subTitleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown keys need both calls: skipName consumes the name that selectName
                    // left unread, and skipValue discards its value, nested content included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared. Example: {"title":"x"} leaves mask0 at
        // 0xfffffffe, so the set bit 0 makes the constructor default subTitle to null.
        return if (mask0 == 0xfffffffc.toInt()) {
            InviteGang(
                subTitle = subTitle,
                title = title
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<InviteGang> = this.cachedConstructor ?:
            InviteGang::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it }
            localConstructor.newInstance(subTitle, title, mask0, null)
        }
    }

    /**
     * Null input throws, so callers that need null handling must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: InviteGang?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sub_title")
        subTitleAdapter.toJson(writer, value_.subTitle)
        writer.name("title")
        subTitleAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
