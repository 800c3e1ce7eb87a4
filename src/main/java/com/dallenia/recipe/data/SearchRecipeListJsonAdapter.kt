/*
 * Converts SearchRecipeList to and from a JSON object whose only key is "recipes", handing the
 * array to a Moshi adapter for List<Recipes>. When that key is missing, fromJson builds the object
 * through the default-argument constructor, found by reflection and cached in constructorRef, so
 * recipesList gets its declared null default.
 */
package com.dallenia.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchRecipeListJsonAdapter(moshi: Moshi) : JsonAdapter<SearchRecipeList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recipes")

  private val nullableListOfRecipesAdapter: JsonAdapter<List<Recipes>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Recipes::class.java), emptySet(),
      "recipesList")

  @Volatile
  private var constructorRef: Constructor<SearchRecipeList>? = null

  public override fun fromJson(reader: JsonReader): SearchRecipeList {
    var recipesList: List<Recipes>? = null
    // Bit 0 is cleared once "recipes" is read, even when its value is JSON null. If the key
    // repeats, the last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          recipesList = nullableListOfRecipesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of 0xfffffffe means "recipes" was present, so the plain constructor is enough. An
    // empty object {} leaves the mask at -1 and takes the reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      SearchRecipeList(
          recipesList = recipesList
      )
    } else {
      val localConstructor: Constructor<SearchRecipeList>? = constructorRef ?:
          SearchRecipeList::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      localConstructor!!.newInstance(
          recipesList,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws here instead of being written as JSON null, so nullable positions need
   * this adapter wrapped with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value: SearchRecipeList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipes")
    nullableListOfRecipesAdapter.toJson(writer, value.recipesList)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("SearchRecipeList").append(')')
  }
}
