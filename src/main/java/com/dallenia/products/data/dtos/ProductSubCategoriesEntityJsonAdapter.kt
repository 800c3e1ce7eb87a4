/*
 * Reads and writes ProductSubCategoriesEntity as a JSON object whose only known key is
 * sub_categories, handing the list itself to a Moshi adapter for List of SubCategory. fromJson
 * records in a bitmask whether that key was seen. It then uses the plain constructor if the key
 * was seen, or the constructor that fills in the default empty list if it was missing.
 */
package com.dallenia.products.data.dtos

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class ProductSubCategoriesEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ProductSubCategoriesEntity>() {

  private val options: JsonReader.Options = JsonReader.Options.of("sub_categories")

  private val subCategoriesAdapter: JsonAdapter<List<ProductSubCategoriesEntity.SubCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductSubCategoriesEntity.SubCategory::class.java), emptySet(), "subCategories")

  /**
   * Looked up by reflection on first need and then kept. The field is volatile so other threads
   * see it, and a race at most repeats the lookup.
   */
  @Volatile
  private var constructorCache: Constructor<ProductSubCategoriesEntity>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ProductSubCategoriesEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): ProductSubCategoriesEntity {
    var subCategories: List<ProductSubCategoriesEntity.SubCategory>? = null
    // Bit 0 set means sub_categories has not been seen; reading the key clears it, leaving -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subCategories = subCategoriesAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"sub_categories": null} gives mask -2 and a null list, while {} keeps -1 and
    // reaches the defaulting constructor, which gives an empty list.
    if (mask0 == -2) {
      return ProductSubCategoriesEntity(
          subCategories = subCategories
        )
    }
    val localConstructor: Constructor<ProductSubCategoriesEntity> = this.constructorCache
        ?: ProductSubCategoriesEntity::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
    return localConstructor.newInstance(
        subCategories,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, entity: ProductSubCategoriesEntity?) {
    if (entity == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sub_categories")
    subCategoriesAdapter.toJson(writer, entity.subCategories)
    writer.endObject()
  }
}
