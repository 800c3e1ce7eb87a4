/*
 * Reads and writes AdMobFeed JSON through Moshi. fromJson records in a bitmask whether "ad_unit"
 * appeared. When it did, it calls the constructor directly. Otherwise it calls the synthetic
 * defaults constructor, so the Kotlin default for adUnit applies.
 */
package com.dallenia.community.data.dtos.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdMobFeedJsonAdapter(moshi: Moshi) : JsonAdapter<AdMobFeed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ad_unit")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "adUnit")

  @Volatile
  private var constructorRef: Constructor<AdMobFeed>? = null

  override fun fromJson(reader: JsonReader): AdMobFeed {
    var adUnit: String? = null
    // Each set bit marks a constructor parameter that should take its default value. Starting at
    // -1 means every parameter defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // ad_unit
          adUnit = stringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null counts as
          // present.
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With the single bit cleared, the mask is 0xfffffffe, so the plain constructor can be used.
    return if (mask0 == 0xfffffffe.toInt()) {
      AdMobFeed(
          adUnit = adUnit
      )
    } else {
      // The reflective constructor is looked up once and cached. Two threads racing here at worst
      // both perform the lookup.
      val localConstructor = constructorRef ?:
          AdMobFeed::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          adUnit,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AdMobFeed?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("ad_unit")
    stringAdapter.toJson(writer, value.adUnit)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AdMobFeed").append(')')
  }
}
