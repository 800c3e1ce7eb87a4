/*
 * Converts MediaCollection to and from a JSON object with the keys id, title and image. fromJson
 * accepts the keys in any order, skips unknown ones and clears one bit of mask0 for each key it
 * sees. With all three seen it calls the constructor directly; otherwise it calls the defaults
 * constructor found by reflection and caches it in constructorRef. toJson writes the three names
 * in a fixed order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaCollectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaCollection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title",
      "image")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<MediaCollection>? = null

  override fun fromJson(reader: JsonReader): MediaCollection {
    var id: Int? = null
    var title: String? = null
    var image: String? = null
    // Bit 0 stands for id, bit 1 for title and bit 2 for image; for {"title":"x"} only bit 1
    // clears, giving 0xfffffffd, while all three keys give 0xfffffff8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MediaCollection(
          id = id,
          title = title,
          image = image
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MediaCollection> = this.constructorRef ?: 
          MediaCollection::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Set bits in mask0 tell the defaults constructor which parameters take their declared
      // defaults; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          id,
          title,
          image,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MediaCollection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MediaCollection").append(')') }
}
