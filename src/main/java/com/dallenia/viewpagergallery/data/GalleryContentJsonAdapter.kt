/*
 * Turns a JSON object into a GalleryContent and back with Moshi, matching the four keys through a
 * prebuilt options table. fromJson records in a bit mask which keys appeared. It then calls the
 * primary constructor or, when some keys were missing, a defaults constructor found by reflection
 * and cached. Unknown keys are skipped.
 */
package com.dallenia.viewpagergallery.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GalleryContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GalleryContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "weight", "size",
      "subtitle")

  /**
   * One String adapter serves all four fields, as they share a type.
   */
  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructor: Constructor<GalleryContent>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GalleryContent").append(')') }

  override fun fromJson(reader: JsonReader): GalleryContent {
    var title: String? = null
    var weight: String? = null
    var size: String? = null
    var subtitle: String? = null
    // A cleared bit marks a property read from JSON; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null clears the bit too, so the field stays null instead of taking
          // its default.
          title = titleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          weight = titleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          size = titleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          subtitle = titleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The primary constructor is used only when all four bits are cleared. With
    // {"title":"a","size":"b"}, mask0 ends at 0xfffffffa and bits 1 and 3 stay set, so weight and
    // subtitle get their declared defaults through the reflective constructor.
    if (mask0 == 0xfffffff0.toInt()) {
      return GalleryContent(title, weight, size, subtitle)
    } else {
      // Concurrent first calls may each look the constructor up; later calls reuse the cached one.
      val localConstructor = constructor
          ?: GalleryContent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructor = it }
      return localConstructor.newInstance(title, weight, size, subtitle, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: GalleryContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("weight")
    titleAdapter.toJson(writer, value.weight)
    writer.name("size")
    titleAdapter.toJson(writer, value.size)
    writer.name("subtitle")
    titleAdapter.toJson(writer, value.subtitle)
    writer.endObject()
  }
}
