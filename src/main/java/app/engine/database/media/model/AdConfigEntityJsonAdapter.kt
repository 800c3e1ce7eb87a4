/*
 * Converts AdConfigEntity to and from JSON for Moshi. fromJson matches each key against options by
 * index, reads the value with the string or list adapter, and clears one bit in mask0 per key it
 * sees. toJson writes all three keys in a fixed order. When any key was absent, the object is
 * built through a reflective constructor that takes the mask, and that constructor is kept in
 * constructorRef after the first lookup.
 */
package app.engine.database.media.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AdConfigEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigEntity>() {
  /**
   * Positions 0, 1 and 2 here are the cases matched in fromJson, so this order must stay in step
   * with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad_source",
      "ad_offset", "ad_tag")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "adSource")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "adTag")

  @Volatile
  private var constructorRef: Constructor<AdConfigEntity>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AdConfigEntity").append(')')
     }

  override fun fromJson(reader: JsonReader): AdConfigEntity {
    var adSource: String? = null
    var adOffset: String? = null
    var adTag: List<String>? = null
    // Starts with every bit set; bits 0, 1 and 2 stand for adSource, adOffset and adTag not yet
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          adSource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          adOffset = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          adTag = listOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // All three bits cleared means every property was read; otherwise defaults fill the rest
    return if (mask0 == 0xfffffff8.toInt()) {
      AdConfigEntity(
        adSource = adSource,
        adOffset = adOffset,
        adTag = adTag
      )
    } else {
      // Example: JSON with only ad_source clears bit 0 alone, giving 0xfffffffe, which is not
      // 0xfffffff8, so this path runs and the mask tells the constructor which arguments to fill
      // with defaults.
      val localConstructor: Constructor<AdConfigEntity> = this.constructorRef ?:
          AdConfigEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          adSource,
          adOffset,
          adTag,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdConfigEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ad_source")
    stringAdapter.toJson(writer, value_.adSource)
    writer.name("ad_offset")
    stringAdapter.toJson(writer, value_.adOffset)
    writer.name("ad_tag")
    listOfStringAdapter.toJson(writer, value_.adTag)
    writer.endObject()
  }
}
