/*
 * Converts between JSON objects and ExpertInfo, mapping the keys works_at, work_logo, position and
 * qualification to its four properties. fromJson reads keys in any order and records in a bit mask
 * which ones appeared. When all four appeared it calls the ordinary constructor; otherwise it uses
 * a cached reflective constructor that lets absent properties keep their declared defaults. The
 * nested work_logo value goes through the ExpertWorkLogo adapter obtained from Moshi, and toJson
 * writes the same four keys back in a fixed order.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExpertInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExpertInfo>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for
     * works_at, 3 for qualification and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("works_at",
            "work_logo", "position", "qualification")

    /**
     * One String adapter serves all three string properties, since they share a type and carry no
     * qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "worksAt")

    private val workLogoAdapter: JsonAdapter<ExpertWorkLogo?> =
            moshi.adapter(ExpertWorkLogo::class.java, emptySet(), "workLogoInfo")

    /**
     * Looked up on the first object built with a key missing. Two threads may both do the lookup,
     * but either one stores the same constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<ExpertInfo>? = null

    /**
     * The capacity equals the exact text length: 21 characters for the prefix, plus 10 for the
     * class name, plus 1 for the closing parenthesis, giving 32.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ExpertInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ExpertInfo {
        var worksAt: String? = null
        var workLogoInfo: ExpertWorkLogo? = null
        var position: String? = null
        var qualification: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    worksAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    workLogoInfo = workLogoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    position = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    qualification = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only works_at and position appear, mask0 is -1 with bits 0 and 2 cleared,
        // which is 0xfffffffa. The else branch then runs, and the set bits 1 and 3 tell the
        // constructor to use defaults for workLogoInfo and qualification.
        return if (mask0 == 0xfffffff0.toInt()) {
            ExpertInfo(
                worksAt = worksAt,
                workLogoInfo = workLogoInfo,
                position = position,
                qualification = qualification
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<ExpertInfo> = this.cachedConstructor ?:
            ExpertInfo::class.java.getDeclaredConstructor(String::class.java,
                    ExpertWorkLogo::class.java, String::class.java, String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.cachedConstructor = it }
            localConstructor.newInstance(worksAt, workLogoInfo, position, qualification,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExpertInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("works_at")
        stringAdapter.toJson(writer, value_.worksAt)
        writer.name("work_logo")
        workLogoAdapter.toJson(writer, value_.workLogoInfo)
        writer.name("position")
        stringAdapter.toJson(writer, value_.position)
        writer.name("qualification")
        stringAdapter.toJson(writer, value_.qualification)
        writer.endObject()
    }
}
