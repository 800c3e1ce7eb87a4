/*
 * Converts JSON objects to ArticleFollowResponse and back with Moshi. fromJson walks the object's
 * names and hands "actions" to a nullable Int adapter. A bit mask records whether that key was
 * seen, and it then picks either the plain constructor or Kotlin's default-argument constructor,
 * which is looked up once and cached. toJson requires a non-null value and always writes the
 * "actions" name.
 */
package com.dallenia.articles.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ArticleFollowResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleFollowResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actions")

  private val actionsAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType, emptySet(),
      "actions")

  @Volatile
  private var constructorRef: Constructor<ArticleFollowResponse>? = null

  override fun fromJson(reader: JsonReader): ArticleFollowResponse? {
    var actions: Int? = null
    // Bit 0 set means "use the declared default for actions". It starts set and is cleared only
    // when the key is read, even if its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actions = actionsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"actions":3} the mask is -1 and ~1, which equals ~1, so the constructor is called
    // directly. For {} the mask stays -1 and the default-argument path runs.
    if (mask0 == 0x00000001.inv()) {
      return ArticleFollowResponse(
          actions
      )
    } else {
      // The default-argument constructor takes the field, the mask and a marker passed as null.
      // Threads racing on the volatile cache may each look it up, which only repeats the lookup.
      val localConstructor: Constructor<ArticleFollowResponse> = this.constructorRef ?:
          ArticleFollowResponse::class.java.getDeclaredConstructor(
          java.lang.Integer::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          actions,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ArticleFollowResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actions")
    actionsAdapter.toJson(writer, value.actions)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the exact length of the text: 21 + 21 + 1 characters.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ArticleFollowResponse").append(')')
  }
}
