/*
 * Reads and writes a Specification as a JSON object with six keys: two strings, an integer, two
 * booleans and a list of VariationOption objects. Each value type has its own adapter, taken from
 * the Moshi instance when this adapter is built. The string adapter and the boolean adapter are
 * each shared by two fields. fromJson clears one mask bit per key it reads. With all six keys
 * present, it calls the plain constructor. Otherwise it calls a cached, reflectively found
 * default-argument constructor, so the missing fields take their defaults. toJson writes the six
 * keys in the order of the options list, and the list goes under "options".
 */
package com.dallenia.products.v2.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2.Specification
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2.VariationOption
import java.lang.reflect.Constructor

class ProductDetailsEntityV2_SpecificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Specification>() {
    /**
     * Index n here is branch n in fromJson and owns the mask bit value 2^n, with "options" at
     * index 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "position", "input_type",
            "visible", "variation", "options")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "name")

    /**
     * A boxed Int adapter, so a JSON null for "position" gives null instead of an error.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "position")

    /**
     * Used for both "visible" and "variation". Neither flag rejects a JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "visible")

    /**
     * The parameterized List type makes Moshi supply a list adapter, which reads each element with
     * the VariationOption adapter.
     */
    private val variationOptionsAdapter: JsonAdapter<List<VariationOption>> =
            moshi.adapter<List<VariationOption>>(Types.newParameterizedType(List::class.java,
            VariationOption::class.java), emptySet(), "variationOptions")

    @Volatile
    private var constructorRef: Constructor<Specification>? = null

    override fun fromJson(reader: JsonReader): Specification {
        reader.beginObject()
        // A bit still set marks a parameter that keeps its default value
        var mask0 = -1
        // These start as null. For a key that never appears, the set bit passes its default to the
        // constructor, and this null is not used.
        var name: String? = null
        var position: Int? = null
        var inputType: String? = null
        var visible: Boolean? = null
        var variation: Boolean? = null
        var variationOptions: List<VariationOption>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    position = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    inputType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    visible = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    variation = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    // The JSON key is "options", but the value lands in variationOptions. The name
                    // given to the adapter is only a label for this field.
                    variationOptions = variationOptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

            }
        }
        reader.endObject()

        // -64 is -1 with the six low bits (0x3F) cleared. If only "options" is missing, the mask
        // is -1 with 0x1F cleared, which is -32, so 0x20 stays set and variationOptions takes its
        // default.
        if (mask0 == -64) {
            return Specification(name, position, inputType, visible, variation, variationOptions)
        }
        // The lookup uses the same types as the properties (boxed Int and Boolean, the raw List),
        // then the int mask and the marker class. The result is stored for reuse.
        val localConstructor: Constructor<Specification> = this.constructorRef
                ?: Specification::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(name, position, inputType, visible, variation,
                variationOptions, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Specification?) {
        // Writing a null is refused. Use nullSafe() on this adapter to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("position")
        integerAdapter.toJson(writer, value.position)
        writer.name("input_type")
        stringAdapter.toJson(writer, value.inputType)
        writer.name("visible")
        booleanAdapter.toJson(writer, value.visible)
        writer.name("variation")
        booleanAdapter.toJson(writer, value.variation)
        // The key is written as "options", the same key fromJson reads, so the list survives a
        // write followed by a read.
        writer.name("options")
        variationOptionsAdapter.toJson(writer, value.variationOptions)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("ProductDetailsEntityV2.Specification")
                .append(')')
    }
}
