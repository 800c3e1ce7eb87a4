/*
 * Converts between JSON objects with description, img_url and name keys and
 * ProductDetailsEntityV2.KeyIngredients. A single String adapter from Moshi handles all three
 * values. fromJson clears one mask bit per key it reads and uses the primary constructor only when
 * all three keys were seen. Otherwise it passes the mask to the cached default-arguments
 * constructor so missing properties take their defaults.
 */
package com.dallenia.products.v2.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductDetailsEntityV2_KeyIngredientsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductDetailsEntityV2.KeyIngredients>() {
    /**
     * Indices 0 to 2 here match the `when` branches and mask bits in fromJson. Keep them aligned
     * when editing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "description",
            "img_url",
            "name")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "description")

    // Cached synthetic constructor that applies defaults for absent fields
    @Volatile
    private var constructorRef: Constructor<ProductDetailsEntityV2.KeyIngredients>? = null

    /**
     * 59 is the exact length: 21 for the prefix, 37 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ProductDetailsEntityV2.KeyIngredients").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductDetailsEntityV2.KeyIngredients {
        reader.beginObject()
        var description: String? = null
        var imgUrl: String? = null
        var name: String? = null
        // Each bit is cleared once its field has been read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped along with their values.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null wins over the default.
                    description = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    imgUrl = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // All 3 fields were present
        if (mask == -8) {
            // -8 is -1 with bits 0 to 2 cleared, reached only after all three keys were read.
            return ProductDetailsEntityV2.KeyIngredients(
                    description,
                    imgUrl,
                    name
            )
        }
        // This is the default-arguments constructor: three Strings, an int mask and a marker. It
        // is cached after the first lookup.
        val localConstructor: Constructor<ProductDetailsEntityV2.KeyIngredients> =
                this.constructorRef ?: ProductDetailsEntityV2.KeyIngredients::class.java
                        .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // For example, a JSON object without img_url leaves bit 1 set, giving a mask of -8 or 2,
        // which is -6, so imgUrl takes its default.
        return localConstructor.newInstance(
                description,
                imgUrl,
                name,
                mask,
                null
        )
    }

    /**
     * Writes all three keys. Null property values are left to the String adapter and the writer's
     * null settings.
     */
    override fun toJson(writer: JsonWriter, ingredients: ProductDetailsEntityV2.KeyIngredients?) {
        if (ingredients == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, ingredients.description)
        writer.name("img_url")
        stringAdapter.toJson(writer, ingredients.imgUrl)
        writer.name("name")
        stringAdapter.toJson(writer, ingredients.name)
        writer.endObject()
    }
}
