/*
 * Converts CuisineInfo to and from a JSON object with five string keys, all read and written
 * through one string adapter taken from the Moshi instance passed in. fromJson accepts keys in any
 * order, skips unknown ones, and tracks in a bit mask which keys it saw. When any key is missing,
 * it builds the object through the default-arguments constructor so absent fields keep their
 * empty-string defaults. toJson writes the five keys in a fixed order.
 */
package com.dallenia.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CuisineInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CuisineInfo>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("thumb_image", "label", "key",
      "cover_image", "total_count")

  @JvmField
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "thumbImage")

  @Volatile
  @JvmField
  var constructorRef: Constructor<CuisineInfo>? = null

  override fun fromJson(reader: JsonReader): CuisineInfo {
    var thumbImage: String? = null
    var label: String? = null
    var key: String? = null
    var coverImage: String? = null
    var totalCount: String? = null
    // Each key read clears one bit, from thumb_image at bit 0 through total_count at bit 4; a key
    // given as JSON null still clears its bit, so that field ends up null, not empty.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          thumbImage = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          label = stringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          key = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          coverImage = stringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          totalCount = stringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five bits cleared gives -32; with only "label" present the mask is -3 and the else
    // branch runs.
    if (mask0 == -32) {
      return CuisineInfo(
        thumbImage = thumbImage,
        label = label,
        key = key,
        coverImage = coverImage,
        totalCount = totalCount
      )
    } else {
      // Looked up once by parameter types (five strings, the mask and a marker) and cached in the
      // volatile field; threads racing on the first call may each look it up.
      val localConstructor = this.constructorRef ?: CuisineInfo::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java, 
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType, 
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
        thumbImage,
        label,
        key,
        coverImage,
        totalCount,
        mask0, 
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CuisineInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("thumb_image")
    stringAdapter.toJson(writer, value_.thumbImage)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("cover_image")
    stringAdapter.toJson(writer, value_.coverImage)
    writer.name("total_count")
    stringAdapter.toJson(writer, value_.totalCount)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CuisineInfo").append(')')
  }
}
