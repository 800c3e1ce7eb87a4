/*
 * Converts Topic objects to and from JSON objects with the keys id, name and image, using Moshi's
 * nullable Int and String adapters for the values. fromJson reads keys in any order and skips
 * unknown ones. A bit mask records whether id was present, and it decides whether Topic is built
 * through its normal constructor or through Kotlin's synthetic defaults constructor, which is
 * found by reflection once and cached. toJson writes all three keys in a fixed order.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TopicJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Topic>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<Topic>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Topic").append(')') }

  override fun fromJson(reader: JsonReader): Topic {
    var id: Int? = null
    var name: String? = null
    var image: String? = null
    // Every bit starts set and reading id clears bit 0, so {"id":5} leaves -2 while {"name":"a"}
    // leaves -1; if a key repeats, the last value read wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> image = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return Topic(
        id = id,
        name = name,
        image = image
      )
    }
    // When id was absent, the synthetic constructor receives the mask as its Int argument, so
    // parameters whose bit is still set take their Kotlin defaults; a race on the volatile cache
    // only repeats the lookup.
    val localConstructor = this.constructorRef ?:
        Topic::class.java.getDeclaredConstructor(
        java.lang.Integer::class.java,
        java.lang.String::class.java,
        java.lang.String::class.java,
        Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        name,
        image,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: Topic?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.endObject()
  }
}
