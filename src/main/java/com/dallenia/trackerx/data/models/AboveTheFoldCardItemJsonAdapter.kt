/*
 * Converts AboveTheFoldCardItem to and from a JSON object. Reading matches each key against a
 * fixed Options table by index. It hands each value to a String, BadgeData or List<SmallCard>
 * adapter obtained from Moshi when the adapter is built. It also clears one bit per property
 * found, in a mask. If all nine properties appeared, the primary constructor is called; otherwise
 * a reflective constructor that takes the mask fills in defaults, and it is cached in a volatile
 * field. Writing emits all nine keys in a fixed order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.trackerx.data.models.AboveTheFoldCardItem.BadgeData
import com.dallenia.trackerx.data.models.AboveTheFoldCardItem.SmallCard
import java.lang.reflect.Constructor

class AboveTheFoldCardItemJsonAdapter(moshi: Moshi) : JsonAdapter<AboveTheFoldCardItem>() {
  /**
   * selectName returns positions in this list, and the when branches in fromJson depend on them,
   * so the order here and those branch numbers must change together.
   */
  private val options: Options = Options.of("tile_type", "target", "target_url", "tile_image",
      "full_image", "tool_title", "badge_data", "tiles", "aspect_ratio")

  /**
   * One nullable String adapter is shared by all six string properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tileType")

  private val badgeDataAdapter: JsonAdapter<BadgeData?> = moshi.adapter(BadgeData::class.java,
      emptySet(), "badgeData")

  private val tilesAdapter: JsonAdapter<List<SmallCard>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SmallCard::class.java),
      emptySet(), "tiles")

  /**
   * Volatile makes a constructor found on one thread visible to others; threads racing on the
   * first lookup each store the same constructor.
   */
  @Volatile private var constructorRef: Constructor<AboveTheFoldCardItem>? = null

  override fun fromJson(reader: JsonReader): AboveTheFoldCardItem {
    reader.beginObject()
    var tileType: String? = null
    var target: String? = null
    var targetUrl: String? = null
    var tileImage: String? = null
    var fullImage: String? = null
    var toolTitle: String? = null
    var badgeData: BadgeData? = null
    var tiles: List<SmallCard>? = null
    var aspectRatio: String? = null
    // Each bit still set marks a property absent from the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
 
          tileType = stringAdapter.fromJson(reader)
          // Clears bit 0, for tile_type.
          mask0 = mask0.and(0xfffffffe.toInt())
        }
        1 -> {
 
          target = stringAdapter.fromJson(reader)
          mask0 = mask0.and(0xfffffffd.toInt())
        }
        2 -> {
 
          targetUrl = stringAdapter.fromJson(reader)
          mask0 = mask0.and(0xfffffffb.toInt())
        }
        3 -> {
 
          tileImage = stringAdapter.fromJson(reader)
          mask0 = mask0.and(0xfffffff7.toInt())
        }
        4 -> {
 
          fullImage = stringAdapter.fromJson(reader)
          mask0 = mask0.and(0xffffffef.toInt())
        }
        5 -> {
 
          toolTitle = stringAdapter.fromJson(reader)
          mask0 = mask0.and(0xffffffdf.toInt())
        }
        6 -> {
 
          badgeData = badgeDataAdapter.fromJson(reader)
          mask0 = mask0.and(0xffffffbf.toInt())
        }
        7 -> {
 
          tiles = tilesAdapter.fromJson(reader)
          mask0 = mask0.and(0xffffff7f.toInt())
        }
        8 -> {
 
          aspectRatio = stringAdapter.fromJson(reader)
          // Clears bit 8; once all nine keys are seen, the low nine bits are zero, giving
          // 0xfffffe00.
          mask0 = mask0.and(0xfffffeff.toInt())
        }
        -1 -> {
          // Unknown keys are consumed along with their values, so the reader stays in step for the
          // next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality means every property was present. A repeated key clears the same bit again, and its
    // last value wins.
    if (mask0 == 0xfffffe00.toInt()) {

      // Explicit JSON nulls are passed through as they are.
      return AboveTheFoldCardItem(
        tileType = tileType,
        target = target,
        targetUrl = targetUrl,
        tileImage = tileImage,
        fullImage = fullImage,
        toolTitle = toolTitle,
        badgeData = badgeData,
        tiles = tiles,
        aspectRatio = aspectRatio
      )
    } else {
      // Some properties were missing: use the synthetic constructor that applies defaults
      val localConstructor: Constructor<AboveTheFoldCardItem>? = this.constructorRef
      // Only the first incomplete object pays for the reflective lookup; later calls reuse the
      // cached constructor.
      return if (localConstructor == null) {

        // The parameters are the nine properties, an int mask and a marker. Set mask bits tell
        // Kotlin's default-argument constructor which values to replace with defaults. For a JSON
        // object with only tile_type, the mask is 0xfffffffe, and the other eight properties get
        // their null defaults.
        val constructor = AboveTheFoldCardItem::class.java.getDeclaredConstructor(
          String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, BadgeData::class.java, List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ) .also {            this.constructorRef = it
        }
        // The trailing null fills the marker parameter.
        constructor.newInstance(tileType, target, targetUrl, tileImage, fullImage, toolTitle,
            badgeData, tiles, aspectRatio, mask0, null)

      } else {
        localConstructor.newInstance(tileType, target, targetUrl, tileImage, fullImage, toolTitle,
            badgeData, tiles, aspectRatio, mask0, null)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: AboveTheFoldCardItem?) {
    // A null value is rejected here; nullable writes need nullSafe() around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written even when its value is null; whether a null pair appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("tile_type")
    stringAdapter.toJson(writer, value_.tileType)
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("target_url")
    stringAdapter.toJson(writer, value_.targetUrl)
    writer.name("tile_image")
    stringAdapter.toJson(writer, value_.tileImage)
    writer.name("full_image")
    stringAdapter.toJson(writer, value_.fullImage)
    writer.name("tool_title")
    stringAdapter.toJson(writer, value_.toolTitle)
    writer.name("badge_data")
    badgeDataAdapter.toJson(writer, value_.badgeData)
    writer.name("tiles")
    tilesAdapter.toJson(writer, value_.tiles)
    writer.name("aspect_ratio")
    stringAdapter.toJson(writer, value_.aspectRatio)
    writer.endObject()
  }

  /**
   * The capacity 42 presizes the builder for the fixed text it appends.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AboveTheFoldCardItem").append(')') }
}
