/*
 * Converts MediaCollection to and from JSON objects with Moshi, sending all eleven keys through
 * one shared Media adapter. fromJson matches each key against a precomputed options table and
 * clears one bit of a mask per key seen. It then builds the result with the plain constructor when
 * every key appeared, or else with Kotlin's default-arguments constructor, found by reflection and
 * cached in constructorRef. toJson writes all eleven keys in options order.
 */
package com.alrato.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MediaCollectionJsonAdapter(moshi: Moshi) : JsonAdapter<MediaCollection>() {
  /**
   * The index of each name here is the number selectName returns, so this order must match the
   * when branches below.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("tinygif", "gif", "mp4",
      "mediumgif", "nanogif", "loopedmp4", "tinymp4", "nanomp4", "webm", "tinywebm", "nanowebm")

  @Volatile
  @JvmField
  var constructorRef: Constructor<MediaCollection>? = null

  @JvmField
  val mediaAdapter: JsonAdapter<Media> = moshi.adapter(Media::class.java,
      emptySet(), "tinygif")

  override fun fromJson(reader: JsonReader): MediaCollection {
    var localConstructorRef = constructorRef

    var tinygif: Media? = null
    var gif: Media? = null
    var mp4: Media? = null
    var mediumgif: Media? = null
    var nanogif: Media? = null
    var loopedmp4: Media? = null
    var tinymp4: Media? = null
    var nanomp4: Media? = null
    var webm: Media? = null
    var tinywebm: Media? = null
    var nanowebm: Media? = null
    // Bit i stands for option i; it starts set and is cleared when that key is read. Example: if
    // only gif and mp4 arrive, bits 1 and 2 clear and mask1 is -7; if all eleven arrive, bits 0
    // through 10 clear and mask1 is -2048.
    var mask1 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed, name and value, so the loop stays aligned on the next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          tinygif = mediaAdapter.fromJson(reader)
          // The bit is cleared whatever value is read, including null, so a key given as null
          // still counts as seen.
          mask1 = mask1 and 1.inv()
        }
        1 -> {
          gif = mediaAdapter.fromJson(reader)
          mask1 = mask1 and 2.inv()
        }
        2 -> {
          mp4 = mediaAdapter.fromJson(reader)
          mask1 = mask1 and 4.inv()
        }
        3 -> {
          mediumgif = mediaAdapter.fromJson(reader)
          mask1 = mask1 and 8.inv()
        }
        4 -> {
          nanogif = mediaAdapter.fromJson(reader)
          mask1 = mask1 and 16.inv()
        }
        5 -> {
          loopedmp4 = mediaAdapter.fromJson(reader)
          mask1 = mask1 and 32.inv()
        }
        6 -> {
          tinymp4 = mediaAdapter.fromJson(reader)
          mask1 = mask1 and 64.inv()
        }
        7 -> {
          nanomp4 = mediaAdapter.fromJson(reader)
          mask1 = mask1 and 128.inv()
        }
        8 -> {
          webm = mediaAdapter.fromJson(reader)
          mask1 = mask1 and 256.inv()
        }
        9 -> {
          tinywebm = mediaAdapter.fromJson(reader)
          mask1 = mask1 and 512.inv()
        }
        10 -> {
          nanowebm = mediaAdapter.fromJson(reader)
          mask1 = mask1 and 1024.inv()
        }
      }
    }
    reader.endObject()

    // Since all fields are Nullable, we don't need to check if they're not set.
    return if (mask1 == -2048) {
      MediaCollection(tinygif, gif, mp4, mediumgif, nanogif, loopedmp4, tinymp4, nanomp4, webm,
          tinywebm, nanowebm)
    } else {
      if (localConstructorRef == null) {
        // Eleven Media parameters, then an Int mask and a DefaultConstructorMarker: the signature
        // Kotlin gives the constructor it generates for default arguments, where set mask bits
        // select the default for that parameter.
        localConstructorRef = MediaCollection::class.java.getDeclaredConstructor(Media::class.java,
            Media::class.java, Media::class.java, Media::class.java, Media::class.java,
            Media::class.java, Media::class.java, Media::class.java, Media::class.java,
            Media::class.java, Media::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
        constructorRef = localConstructorRef
      }

      // Invoke the synthetic constructor that fills in the defaults for unset fields.
      localConstructorRef.newInstance(tinygif, gif, mp4, mediumgif, nanogif, loopedmp4, tinymp4,
          nanomp4, webm, tinywebm, nanowebm, mask1, null)
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: MediaCollection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written in options order, including ones whose value is null.
    writer.beginObject()
    writer.name("tinygif")
    mediaAdapter.toJson(writer, value_.tinygif)
    writer.name("gif")
    mediaAdapter.toJson(writer, value_.gif)
    writer.name("mp4")
    mediaAdapter.toJson(writer, value_.mp4)
    writer.name("mediumgif")
    mediaAdapter.toJson(writer, value_.mediumgif)
    writer.name("nanogif")
    mediaAdapter.toJson(writer, value_.nanogif)
    writer.name("loopedmp4")
    mediaAdapter.toJson(writer, value_.loopedmp4)
    writer.name("tinymp4")
    mediaAdapter.toJson(writer, value_.tinymp4)
    writer.name("nanomp4")
    mediaAdapter.toJson(writer, value_.nanomp4)
    writer.name("webm")
    mediaAdapter.toJson(writer, value_.webm)
    writer.name("tinywebm")
    mediaAdapter.toJson(writer, value_.tinywebm)
    writer.name("nanowebm")
    mediaAdapter.toJson(writer, value_.nanowebm)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 37 is exactly the length of "GeneratedJsonAdapter(" (21), "MediaCollection" (15)
    // and ")" (1).
    return StringBuilder(37)
        .append("GeneratedJsonAdapter(")
        .append("MediaCollection")
        .append(')')
        .toString()
  }
}
