/*
 * Reads and writes ProductSubCategoriesEntity.SubCategory as a JSON object with thirteen known
 * keys. fromJson matches each key by its position in options and parses the value with one of
 * three shared Moshi adapters. It then clears that key's bit in mask0. After the object ends, the
 * mask decides between the primary constructor and the defaulting one. toJson writes all thirteen
 * names in a fixed order and passes every property, null included, to its adapter.
 */
package com.dallenia.products.data.dtos

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ProductSubCategoriesEntity_SubCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<ProductSubCategoriesEntity.SubCategory>() {

  /**
   * The order of these names fixes the index that selectName returns, and it must match the when
   * branches below; -1 means no name matched.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_id",
      "category_label", "description", "category_key", "product_stage", "id", "image",
      "is_bought", "key", "label", "recommended_quantity", "master_product_key", "direct_buy_url")

  /**
   * Shared by categoryId and id, the two Int? properties.
   */
  private val categoryIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "categoryId")

  /**
   * Shared by all ten String properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "categoryLabel")

  /**
   * Used only for isBought.
   */
  private val isBoughtAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isBought")

  @Volatile
  private var constructorCache: Constructor<ProductSubCategoriesEntity.SubCategory>? = null

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ProductSubCategoriesEntity.SubCategory").append(')')
  }

  override fun fromJson(reader: JsonReader): ProductSubCategoriesEntity.SubCategory {
    // A key present with a JSON null leaves its local null but still clears its bit, so the result
    // holds null rather than the declared default.
    var categoryId: Int? = null
    var categoryLabel: String? = null
    var description: String? = null
    var categoryKey: String? = null
    var productStage: String? = null
    var id: Int? = null
    var image: String? = null
    var isBought: Boolean? = null
    var key: String? = null
    var label: String? = null
    var recommendedQuantity: String? = null
    var masterProductKey: String? = null
    var directBuyUrl: String? = null
    // All bits start set. Bit n stands for the key at index n of options, and reading that key
    // clears the bit. A repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categoryId = categoryIdAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          categoryLabel = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          categoryKey = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          productStage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          id = categoryIdAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          isBought = isBoughtAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          key = stringAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          label = stringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          recommendedQuantity = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          masterProductKey = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          directBuyUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 has its low 13 bits clear, meaning every key was read, so the primary constructor
    // can take the values exactly as parsed.
    if (mask0 == 0xffffe000.toInt()) {
      return ProductSubCategoriesEntity.SubCategory(
          categoryId = categoryId,
          categoryLabel = categoryLabel,
          description = description,
          categoryKey = categoryKey,
          productStage = productStage,
          id = id,
          image = image,
          isBought = isBought,
          key = key,
          label = label,
          recommendedQuantity = recommendedQuantity,
          masterProductKey = masterProductKey,
          directBuyUrl = directBuyUrl
        )
    }
    // Example: if only category_id and label came in, bits 0 and 9 are cleared and mask0 is
    // 0xfffffdfe. The defaulting constructor then replaces the other eleven values with their
    // declared defaults, such as "" for description and false for isBought, instead of the nulls
    // held in the locals.
    val localConstructor: Constructor<ProductSubCategoriesEntity.SubCategory> =
        this.constructorCache ?:
        ProductSubCategoriesEntity.SubCategory::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorCache = it
        }
    // Argument order must match the parameter types looked up above: the thirteen values, then the
    // mask, then null for the marker parameter.
    return localConstructor.newInstance(
        categoryId,
        categoryLabel,
        description,
        categoryKey,
        productStage,
        id,
        image,
        isBought,
        key,
        label,
        recommendedQuantity,
        masterProductKey,
        directBuyUrl,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, category: ProductSubCategoriesEntity.SubCategory?) {
    if (category == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, whatever order they were read in, and each name is
    // paired with the same adapter used to read it.
    writer.beginObject()
    writer.name("category_id")
    categoryIdAdapter.toJson(writer, category.categoryId)
    writer.name("category_label")
    stringAdapter.toJson(writer, category.categoryLabel)
    writer.name("description")
    stringAdapter.toJson(writer, category.description)
    writer.name("category_key")
    stringAdapter.toJson(writer, category.categoryKey)
    writer.name("product_stage")
    stringAdapter.toJson(writer, category.productStage)
    writer.name("id")
    categoryIdAdapter.toJson(writer, category.id)
    writer.name("image")
    stringAdapter.toJson(writer, category.image)
    writer.name("is_bought")
    isBoughtAdapter.toJson(writer, category.isBought)
    writer.name("key")
    stringAdapter.toJson(writer, category.key)
    writer.name("label")
    stringAdapter.toJson(writer, category.label)
    writer.name("recommended_quantity")
    stringAdapter.toJson(writer, category.recommendedQuantity)
    writer.name("master_product_key")
    stringAdapter.toJson(writer, category.masterProductKey)
    writer.name("direct_buy_url")
    stringAdapter.toJson(writer, category.directBuyUrl)
    writer.endObject()
  }
}
