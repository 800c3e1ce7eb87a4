/*
 * Turns a JSON object with a single "detail" key into a RecipeDetailResponse and back, passing the
 * nested value to Moshi's Detail adapter. fromJson records in a bit mask whether the key was seen.
 * That mask decides between the plain constructor and Kotlin's defaults constructor, which is
 * looked up by reflection once and then cached.
 */
package com.dallenia.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RecipeDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeDetailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("detail")

  private val detailAdapter: JsonAdapter<Detail> = moshi.adapter(Detail::class.java, emptySet(),
      "detail")

  @Volatile
  private var cachedConstructor: Constructor<RecipeDetailResponse>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(RecipeDetailResponse)"

  public override fun fromJson(reader: JsonReader): RecipeDetailResponse {
    var detail: Detail? = null
    // All bits start set. Clearing bit 0 marks "detail" as read, and any bit still set tells the
    // defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 for a key it does not list; an unlisted key is
      // skipped together with its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          detail = detailAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
      }
    }
    reader.endObject()
    // Every field was present: call the primary constructor, otherwise let the defaults constructor fill the gaps.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      return RecipeDetailResponse(
        detail =detail
      )
    } else {
      val localConstructor: Constructor<RecipeDetailResponse>? = this.cachedConstructor
      val constructor: Constructor<RecipeDetailResponse> = localConstructor ?:
          RecipeDetailResponse::class.java.getDeclaredConstructor(Detail::class.java,
          kotlin.Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      return constructor.newInstance(
        detail,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, recipeDetailResponse: RecipeDetailResponse?) {
    // Only a null top-level value is refused; a null detail is passed on to detailAdapter.
    if (recipeDetailResponse == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("detail")
    detailAdapter.toJson(writer, recipeDetailResponse.detail)
    writer.endObject()
  }
}
