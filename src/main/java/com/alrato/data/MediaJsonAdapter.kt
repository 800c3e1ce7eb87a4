/*
 * Converts Media to and from a JSON object with the keys url, dims, preview, size and duration,
 * using one Moshi adapter per field type. fromJson gathers each field into a nullable local and
 * builds Media only after the object closes, so keys may come in any order. toJson writes all five
 * keys in a fixed order.
 */
package com.alrato.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
    /**
     * selectName returns the index of the matched key in this list, so this order must match the
     * when branches in fromJson: 0 is url, 1 is dims, and so on, while -1 means no match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "dims", "preview",
        "size", "duration")
  
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")
  
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
        emptySet(), "dimensions")
  
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "size")
  
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "duration")
  
    override fun fromJson(reader: JsonReader): Media {
        var url: String? = null
        var dimensions: IntArray? = null
        var preview: String? = null
        var size: Int? = null
        var duration:Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for url, dims, preview or size throws at once; an absent
                // key is only caught after the loop, when Media is built.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                    reader)
      
        1 -> dimensions = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dimensions",
        "dims", reader)
      
        2 -> preview = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview",
        "preview", reader)
      
        3 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
        reader)
      
    // duration is the only field allowed to stay null, whether it is given as null or left out.
    4 -> duration = floatAdapter.fromJson(reader)
      
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
    }
  }
  reader.endObject()
  // A missing required key throws missingProperty naming both the property and its JSON key, for
  // example dimensions and dims; if a key appeared twice, the last value read is the one used.
  return Media(
      url = url ?: throw Util.missingProperty("url", "url", reader),
      dimensions = dimensions ?: throw Util.missingProperty("dimensions", "dims", reader),
      preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
      size = size ?: throw Util.missingProperty("size", "size", reader),
      duration = duration
  )
}

override fun toJson(writer: JsonWriter, value: Media?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("dims")
    intArrayAdapter.toJson(writer, value.dimensions)
    writer.name("preview")
    stringAdapter.toJson(writer, value.preview)
    writer.name("size")
    intAdapter.toJson(writer, value.size)
    writer.name("duration")
    floatAdapter.toJson(writer, value.duration)
    writer.endObject()
}

/**
 * The capacity 27 is the exact length of GeneratedJsonAdapter(Media): 21 + 5 + 1 characters.
 */
override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Media").append(')')
}
}
