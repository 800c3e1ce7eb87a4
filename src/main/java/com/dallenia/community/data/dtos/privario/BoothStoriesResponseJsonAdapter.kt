/*
 * Reads and writes BoothStoriesResponse as JSON, mapping the single "feed" key to booths through a
 * Moshi list adapter for PrivaRioFeed. While reading, fromJson tracks in a bit mask whether feed
 * was seen. When it was, it calls the constructor directly. Otherwise it calls the defaults
 * constructor reflectively, so the declared default applies. That constructor is looked up once
 * and cached in a volatile field shared by later calls.
 */
package com.dallenia.community.data.dtos.privario

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.community.data.dtos.feed.PrivaRioFeed
import java.lang.reflect.Constructor

class BoothStoriesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BoothStoriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feed")

  private val boothsAdapter: JsonAdapter<List<PrivaRioFeed>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PrivaRioFeed::class.java), emptySet(), "booths")

  override fun fromJson(reader: JsonReader): BoothStoriesResponse {
    var booths: List<PrivaRioFeed>? = null
    // Bit 0 set means booths was not read yet; reading feed clears it, turning -1 into 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          booths = boothsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BoothStoriesResponse(
          booths = booths
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<BoothStoriesResponse> = this.constructorRef ?:
          BoothStoriesResponse::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
      localConstructor.newInstance(
          booths,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: BoothStoriesResponse?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // The feed name is written every time, even when booths is null, so the output always carries
    // the key.
    writer.name("feed")
    boothsAdapter.toJson(writer, value_.booths)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("BoothStoriesResponse").append(')')
  }

  /**
   * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BoothStoriesResponse>? = null
}
