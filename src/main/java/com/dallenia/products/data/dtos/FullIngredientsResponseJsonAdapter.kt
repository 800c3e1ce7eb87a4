/*
 * Reads and writes FullIngredientsResponse as JSON with Moshi. fromJson records in a bit mask
 * which keys appeared. When both keys were present it calls the plain constructor; otherwise it
 * calls Kotlin's default-argument constructor, so the defaults fill the gaps. toJson always writes
 * both keys.
 */
package com.dallenia.products.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import java.lang.reflect.Constructor

class FullIngredientsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FullIngredientsResponse>() {
  /**
   * The position of each name here is the branch number selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "full_ingredients")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")

  private val nullableListOfKeyIngredientsAdapter: JsonAdapter<List<ProductDetailsEntityV2.KeyIngredients>?> =
      moshi.adapter<List<ProductDetailsEntityV2.KeyIngredients>?>(Types.newParameterizedType(List::class.java,
      ProductDetailsEntityV2.KeyIngredients::class.java), emptySet(), "fullIngredients")

  @Volatile
  private var constructorRef: Constructor<FullIngredientsResponse>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FullIngredientsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FullIngredientsResponse {
    var id: String? = null
    var fullIngredients: List<ProductDetailsEntityV2.KeyIngredients>? = null
    // All bits start set; reading a key clears bit 0 for id or bit 1 for full_ingredients, even
    // when the JSON value is null, so an explicit null stays null instead of taking the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          fullIngredients = nullableListOfKeyIngredientsAdapter.fromJson(reader)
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
    // When both keys are read the mask is 0xfffffffc. With only id present it is 0xfffffffe, and
    // the still-set bit 1 makes the list take its default of null.
    if (mask0 == 0xfffffffc.toInt()) {
      return FullIngredientsResponse(
          id = id,
          fullIngredients = fullIngredients
      )
    } else {
      // The constructor takes both properties, then the int mask, then Kotlin's marker parameter,
      // which the trailing null fills.
      val localConstructor: Constructor<FullIngredientsResponse> = constructorRef ?:
          FullIngredientsResponse::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
          it }
      // Call the synthetic constructor with default arguments
      return localConstructor.newInstance(id, fullIngredients, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: FullIngredientsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("full_ingredients")
    nullableListOfKeyIngredientsAdapter.toJson(writer, value_.fullIngredients)
    writer.endObject()
  }
}
