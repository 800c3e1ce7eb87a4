/*
 * Converts ParentTownStickerImages to and from a JSON object with Moshi, where every key is
 * optional. fromJson records which keys appeared in a bit mask. When all eight appear it calls the
 * public constructor directly; otherwise it calls the synthetic defaults constructor with that
 * mask, looked up reflectively and cached in constructorRef. toJson always writes all eight keys.
 */
package com.dallenia.privario.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownStickerImagesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParentTownStickerImages>() {
  /**
   * The index of each name here is both the when branch in fromJson and the mask bit it clears,
   * e.g. "premium" is index 5 and bit 32.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "tag",
      "tag_background_color", "tag_text_color", "preview_url", "premium", "id", "category_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pbStickerImageUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "premium")

  /**
   * Cached so the reflective lookup happens only once; concurrent first calls may each look it up,
   * and any of the stored results works.
   */
  @Volatile
  private var constructorRef: Constructor<ParentTownStickerImages>? = null

  override fun fromJson(reader: JsonReader): ParentTownStickerImages {
    // These start at 0 rather than null, so the constructor calls below receive a plain 0 when the
    // key is absent.
    var premium: Int? = 0
    var id: Int? = 0
    var categoryId: Int? = 0

    reader.beginObject()
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    var url: String? = null
    var tag: String? = null
    var tagBackgroundColor: String? = null
    var tagTextColor: String? = null
    var pbStickerPreviewUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // String keys accept JSON null and store it as null.
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          tag = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          tagBackgroundColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          tagTextColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          pbStickerPreviewUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          // Int keys reject an explicit JSON null, unlike the string keys.
          premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium",
              reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 64.inv()
        }

        7 -> {
          categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category_id", "category_id", reader)
          mask0 = mask0 and 128.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All eight properties were present, so no defaults are needed.
    if (mask0 == 0xffffff00.toInt()) {
      return ParentTownStickerImages(url, tag, tagBackgroundColor, tagTextColor, pbStickerPreviewUrl,
          premium!!, id!!, categoryId!!)
    }
    
    // Otherwise use the synthetic defaults constructor, which fills in the missing properties.
    val localConstructor: Constructor<ParentTownStickerImages> = this.constructorRef ?:
    ParentTownStickerImages::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType,
        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Set mask bits tell the constructor which arguments to replace with the class defaults; the
    // marker argument is passed as null.
    return localConstructor.newInstance(url, tag, tagBackgroundColor, tagTextColor, pbStickerPreviewUrl, premium,
        id, categoryId, mask0, null)
  }

  /**
   * Null input is rejected; a non-null value is always written with all eight keys, in the same
   * order as options.
   */
  override fun toJson(writer: JsonWriter, value_: ParentTownStickerImages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.pbStickerImageUrl)
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("tag_background_color")
    stringAdapter.toJson(writer, value_.tagBackgroundColor)
    writer.name("tag_text_color")
    stringAdapter.toJson(writer, value_.tagTextColor)
    writer.name("preview_url")
    stringAdapter.toJson(writer, value_.previewUrl)
    writer.name("premium")
    intAdapter.toJson(writer, value_.premium)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("category_id")
    intAdapter.toJson(writer, value_.category_id)
    writer.endObject()
  }

  /**
   * Buffer size 45 covers the 43-character result.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("ParentTownStickerImages").append(')')
  }
}
