/*
 * Reads and writes LikeDisLikeResponse as a JSON object with "likes" and "dislikes" keys, handing
 * each value to a nested adapter obtained from the Moshi instance. fromJson records which keys
 * appeared in a bit mask. When both appeared it calls the primary constructor directly; otherwise
 * it reflectively calls the defaults constructor, which it caches in constructorRef. toJson always
 * writes both keys in that fixed order.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LikeDisLikeResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<LikeDisLikeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("likes", "dislikes")

  private val likeAdapter: JsonAdapter<ParentTownLike> = moshi.adapter(ParentTownLike::class.java,
      emptySet(), "like")

  private val dislikeAdapter: JsonAdapter<ParentTownDisLike> =
      moshi.adapter(ParentTownDisLike::class.java, emptySet(), "dislike")

  @Volatile
  private var constructorRef: Constructor<LikeDisLikeResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "LikeDisLikeResponse" + ")"

  override fun fromJson(reader: JsonReader): LikeDisLikeResponse {
    var like: ParentTownLike? = null
    var dislike: ParentTownDisLike? = null
    // Each property read clears its bit; set bits tell the defaults constructor which values to default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          like = likeAdapter.fromJson(reader)
          // Clears bit 0, so reading "likes" alone leaves mask0 at 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dislike = dislikeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.nextName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when bits 0 and 1 are both cleared, meaning both keys were present, even if
    // their JSON values were null. With only "dislikes", mask0 is 0xfffffffd and the else branch
    // lets the constructor default like.
    return if (mask0 == 0xfffffffc.toInt()) {
      LikeDisLikeResponse(
          like = like,
          dislike = dislike
      )
    } else {
      // The constructor is looked up once and then cached. Concurrent first calls may each look it
      // up, and either result is kept.
      val localConstructor = constructorRef ?:
          LikeDisLikeResponse::class.java.getDeclaredConstructor(ParentTownLike::class.java,
          ParentTownDisLike::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      localConstructor.newInstance(
          like,
          dislike,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LikeDisLikeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("likes")
    likeAdapter.toJson(writer, value_.like)
    writer.name("dislikes")
    dislikeAdapter.toJson(writer, value_.dislike)
    writer.endObject()
  }
}
