/*
 * Converts ParentTownWheelSnippet to and from a JSON object with Moshi. fromJson reads keys in any
 * order, matches them against options by index, and records each key it sees by clearing that
 * key's bit in mask0. When the object ends, the mask decides whether the primary constructor can
 * be called or whether the Kotlin defaults constructor must be found by reflection so that missing
 * properties get their declared defaults. toJson writes all eleven properties back under the same
 * key names, and the three child adapters are fetched once and shared by every call.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownWheelSnippetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParentTownWheelSnippet>() {
  /**
   * The index in this list is what selectName returns, so its order must match the when branches
   * and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("snippets", "height", "weight",
      "image_url", "days", "visible_age1", "visible_age2", "hc", "week", "date", "month")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "snippets")

  /**
   * Used for the two non-null string properties, whose null results are turned into an error in
   * fromJson instead of being stored.
   */
  private val nonNullStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "visibleAge2")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "week")

  @Volatile
  private var constructorRef: Constructor<ParentTownWheelSnippet>? = null

  override fun fromJson(reader: JsonReader): ParentTownWheelSnippet {
    reader.beginObject()
    var snippets: String? = null
    var height: String? = null
    var weight: String? = null
    var imageUrl: String? = null
    var daysCount: String? = null
    var visibleAge1: String? = null
    var visibleAge2: String? = null
    var headCircumference: String? = null
    var week: Int = 0
    var date: String? = null
    var month: Int = 0
    // All bits start set, meaning use the default; branch n clears bit n when key n appears, e.g.
    // visible_age2 at index 6 clears 0x40.
    var mask0 = -1
    // A key repeated in the JSON overwrites the earlier value, and clearing its bit a second time
    // changes nothing.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          snippets = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          height = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          weight = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          imageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          daysCount = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          visibleAge1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // An explicit JSON null here throws, unlike the nullable strings, which store it.
          visibleAge2 = nonNullStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibleAge2",
              "visible_age2", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          headCircumference = nonNullStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "headCircumference", "hc", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          week = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("week", "week", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          date = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          month = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("month", "month", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With eleven properties, bits 0 to 10 all cleared gives 0xfffff800.
    if (mask0 == 0xfffff800.toInt()) {
      // Every property was present in the JSON, so the primary constructor can be called directly.
      return ParentTownWheelSnippet(
          snippets = snippets,
          height = height,
          weight = weight,
          imageUrl = imageUrl,
          daysCount = daysCount,
          visibleAge1 = visibleAge1,
          visibleAge2 = visibleAge2 as String,
          headCircumference = headCircumference as String,
          week = week,
          date = date,
          month = month
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
      val localConstructor: Constructor<ParentTownWheelSnippet> = this.constructorRef ?:
          ParentTownWheelSnippet::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the constructor found by reflection so later objects with missing keys skip the
        // lookup.
        this.constructorRef = it
      }
      // Each bit still set in mask0 makes the constructor ignore the passed value and use the
      // default: JSON holding only week gives mask 0xfffffeff, so week is taken while visibleAge2
      // becomes an empty string although null is passed here. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          snippets,
          height,
          weight,
          imageUrl,
          daysCount,
          visibleAge1,
          visibleAge2,
          headCircumference,
          week,
          date,
          month,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ParentTownWheelSnippet?) {
    // A null value is rejected here rather than written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written, nulls included; whether null values show up in the output depends
    // on the writer's serializeNulls setting.
    writer.name("snippets")
    stringAdapter.toJson(writer, value_.snippets)
    writer.name("height")
    stringAdapter.toJson(writer, value_.height)
    writer.name("weight")
    stringAdapter.toJson(writer, value_.weight)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("days")
    stringAdapter.toJson(writer, value_.daysCount)
    writer.name("visible_age1")
    stringAdapter.toJson(writer, value_.visibleAge1)
    writer.name("visible_age2")
    nonNullStringAdapter.toJson(writer, value_.visibleAge2)
    writer.name("hc")
    nonNullStringAdapter.toJson(writer, value_.headCircumference)
    writer.name("week")
    intAdapter.toJson(writer, value_.week)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("month")
    intAdapter.toJson(writer, value_.month)
    writer.endObject()
  }

  /**
   * The 44 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ParentTownWheelSnippet").append(')')
  }
}
