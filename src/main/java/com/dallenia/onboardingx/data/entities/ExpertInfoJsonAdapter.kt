/*
 * Moshi adapter for ExpertInfo. It reads the three string fields through one shared String adapter
 * and the logo through an ExpertWorkLogo adapter. fromJson marks in a bitmask each key it saw and
 * calls the plain constructor only when all four came. Otherwise it uses the default-argument
 * constructor through reflection so absent fields keep their defaults. toJson writes all four
 * keys, nulls included.
 */
package com.dallenia.onboardingx.data.entities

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
   * Index order must match the when branches in fromJson, running from 0 for works_at to 3 for
   * qualification.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("works_at", "work_logo", "position", "qualification")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "worksAt")

  private val workLogoInfoAdapter: JsonAdapter<ExpertWorkLogo?> =
      moshi.adapter(ExpertWorkLogo::class.java, emptySet(), "workLogoInfo")

  @Volatile
  private var constructorRef: Constructor<ExpertInfo>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ExpertInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): ExpertInfo {
    var worksAt: String? = null
    var workLogoInfo: ExpertWorkLogo? = null
    var position: String? = null
    var qualification: String? = null
    // Bits 0 to 3 stand for works_at, work_logo, position and qualification; each branch clears
    // its bit once the key has been read, even when the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // works_at
          worksAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // work_logo
          workLogoInfo = workLogoInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // position
          position = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // qualification
          qualification = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four keys leave 0xfffffff0; a body with only works_at and position leaves 0xfffffffa, so
    // it takes the reflective path and the other two fields get their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      return ExpertInfo(
          worksAt = worksAt,
          workLogoInfo = workLogoInfo,
          position = position,
          qualification = qualification
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // The parameter types must list the four properties in declaration order, followed by the
        // Int mask and the marker, or getDeclaredConstructor throws NoSuchMethodException.
        constructorRef = ExpertInfo::class.java.getDeclaredConstructor(String::class.java,
            ExpertWorkLogo::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      return constructorRef.newInstance(worksAt,
          workLogoInfo,
          position,
          qualification,
          mask0,
          null)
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
    workLogoInfoAdapter.toJson(writer, value_.workLogoInfo)
    writer.name("position")
    stringAdapter.toJson(writer, value_.position)
    writer.name("qualification")
    stringAdapter.toJson(writer, value_.qualification)
    writer.endObject()
  }
}
