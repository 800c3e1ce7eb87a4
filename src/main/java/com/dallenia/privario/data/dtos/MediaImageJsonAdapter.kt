/*
 * Converts MediaImage to and from a JSON object with Moshi, using seven keys that must all be
 * present and non-null. fromJson matches each key by its index in options, decodes it with one of
 * the shared delegate adapters, and throws at once on an explicit null. After the object closes it
 * throws for the first absent property in declared order. toJson writes all seven keys in that
 * same order.
 */
package com.dallenia.privario.data.dtos

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaImage>() {
  /**
   * selectName returns the position of a key in this list, so the when branches in fromJson depend
   * on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uri", "path", "size",
      "mimeType", "width", "height")

  /**
   * This one Long adapter decodes and encodes id, size, width and height; the name argument only
   * labels errors.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(), "uri")

  /**
   * Shared by path and mimeType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  override fun fromJson(reader: JsonReader): MediaImage {
    var id: Long? = null
    var uri: Uri? = null
    var path: String? = null
    var size: Long? = null
    var mimeType: String? = null
    var width: Long? = null
    var height: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          // A JSON null fails here with unexpectedNull, while an absent key is only caught after
          // endObject.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          uri = uriAdapter.fromJson(reader)
          if (uri == null) {
            throw Util.unexpectedNull("uri", "uri", reader)
          }
        }
        2 -> {
          path = stringAdapter.fromJson(reader)
          if (path == null) {
            throw Util.unexpectedNull("path", "path", reader)
          }
        }
        3 -> {
          size = longAdapter.fromJson(reader)
          if (size == null) {
            throw Util.unexpectedNull("size", "size", reader)
          }
        }
        4 -> {
          mimeType = stringAdapter.fromJson(reader)
          if (mimeType == null) {
            throw Util.unexpectedNull("mimeType", "mimeType", reader)
          }
        }
        5 -> {
          width = longAdapter.fromJson(reader)
          if (width == null) {
            throw Util.unexpectedNull("width", "width", reader)
          }
        }
        6 -> {
          height = longAdapter.fromJson(reader)
          if (height == null) {
            throw Util.unexpectedNull("height", "height", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in declared order, so an object lacking both width and height reports only width.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (uri == null) {
      throw Util.missingProperty("uri", "uri", reader)
    }
    if (path == null) {
      throw Util.missingProperty("path", "path", reader)
    }
    if (size == null) {
      throw Util.missingProperty("size", "size", reader)
    }
    if (mimeType == null) {
      throw Util.missingProperty("mimeType", "mimeType", reader)
    }
    if (width == null) {
      throw Util.missingProperty("width", "width", reader)
    }
    if (height == null) {
      throw Util.missingProperty("height", "height", reader)
    }
    return MediaImage(
        id = id,
        uri = uri,
        path = path,
        size = size,
        mimeType = mimeType,
        width = width,
        height = height
    )
  }

  /**
   * Null input is rejected because every MediaImage field is written as a required value.
   */
  override fun toJson(writer: JsonWriter, value_: MediaImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("uri")
    uriAdapter.toJson(writer, value_.uri)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("size")
    longAdapter.toJson(writer, value_.size)
    writer.name("mimeType")
    stringAdapter.toJson(writer, value_.mimeType)
    writer.name("width")
    longAdapter.toJson(writer, value_.width)
    writer.name("height")
    longAdapter.toJson(writer, value_.height)
    writer.endObject()
  }

  /**
   * Buffer size 32 covers the 30-character result.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("MediaImage").append(')')
  }
}
