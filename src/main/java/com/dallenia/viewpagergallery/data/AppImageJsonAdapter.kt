/*
 * Converts AppImage to and from JSON objects for Moshi. fromJson matches each key against options,
 * reads its value with the adapter for that type and records in mask0 which defaulted parameters
 * were seen. It then builds the object either by a direct constructor call or through the Kotlin
 * defaults constructor cached in constructorRef. toJson writes every property back under the same
 * keys.
 */
package com.dallenia.viewpagergallery.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class AppImageJsonAdapter(moshi: Moshi) : JsonAdapter<AppImage>() {
  /**
   * The index of each name here is the number selectName returns in fromJson, so this order must
   * match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("viewImageWidth", "viewImageHeight",
      "image", "thumbnail", "type", "type_id", "thumb_width", "thumb_height")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "viewImageWidth")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "thumbWidth")

  @Volatile
  private var constructorRef: Constructor<AppImage>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AppImage").append(')') }

  override fun fromJson(reader: JsonReader): AppImage {
    // Each set bit marks a defaulted parameter that was not read: bit 0 is viewImageWidth and bit
    // 1 is viewImageHeight.
    var mask0 = -1

    reader.beginObject()
    var viewImageWidth: Int? = 0

    var viewImageHeight: Int? = 0

    var image: String? = null
    var thumbnail: String? = null
    var type: String? = null
    var typeId: String? = null
    var thumbWidth: Int? = null
    var thumbHeight: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their whole value, so extra JSON fields do not
          // make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for this primitive Int throws instead of falling back to the default.
          viewImageWidth = intAdapter.fromJson(reader) ?: throw
              unexpectedNull("viewImageWidth", "viewImageWidth", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          viewImageHeight = intAdapter.fromJson(reader) ?: throw
              unexpectedNull("viewImageHeight", "viewImageHeight", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // image and thumbnail throw on an explicit null here, and an absent key is caught later by
        // missingProperty.
        2 -> image = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("image", "image", reader)
        3 -> thumbnail = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("thumbnail", "thumbnail", reader)
        4 -> type = nullableStringAdapter.fromJson(reader)
        5 -> typeId = nullableStringAdapter.fromJson(reader)
        6 -> thumbWidth = nullableIntegerAdapter.fromJson(reader)
        7 -> thumbHeight = nullableIntegerAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: with both width keys present, bits 0 and 1 are cleared, giving 0xfffffffc, so the
    // direct call with the real values is taken.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return AppImage(
          viewImageWidth!!,
          viewImageHeight!!,
          image ?: throw missingProperty("image", "image", reader),
          thumbnail ?: throw missingProperty("thumbnail", "thumbnail", reader),
          type,
          typeId,
          thumbWidth,
          thumbHeight
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef =
          constructorRef ?:
              AppImage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaObjectType,
              Integer::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Bits still set in mask0 make the constructor use the declared default 0. If only
      // viewImageWidth was read, mask0 is 0xfffffffe and height becomes 0. The trailing null fills
      // the marker parameter.
      return localConstructorRef.newInstance(
          viewImageWidth,
          viewImageHeight,
          image ?: throw missingProperty("image", "image", reader),
          thumbnail ?: throw missingProperty("thumbnail", "thumbnail", reader),
          type,
          typeId,
          thumbWidth,
          thumbHeight,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AppImage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written exactly as options lists them, so output from toJson reads back through
    // fromJson into an equal AppImage.
    writer.beginObject()
    writer.name("viewImageWidth")
    intAdapter.toJson(writer, value.viewImageWidth)
    writer.name("viewImageHeight")
    intAdapter.toJson(writer, value.viewImageHeight)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value.thumbnail)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("type_id")
    nullableStringAdapter.toJson(writer, value.typeId)
    writer.name("thumb_width")
    nullableIntegerAdapter.toJson(writer, value.thumbWidth)
    writer.name("thumb_height")
    nullableIntegerAdapter.toJson(writer, value.thumbHeight)
    writer.endObject()
  }
}
