/*
 * Converts BannerFeed to and from a JSON object with the keys "banners" and "type", handing each
 * value to a Moshi adapter for its declared type. While reading, a bit mask records which keys
 * were present. The mask then decides whether the plain constructor or a reflective one receives
 * the values.
 */
package com.dallenia.community.data.models.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.community.data.responses.BannerFeedResponse
import java.lang.reflect.Constructor

class BannerFeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BannerFeed>() {
  /**
   * The name order fixes the indices that selectName returns: 0 for "banners" and 1 for "type".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("banners", "type")

  private val nullableListOfBannerFeedResponseAdapter:
      JsonAdapter<List<BannerFeedResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BannerFeedResponse::class.java),
      emptySet(), "banners")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Caches the reflective constructor. Concurrent first calls may each look it up, and whichever
   * stores last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<BannerFeed>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("BannerFeed").append(')') }

  override fun fromJson(reader: JsonReader): BannerFeed {
    var banners: List<BannerFeedResponse>? = null
    var type: String? = null
    // Each cleared bit marks a parameter that was read from the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          banners = nullableListOfBannerFeedResponseAdapter.fromJson(reader)
          // Clears bit 0 even when the JSON value is null, so an explicit null is passed on rather
          // than treated as an absent key.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both bits cleared the mask is 0xfffffffc, meaning both keys appeared. If only "banners"
    // is present the mask is -2, bit 1 stays set and the reflective path runs.
    if (mask0 == 0xfffffffc.toInt()) {
      return BannerFeed(
          banners = banners,
          type = type
      )
    }
    // Missing parameters take their defaults through the synthetic constructor.
    val localConstructor: Constructor<BannerFeed> = this.constructorRef
        ?: BannerFeed::class.java.getDeclaredConstructor(List::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    return localConstructor.newInstance(banners, type, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: BannerFeed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banners")
    nullableListOfBannerFeedResponseAdapter.toJson(writer, value_.banners)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
