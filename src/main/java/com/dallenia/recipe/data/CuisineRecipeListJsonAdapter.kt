/*
 * Converts CuisineRecipeList to and from JSON, handing the filters and recipes arrays and the
 * cuisine_info object to adapters taken from the Moshi instance passed in. fromJson accepts keys
 * in any order, skips unknown ones, and tracks the keys it saw in a bit mask to choose between the
 * primary constructor and the default-arguments constructor. toJson writes the three keys in a
 * fixed order.
 */
package com.dallenia.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CuisineRecipeListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CuisineRecipeList>() {
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("filters", "cuisine_info",
      "recipes")

  @JvmField
  val nullableListOfNullableFiltersAdapter:
      JsonAdapter<List<Filters?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Filters::class.java), emptySet(), "filters")

  @JvmField
  val cuisineInfoAdapter: JsonAdapter<CuisineInfo> = moshi.adapter(CuisineInfo::class.java,
      emptySet(), "cuisineInfo")

  @JvmField
  val nullableListOfNullableRecipesAdapter:
      JsonAdapter<List<Recipes?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Recipes::class.java), emptySet(), "recipesList")

  @Volatile
  @JvmField
  var constructorRef: Constructor<CuisineRecipeList>? = null

  override fun fromJson(reader: JsonReader): CuisineRecipeList {
    var filters: List<Filters?>? = null
    var cuisineInfo: CuisineInfo? = null
    var recipesList: List<Recipes?>? = null
    // Bits 0, 1 and 2 stand for filters, cuisine_info and recipes; reading a key clears its bit,
    // and if a key repeats, the later value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          filters = nullableListOfNullableFiltersAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          cuisineInfo = cuisineInfoAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          recipesList = nullableListOfNullableRecipesAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 and clearing bits 0 to 2 gives -8, meaning all three keys appeared. With
    // only "recipes" present the mask is -5 and the reflective path runs, which still leaves the
    // other two fields null because their defaults are null.
    if (mask0 == -8) {
      return CuisineRecipeList(
        filters = filters,
        cuisineInfo = cuisineInfo,
        recipesList = recipesList
      )
    } else {
      // Looked up once by parameter types (three values, the mask and a marker) and cached in the
      // volatile field for later calls.
      val localConstructor = this.constructorRef ?: CuisineRecipeList::class.java.getDeclaredConstructor(
          List::class.java, CuisineInfo::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
        filters,
        cuisineInfo,
        recipesList,
        mask0, 
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CuisineRecipeList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("filters")
    nullableListOfNullableFiltersAdapter.toJson(writer, value_.filters)
    writer.name("cuisine_info")
    cuisineInfoAdapter.toJson(writer, value_.cuisineInfo)
    writer.name("recipes")
    nullableListOfNullableRecipesAdapter.toJson(writer, value_.recipesList)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CuisineRecipeList").append(')')
  }
}
