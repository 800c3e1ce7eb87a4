/*
 * Converts between a JSON object with the keys "id", "master_product_key" and "mappings" and a
 * Product, and back again. Both strings go through one String adapter, and the nested object goes
 * through a Mappings adapter taken from the same Moshi instance. While reading, fromJson records
 * in a bitmask which keys it has seen. If every key was present it calls the plain constructor.
 * Otherwise it uses a default-argument constructor, found by reflection and cached in
 * constructorRef. toJson writes the three keys in the same order.
 */
package com.dallenia.products.v2.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2.Mappings
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2.Product
import java.lang.reflect.Constructor

class ProductDetailsEntityV2_ProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Product>() {
    /**
     * selectName returns the position of a key in this list, so the numbers 0, 1 and 2 in the
     * when-branches of fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "master_product_key",
            "mappings")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val mappingsAdapter: JsonAdapter<Mappings> = moshi.adapter<Mappings>(Mappings::class.java,
            emptySet(), "mappings")

    /**
     * Set on the first decode that lacks a key, then reused. If two threads make that first call
     * together, each may do the lookup, and whichever result is stored works.
     */
    @Volatile
    private var constructorRef: Constructor<Product>? = null

    override fun fromJson(reader: JsonReader): Product {
        reader.beginObject()
        var id: String? = null
        var masterProductKey: String? = null
        var mappings: Mappings? = null
        // A bit still set marks a parameter that keeps its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped along with its whole value, however deeply nested,
                    // so extra fields in the payload do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If a key repeats, the later value overwrites the earlier one, and clearing
                    // the bit a second time changes nothing.
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    masterProductKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    mappings = mappingsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

            }
        }
        reader.endObject()

        // -8 is -1 with the bit values 1, 2 and 4 cleared, so all three keys were read. If
        // "mappings" is absent the mask is -4, its bit 4 is still set, and the constructor below
        // gives mappings its default.
        if (mask0 == -8) {
            return Product(id, masterProductKey, mappings)
        }
        val localConstructor: Constructor<Product> = this.constructorRef
                ?: Product::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Mappings::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The mask goes after the three values, and null fills the marker parameter.
        return localConstructor.newInstance(id, masterProductKey, mappings, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        // Writing a null is refused. A caller that needs null output wraps this adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("master_product_key")
        stringAdapter.toJson(writer, value.masterProductKey)
        writer.name("mappings")
        mappingsAdapter.toJson(writer, value.mappings)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ProductDetailsEntityV2.Product")
                .append(')')
    }
}
