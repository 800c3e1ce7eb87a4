/*
 * Converts JSON objects with "feed" and "group" keys to and from ParentFeedList, handing the list
 * to a ParentFeed list adapter and the group to a ParentTownGroup adapter. fromJson records in
 * mask0 which keys it saw. It uses the primary constructor when both keys appeared, or otherwise a
 * cached reflective defaults constructor. Unknown keys are skipped.
 */
package com.dallenia.community.data.dtos.feed

import com.dallenia.community.data.models.feed.ParentFeed
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.dallenia.profile.data.dtos.ParentTownGroup

import java.lang.reflect.Constructor

class ParentFeedListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParentFeedList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feed", "group")

  private val feedListAdapter: JsonAdapter<List<ParentFeed>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParentFeed::class.java),
      emptySet(), "feeds")

  private val groupAdapter: JsonAdapter<ParentTownGroup?> =
      moshi.adapter(ParentTownGroup::class.java, emptySet(), "group")

  @Volatile
  private var constructorRef: Constructor<ParentFeedList>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ParentFeedList").append(')')
  }

  override fun fromJson(reader: JsonReader): ParentFeedList {
    // Bit 0 tracks feed and bit 1 tracks group; a bit left set makes the defaults constructor use
    // that parameter's default.
    var mask0 = -1
    var feeds: List<ParentFeed>? = null
    var group: ParentTownGroup? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          feeds = feedListAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          group = groupAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. With only "feed" present, mask0 ends as 0xfffffffe,
    // so the defaults constructor fills group with its default null.
    return if (mask0 == 0xfffffffc.toInt()) {
      ParentFeedList(
        feeds = feeds,
        group = group
      )
    } else {
      // Looked up once and cached; the parameters are the two properties, then the Int mask and
      // the marker type, in constructor order.
      val localConstructor: Constructor<ParentFeedList> = this.constructorRef ?:
          ParentFeedList::class.java.getDeclaredConstructor(List::class.java, ParentTownGroup::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        feeds,
        group,
        mask0,
        null
      )
    }
  }

  /**
   * Null values are rejected; both keys are passed to the writer under the same names fromJson
   * matches.
   */
  override fun toJson(writer: JsonWriter, value_: ParentFeedList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feed")
    feedListAdapter.toJson(writer, value_.feeds)
    writer.name("group")
    groupAdapter.toJson(writer, value_.group)
    writer.endObject()
  }
}
