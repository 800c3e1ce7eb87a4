/*
 * Converts JSON objects to ParentTownGroup and back using Moshi. fromJson reads each key by its
 * position in a fixed name list and keeps each value in a local slot. A bit mask records which of
 * the four integer properties appeared. toJson writes all fourteen properties back under the same
 * JSON names. Int and String decoding goes to adapters taken from the supplied Moshi when the
 * adapter is built. When any masked integer is missing, the object is built through a constructor
 * found by reflection that applies the class's defaults, and that constructor is cached in the
 * adapter for later calls.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParentTownGroup>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering or
     * inserting names shifts every branch; background_1 and background_2 feed gradientStart and
     * gradientEnd.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "member", "total_questions",
      "type", "name", "image", "image_v2", "slug", "total_members", "background", "background_1",
      "background_2", "url", "description")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Used only for url, whose decoded value must be non-null; a JSON null for url throws in
     * fromJson.
     */
    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    @Volatile
    private var constructorRef: Constructor<ParentTownGroup>? = null

    public override fun fromJson(reader: JsonReader): ParentTownGroup {
        // The integer slots start at 0 only as placeholders; whether a value was actually read is
        // tracked by mask0, not by these values.
        var result0: Int? = 0
        var result1: Int? = 0
        var result2: Int? = 0
        var result3: String? = null
        var result4: String? = null
        var result5: String? = null
        var result6: String? = null
        var result7: String? = null
        var result8: Int? = 0
        var result9: String? = null
        var result10: String? = null
        var result11: String? = null
        var result12: String? = null
        var result13: String? = null
        // All bits are set at the start, and each integer that is read clears its own bit (id 1,
        // member 2, total_questions 4, total_members 256), so a bit still set tells the defaulting
        // constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are consumed whole, name then value, so unknown fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for an integer is rejected here rather than being treated as an
                    // absent key.
                    val result = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                    result0 = result
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    val result = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "member", "member", reader)
                    result1 = result
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    val result = this.intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("totalQuestions", "total_questions", reader)
                    result2 = result
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    // String fields accept null and clear no mask bit, so an absent one is passed
                    // as null.
                    result3 = this.stringAdapter.fromJson(reader)
                }
                4 -> {
                    result4 = this.stringAdapter.fromJson(reader)
                }
                5 -> {
                    result5 = this.stringAdapter.fromJson(reader)
                }
                6 -> {
                    result6 = this.stringAdapter.fromJson(reader)
                }
                7 -> {
                    result7 = this.stringAdapter.fromJson(reader)
                }
                8 -> {
                    val result = this.intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("totalMembers", "total_members", reader)
                    result8 = result
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    result9 = this.stringAdapter.fromJson(reader)
                }
                10 -> {
                    result10 = this.stringAdapter.fromJson(reader)
                }
                11 -> {
                    result11 = this.stringAdapter.fromJson(reader)
                }
                12 -> {
                    // url is required: an explicit null fails here, and an absent key fails after
                    // the loop through missingProperty.
                    result12 = this.urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                }
                13 -> {
                    result13 = this.stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used
        if (mask0 == -264) {
            return ParentTownGroup(result0!!, result1!!, result2!!, result3, result4, result5,
                result6, result7, result8!!, result9, result10, result11, result12 ?:
                    throw Util.missingProperty("url", "url", reader), result13)
        }
        // The signature is the fourteen property types plus an Int mask and the
        // default-constructor marker; it must match ParentTownGroup's parameter list exactly, or
        // getDeclaredConstructor throws.
        val constructorRef = this.constructorRef ?:
                ParentTownGroup::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef  = it
        }

        // Example: if only total_members was missing, mask0 is -1 with bits 1, 2 and 4 cleared,
        // which is -264 + 256 = -8; bit 256 stays set, so that parameter takes its declared
        // default and the placeholder 0 in result8 is ignored.
        return constructorRef.newInstance(result0, result1, result2, result3, result4, result5,
            result6, result7, result8, result9, result10, result11, result12 ?:
                throw Util.missingProperty("url", "url", reader), result13, mask0, null)
    }

    /**
     * Writes every property in options order with the same adapters used for decoding;
     * gradientStart and gradientEnd go out as background_1 and background_2, so a round trip keeps
     * them. Whether null strings appear as JSON null depends on the writer's serializeNulls
     * setting.
     */
    public override fun toJson(writer: JsonWriter, value_: ParentTownGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)

        writer.name("member")
        this.intAdapter.toJson(writer, value_.member)

        writer.name("total_questions")
        this.intAdapter.toJson(writer, value_.totalQuestions)

        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)

        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)

        writer.name("image")
        this.stringAdapter.toJson(writer, value_.image)

        writer.name("image_v2")
        this.stringAdapter.toJson(writer, value_.imageV2)

        writer.name("slug")
        this.stringAdapter.toJson(writer, value_.slug)

        writer.name("total_members")
        this.intAdapter.toJson(writer, value_.totalMembers)

        writer.name("background")
        this.stringAdapter.toJson(writer, value_.background)

        writer.name("background_1")
        this.stringAdapter.toJson(writer, value_.gradientStart)

        writer.name("background_2")
        this.stringAdapter.toJson(writer, value_.gradientEnd)

        writer.name("url")
        this.urlAdapter.toJson(writer, value_.url)

        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)

        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("ParentTownGroup").append(')')
    }
}
