/*
 * Reads and writes RelatedProducts as a JSON object. Values are decoded through four shared
 * adapters picked by value type, while a bitmask records which of the fifteen keys appeared. When
 * all of them appeared, the primary constructor is called directly; otherwise a cached reflective
 * constructor receives the mask, so the data class's own defaults fill the gaps. Writing emits
 * every key in a fixed order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedProductsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RelatedProducts>() {
  /**
   * The index order here must match the when branches in fromJson, because selectName returns the
   * position of the matched key; reordering either side sends values to the wrong property.
   */
  val options: JsonReader.Options = JsonReader.Options.of("category_id", "category_key",
      "category_label", "description", "id", "image", "is_bought", "key", "label",
      "master_product_key", "product_stage", "product_stage_id", "product_stage_label",
      "recommended_quantity", "direct_buy_url")

  /**
   * Each adapter is shared by all properties of its value type; stringAdapter, for example,
   * handles nine string keys.
   */
  val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "categoryId")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "categoryKey")

  val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "description")

  val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isBought")

  @Volatile
  var constructorRef: Constructor<RelatedProducts>? = null

  override fun fromJson(reader: JsonReader): RelatedProducts {
    var categoryId: Int? = null
    var categoryKey: String? = null
    var categoryLabel: String? = null
    var description: Any? = null
    var id: Int? = null
    var image: String? = null
    var isBought: Boolean? = null
    var key: String? = null
    var label: String? = null
    var masterProductKey: String? = null
    var productStage: String? = null
    var productStageId: Int? = null
    var productStageLabel: String? = null
    var recommendedQuantity: Any? = null
    var directBuyUrl: String? = null
    // Starts with all 32 bits set. Each recognized key clears bit N, where N is its index in
    // options, so a bit still set in the low 15 marks a property that is missing.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          categoryId = intAdapter.fromJson(reader)
          // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe. The bit is cleared whatever the
          // adapter returns, so a null result replaces the property's default instead of falling
          // back to it.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          categoryKey = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          categoryLabel = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          description = anyAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          id = intAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          image = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          isBought = booleanAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          key = stringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          label = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          masterProductKey = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          productStage = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          productStageId = intAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          productStageLabel = stringAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          recommendedQuantity = anyAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          directBuyUrl = stringAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffff8000 has only bits 15 to 31 set, which is the state once all 15 keys (indexes 0 to 14)
    // have cleared their bits. Any lower bit still set means some property must take its default.
    if (mask == 0xffff8000.toInt()) {
      return RelatedProducts(
          categoryId = categoryId,
          categoryKey = categoryKey,
          categoryLabel = categoryLabel,
          description = description,
          id = id,
          image = image,
          isBought = isBought,
          key = key,
          label = label,
          masterProductKey = masterProductKey,
          productStage = productStage,
          productStageId = productStageId,
          productStageLabel = productStageLabel,
          recommendedQuantity = recommendedQuantity,
          directBuyUrl = directBuyUrl
      )
    } else {
      // Some properties were absent: use the synthetic constructor that fills in defaults by mask
      val localConstructor: Constructor<RelatedProducts> = this.constructorRef ?: RelatedProducts::class.java.getDeclaredConstructor(Integer::class.java, String::class.java,
          String::class.java, Any::class.java, Integer::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, Integer::class.java, String::class.java, Any::class.java,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the synthetic constructor which arguments to drop in favour of defaults. If
      // only "id" appeared, the mask is 0xffffffef, so every property except id gets its declared
      // default. The trailing null fills the marker parameter.
      return localConstructor.newInstance(categoryId, categoryKey, categoryLabel, description, id,
          image, isBought, key, label, masterProductKey, productStage, productStageId,
          productStageLabel, recommendedQuantity, directBuyUrl, mask, null)
    }
  }

  /**
   * Passes all fifteen properties to their adapters in the same order as options, whatever their
   * values. A null RelatedProducts itself is rejected and not written.
   */
  override fun toJson(writer: JsonWriter, value_: RelatedProducts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_id")
    intAdapter.toJson(writer, value_.categoryId)
    writer.name("category_key")
    stringAdapter.toJson(writer, value_.categoryKey)
    writer.name("category_label")
    stringAdapter.toJson(writer, value_.categoryLabel)
    writer.name("description")
    anyAdapter.toJson(writer, value_.description)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("is_bought")
    booleanAdapter.toJson(writer, value_.isBought)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("master_product_key")
    stringAdapter.toJson(writer, value_.masterProductKey)
    writer.name("product_stage")
    stringAdapter.toJson(writer, value_.productStage)
    writer.name("product_stage_id")
    intAdapter.toJson(writer, value_.productStageId)
    writer.name("product_stage_label")
    stringAdapter.toJson(writer, value_.productStageLabel)
    writer.name("recommended_quantity")
    anyAdapter.toJson(writer, value_.recommendedQuantity)
    writer.name("direct_buy_url")
    stringAdapter.toJson(writer, value_.directBuyUrl)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the model; 37 is only the initial buffer capacity.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RelatedProducts").append(')')
    }
}
