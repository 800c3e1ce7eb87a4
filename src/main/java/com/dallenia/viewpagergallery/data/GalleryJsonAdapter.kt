/*
 * Reads and writes Gallery as JSON with Moshi, delegating week, image and content to adapters
 * taken from the Moshi instance, so content goes through whatever adapter Moshi supplies for
 * GalleryContent. fromJson tracks present keys in a bit mask and chooses the direct or defaults
 * constructor from it.
 */
package com.dallenia.viewpagergallery.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GalleryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Gallery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("week", "image", "content")

  /**
   * javaObjectType requests the boxed Integer type, so a JSON null can map to a null week.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "week")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  private val nullableGalleryContentAdapter: JsonAdapter<GalleryContent?> =
      moshi.adapter(GalleryContent::class.java, emptySet(), "content")

  @Volatile
  private var constructor: Constructor<Gallery>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Gallery").append(')') }

  override fun fromJson(reader: JsonReader): Gallery {
    var week: Int? = null
    var image: String? = null
    var content: GalleryContent? = null
    // A cleared bit marks a property read from JSON; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          week = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          content = nullableGalleryContentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // An unlisted key is dropped by skipping its name and then its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 reaches 0xfffffff8 only when week, image and content were all present. With {"week":3}
    // it is 0xfffffffe, so image and content come from their declared defaults via reflection.
    if (mask0 == 0xfffffff8.toInt()) {
      return Gallery(week, image, content)
    } else {
      val localConstructor = constructor
          ?: Gallery::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          GalleryContent::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructor = it }
      // The trailing null fills the marker parameter the defaults constructor takes after the
      // mask.
      return localConstructor.newInstance(week, image, content, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Gallery?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("week")
    nullableIntAdapter.toJson(writer, value.week)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("content")
    nullableGalleryContentAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
