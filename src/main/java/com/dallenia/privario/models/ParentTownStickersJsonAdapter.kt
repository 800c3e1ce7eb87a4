/*
 * Converts ParentTownStickers to and from JSON with Moshi and never reads or writes isPremium.
 * fromJson accepts the keys in any order and clears one bit of a mask for each field it sees. If
 * all eight fields appeared, it calls the primary constructor directly. Otherwise it calls the
 * Kotlin synthetic defaults constructor, which it finds by reflection and caches, so the missing
 * arguments take their declared defaults. toJson writes the eight keys in a fixed order.
 */
package com.dallenia.privario.models

import androidx.databinding.ObservableBoolean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownStickersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParentTownStickers>() {
  /**
   * Option indices 0 to 7 follow this order and are the cases matched in fromJson. Reordering this
   * list means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "url", "sequence", "name",
      "id", "premium", "points_required", "images")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * All four Int fields share this adapter. A JSON null makes it return null, which fromJson turns
   * into an error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sequence")

  private val stickerImagesListAdapter: JsonAdapter<List<ParentTownStickerImages>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownStickerImages::class.java),
      emptySet(), "stickerImagesList")

  @Volatile
  private var constructorRef: Constructor<ParentTownStickers>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ParentTownStickers").append(')') 
}

  override fun fromJson(reader: JsonReader): ParentTownStickers {
    // The mask starts with every bit set, and each recognised field clears its own bit so the
    // defaults constructor knows which arguments were supplied. Bit 0 belongs to isPremium and is
    // never cleared.
    var mask0 = -1
    reader.beginObject()
    var key: String? = null
    var url: String? = null
    // The Int locals start at 0 rather than null, so the !! below cannot fail. When a field is
    // absent, its set mask bit makes the constructor ignore that 0.
    var sequence: Int? = 0
    var name: String? = null
    var id: Int? = 0
    var premium: Int? = 0
    var pointsRequired: Int? = 0
    var stickerImagesList: List<ParentTownStickerImages>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          key = stringAdapter.fromJson(reader)
          // For example, key clears bit 1 (0xfffffffd) and images clears bit 8 (0xfffffeff). After
          // all eight fields, mask0 is -1 with bits 1 to 8 cleared, which is 0xfffffe01.
          mask0 = mask0 and 0xfffffffd.toInt() 
        }
        1 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt() 
        }
        2 -> {
          // A JSON null for a non-null Int throws a JsonDataException that names both the Kotlin
          // property and the JSON key.
          sequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence", "sequence",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt() 
        }
        3 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt() 
        }
        4 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xffffffdf.toInt() 
        }
        5 -> {
          premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt() 
        }
        6 -> {
          pointsRequired = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointsRequired",
              "points_required", reader)
          mask0 = mask0 and 0xffffff7f.toInt() 
        }
        7 -> {
          stickerImagesList = stickerImagesListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt() 
        }
        else -> {
} 
      }
    }
    reader.endObject()
    // Every JSON field was present; only isPremium keeps its default value.
    if (mask0 == 0xfffffe01.toInt()) {
      // isPremium is left out, so the ordinary Kotlin default applies.
      return ParentTownStickers(
          key = key,
          url = url,
          sequence = sequence!!,
          name = name,
          id = id!!,
          premium = premium!!,
          pointsRequired = pointsRequired!!,
          stickerImagesList = stickerImagesList
      )
    } else {
      // The synthetic constructor takes the nine properties in declaration order, then the int
      // mask, then a marker parameter. The types listed here must match that signature exactly.
      @Suppress("UNCHECKED_CAST") val localConstructor =
          this.constructorRef ?:
          ParentTownStickers::class.java.getDeclaredConstructor(ObservableBoolean::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // isPremium is passed as null, but its mask bit is still set, so the constructor substitutes
      // ObservableBoolean(false). The trailing null fills the marker slot.
      return localConstructor.newInstance(
          null,
          key,
          url,
          sequence,
          name,
          id,
          premium,
          pointsRequired,
          stickerImagesList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ParentTownStickers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output key order is fixed regardless of the order the keys were read in.
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("sequence")
    intAdapter.toJson(writer, value_.sequence)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("premium")
    intAdapter.toJson(writer, value_.premium)
    writer.name("points_required")
    intAdapter.toJson(writer, value_.pointsRequired)
    writer.name("images")
    stickerImagesListAdapter.toJson(writer, value_.stickerImagesList)
    writer.endObject()
  }
}
