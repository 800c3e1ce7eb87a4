/*
 * Moshi adapter for Config that records which JSON keys were present and picks a constructor to
 * match. When every key appears, it calls the primary constructor. Otherwise, Kotlin's generated
 * defaults fill the absent values through a constructor found by reflection and cached after first
 * use.
 */
package com.dallenia.viewpagergallery.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Config>() {
  private val options: JsonReader.Options = JsonReader.Options.of("default", "gallery_types",
      "section_title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "default")

  private val gallerySubTypeListAdapter: JsonAdapter<ArrayList<GallerySubType>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, GallerySubType::class.java),
      emptySet(), "gallerySubType")

  @Volatile
  private var constructorRef: Constructor<Config>? = null

  override fun fromJson(reader: JsonReader): Config {
    var default: String? = null
    var gallerySubType: ArrayList<GallerySubType>? = null
    var sectionTitle: String? = null
    // Bit mask of parameters that still need their default. It starts with all bits set, and each
    // key seen clears its bit: 1 for default, 2 for gallery_types, 4 for section_title.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          default = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // Only gallery_types rejects a JSON null; the two string keys store null as given.
          gallerySubType = gallerySubTypeListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("gallerySubType", "gallery_types", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          sectionTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all three bits gives -1 and not 7 = -8, so every value came from JSON and no
    // defaults are needed.
    if (mask0 == -8) {
      return Config(
          default = default,
          gallerySubType = gallerySubType!!,
          sectionTitle = sectionTitle
      )
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef
      val tmp_localConstructor =
          (localConstructor ?:
            (Config::class.java).getDeclaredConstructor(String::class.java,
            ArrayList::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }) // <- Cache the looked-up constructor
      // For example, if only gallery_types is present, the mask is -3. Bits 1 and 4 then tell the
      // constructor to use the defaults for default and sectionTitle, and the trailing null fills
      // the marker parameter.
      return tmp_localConstructor.newInstance(default, gallerySubType, sectionTitle, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default")
    stringAdapter.toJson(writer, value_.default)
    writer.name("gallery_types")
    gallerySubTypeListAdapter.toJson(writer, value_.gallerySubType)
    writer.name("section_title")
    stringAdapter.toJson(writer, value_.sectionTitle)
    writer.endObject()
  }

  /**
   * The capacity of 28 is the exact length of GeneratedJsonAdapter(Config): 21 + 6 + 1 characters.
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Config").append(')')
  }
}
