/*
 * Converts AboveTheFoldCardItem to and from JSON with Moshi, mapping snake_case keys to the card's
 * properties. fromJson matches keys against a fixed options table and hands each value to a
 * string, badge or tile-list adapter that is obtained once at construction. It also records in a
 * bitmask which keys appeared. When all nine appeared it calls the plain constructor; otherwise it
 * calls, through a cached reflective lookup, the constructor Kotlin provides for default
 * arguments, so missing properties take their declared defaults. toJson writes the same nine keys
 * in table order.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AboveTheFoldCardItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AboveTheFoldCardItem>() {
  /**
   * The position of each name here is its case number in fromJson's when, so adding or reordering
   * a name means updating both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tile_type",
      "target",
      "target_url",
      "tile_image",
      "full_image",
      "tool_title",
      "badge_data",
      "tiles",
      "aspect_ratio")

  /**
   * A single adapter serves all seven String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tileType")

  private val nullableBadgeDataAdapter: JsonAdapter<AboveTheFoldCardItem.BadgeData?> =
      moshi.adapter(AboveTheFoldCardItem.BadgeData::class.java, emptySet(), "badgeData")

  private val nullableListOfSmallCardAdapter:
      JsonAdapter<List<AboveTheFoldCardItem.SmallCard>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          AboveTheFoldCardItem.SmallCard::class.java), emptySet(), "tiles")

  @Volatile
  private var constructorRef: Constructor<AboveTheFoldCardItem>? = null

  public override fun toString(): String = StringBuilder(42)
      .append("GeneratedJsonAdapter(").append("AboveTheFoldCardItem").append(')').toString()

  public override fun fromJson(reader: JsonReader): AboveTheFoldCardItem {
    var tileType: String? = null
    var target: String? = null
    var targetUrl: String? = null
    var tileImage: String? = null
    var fullImage: String? = null
    var toolTitle: String? = null
    var badgeData: AboveTheFoldCardItem.BadgeData? = null
    var tiles: List<AboveTheFoldCardItem.SmallCard>? = null
    var aspectRatio: String? = null
    // All bits start set, and reading each key clears its bit (bit 0 is tile_type, bit 8 is
    // aspect_ratio), so a bit still set means that property takes its default. An explicit JSON
    // null also clears the bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are skipped along with their values; a repeated known key overwrites the
          // earlier value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          tileType = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          target = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          targetUrl = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tileImage = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          fullImage = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          toolTitle = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          badgeData = this.nullableBadgeDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          tiles = this.nullableListOfSmallCardAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          aspectRatio = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 is -1 with the low nine bits cleared, meaning every key was seen, so the ordinary
    // constructor is enough.
    if (mask0 == 0xfffffe00.toInt()) {
      return AboveTheFoldCardItem(
          tileType,
          target,
          targetUrl,
          tileImage,
          fullImage,
          toolTitle,
          badgeData,
          tiles,
          aspectRatio
      )
    }
    // The parameter types must list the nine properties in order, then the Int mask and the marker
    // type, to match the default-argument constructor.
    val localConstructorRef = this.constructorRef ?: AboveTheFoldCardItem::class.java.getDeclaredConstructor(
        String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
        AboveTheFoldCardItem.BadgeData::class.java,
                List::class.java,
                String::class.java,
        Int::class.javaPrimitiveType,
      Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
    // Example: if only tile_type and tiles are present, bits 0 and 7 are cleared and the mask is
    // 0xffffff7e, so the other seven properties use their defaults; the trailing null fills the
    // marker parameter.
    return localConstructorRef.newInstance(
      tileType,
      target,
      targetUrl,
      tileImage,
      fullImage,
      toolTitle,
      badgeData,
      tiles,
      aspectRatio,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: AboveTheFoldCardItem?) {
    // A null card is rejected here instead of being written as JSON null; callers who need null
    // output must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A name is written for every property, null or not, in the same order as the options table;
    // how null values appear depends on the writer.
    writer.beginObject()
    writer.name("tile_type")
    this.nullableStringAdapter.toJson(writer, value_.tileType)
    writer.name("target")
    this.nullableStringAdapter.toJson(writer, value_.target)
    writer.name("target_url")
    this.nullableStringAdapter.toJson(writer, value_.targetUrl)
    writer.name("tile_image")
    this.nullableStringAdapter.toJson(writer, value_.tileImage)
    writer.name("full_image")
    this.nullableStringAdapter.toJson(writer, value_.fullImage)
    writer.name("tool_title")
    this.nullableStringAdapter.toJson(writer, value_.toolTitle)
    writer.name("badge_data")
    this.nullableBadgeDataAdapter.toJson(writer, value_.badgeData)
    writer.name("tiles")
    this.nullableListOfSmallCardAdapter.toJson(writer, value_.tiles)
    writer.name("aspect_ratio")
    this.nullableStringAdapter.toJson(writer, value_.aspectRatio)
    writer.endObject()
  }
}
