/*
 * Converts ProductVariationResponse to and from JSON with Moshi. fromJson walks the object's keys
 * and matches each one against options by index. It decodes each value with one of five shared
 * delegate adapters and clears one bit in a mask for every key it sees. The mask then decides
 * between the plain constructor and a cached defaults constructor. toJson writes the eleven keys
 * in a fixed order, and the delegates and options are built once from the supplied Moshi and
 * reused by every call.
 */
package com.dallenia.products.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2.MetaData
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "PrivatePropertyName", "RedundantExplicitType", "LocalVariableName")
class ProductVariationResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ProductVariationResponse>() {
	@Volatile
	@JvmField
	var constructorRef: Constructor<ProductVariationResponse>? = null

	/**
	 * selectName returns a name's position in this list, so this order must stay in step with the
	 * when branches and their mask bits in fromJson.
	 */
	@JvmField
	val options: JsonReader.Options = JsonReader.Options.of("id",
			"name", "price", "regular_price", "on_sale", "sale_price", "discount", "stock_status",
			"img_url", "in_stock", "meta_data")

	/**
	 * One instance serves id, name, price, regular_price, sale_price and stock_status.
	 */
	@JvmField
	val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "id")

	/**
	 * Uses the boxed Boolean type so that on_sale and in_stock, which share this adapter, can hold
	 * null.
	 */
	@JvmField
	val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
			emptySet(), "onSale")

	@JvmField
	val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "discount")

	@JvmField
	val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
			emptySet(), "imgUrl")

	@JvmField
	val nullableMetaDataAdapter: JsonAdapter<MetaData?> = moshi.adapter(MetaData::class.java,
			emptySet(), "metaData")

	@Throws(IOException::class)
	override fun fromJson(reader: JsonReader): ProductVariationResponse {
		var id: String? = null
		var name: String? = null
		var price: String? = null
		var regularPrice: String? = null
		var onSale: Boolean? = null
		var salePrice: String? = null
		var discount: Int? = null
		var stockStatus: String? = null
		var imgUrl: List<String>? = null
		var inStock: Boolean? = null
		var metaData: MetaData? = null
		// All bits start set, and bit n is cleared when the key at options index n is read, even
		// if its value is null. A repeated key overwrites the earlier value and leaves the bit
		// cleared.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					id = stringAdapter.fromJson(reader)
					mask0 = mask0 and 1.inv()
				}
				1 -> {
					name = stringAdapter.fromJson(reader)
					mask0 = mask0 and 2.inv()
				}
				2 -> {
					price = stringAdapter.fromJson(reader)
					mask0 = mask0 and 4.inv()
				}
				3 -> {
					regularPrice = stringAdapter.fromJson(reader)
					mask0 = mask0 and 8.inv()
				}
				4 -> {
					onSale = booleanAdapter.fromJson(reader)
					mask0 = mask0 and 16.inv()
				}
				5 -> {
					salePrice = stringAdapter.fromJson(reader)
					mask0 = mask0 and 32.inv()
				}
				6 -> {
					discount = intAdapter.fromJson(reader)
					mask0 = mask0 and 64.inv()
				}
				7 -> {
					stockStatus = stringAdapter.fromJson(reader)
					mask0 = mask0 and 128.inv()
				}
				8 -> {
					imgUrl = nullableListOfStringAdapter.fromJson(reader)
					mask0 = mask0 and 256.inv()
				}
				9 -> {
					inStock = booleanAdapter.fromJson(reader)
					mask0 = mask0 and 512.inv()
				}
				10 -> {
					metaData = nullableMetaDataAdapter.fromJson(reader)
					mask0 = mask0 and 1024.inv()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Skipping the value as well leaves the reader at the next name or at the end
					// of the object.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffff800 has only bits 0 to 10 clear, so equality means all 11 keys appeared. Example:
		// input holding only id and price leaves mask0 = 0xfffffffa, so the else branch runs and
		// the other nine parameters take their declared defaults.
		if (mask0 == 0xfffff800.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			return ProductVariationResponse(
					id = id,
					name = name,
					price = price,
					regularPrice = regularPrice,
					onSale = onSale,
					salePrice = salePrice,
					discount = discount,
					stockStatus = stockStatus,
					imgUrl = imgUrl,
					inStock = inStock,
					metaData = metaData
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<ProductVariationResponse> =
					this.constructorRef ?:
							ProductVariationResponse::class.java.getDeclaredConstructor(
					String::class.java,
					String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
					String::class.java, Int::class.javaObjectType, String::class.java,
					List::class.java, Boolean::class.javaObjectType, MetaData::class.java, Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// mask0 tells the defaults constructor which parameters still need their defaults, and
			// the final null fills the marker parameter.
			return localConstructor.newInstance(id, name, price, regularPrice, onSale, salePrice,
					discount, stockStatus, imgUrl, inStock, metaData, mask0, null)
		}
	}

	/**
	 * Writes every key name in options order, whatever each property holds, and rejects a null
	 * value_ instead of writing it.
	 */
	override fun toJson(writer: JsonWriter, value_: ProductVariationResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("price")
		stringAdapter.toJson(writer, value_.price)
		writer.name("regular_price")
		stringAdapter.toJson(writer, value_.regularPrice)
		writer.name("on_sale")
		booleanAdapter.toJson(writer, value_.onSale)
		writer.name("sale_price")
		stringAdapter.toJson(writer, value_.salePrice)
		writer.name("discount")
		intAdapter.toJson(writer, value_.discount)
		writer.name("stock_status")
		stringAdapter.toJson(writer, value_.stockStatus)
		writer.name("img_url")
		nullableListOfStringAdapter.toJson(writer, value_.imgUrl)
		writer.name("in_stock")
		booleanAdapter.toJson(writer, value_.inStock)
		writer.name("meta_data")
		nullableMetaDataAdapter.toJson(writer, value_.metaData)
		writer.endObject()
	}

	/**
	 * The capacity of 46 matches the 21 + 24 + 1 characters appended.
	 */
	override fun toString(): String = buildString(46) {
				append("GeneratedJsonAdapter(").append("ProductVariationResponse")
				.append(')') }
}
