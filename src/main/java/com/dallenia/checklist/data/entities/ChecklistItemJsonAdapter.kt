/*
 * Converts ChecklistItem to and from JSON for Moshi. fromJson matches each key against a fixed
 * list of options and decodes its value with a shared per-type adapter. It also clears one bit in
 * a mask for each key it sees. It then calls ChecklistItem's synthetic defaults constructor, found
 * by reflection and cached, so that absent keys get their Kotlin defaults. toJson writes all six
 * keys in a fixed order.
 */
package com.dallenia.checklist.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChecklistItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChecklistItem>() {
    /**
     * Option indexes 0 to 5 select the when branches in fromJson, so the order here must match
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item_id", "value", "checked",
        "category_title", "users_checked", "background_color")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        setOf(), "itemId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(), "value")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        setOf(), "checked")

    /**
     * Volatile so that a constructor cached by one thread is visible to others. The lookup runs
     * only while the field is still null.
     */
    @Volatile
    private var constructorRef: Constructor<ChecklistItem>? = null

    /**
     * The capacity of 35 is the length of GeneratedJsonAdapter(ChecklistItem).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ChecklistItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ChecklistItem {
        var itemId: Int? = null
        var value: String? = null
        var checked: Boolean? = false
        var categoryTitle: String? = null
        var usersChecked: String? = null
        var backgroundColor: String? = null
        // With all bits set, every parameter takes its default, and each key that is found clears
        // its bit. If only item_id and checked are present, -1 and not 1 and not 4 gives -6, so
        // the other four fields keep their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    itemId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    value = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit null for checked fails, because the property is a non-null
                    // Boolean.
                    checked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checked",
                        "checked", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    categoryTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    usersChecked = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    backgroundColor = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    // Unknown keys are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        var constructor = constructorRef as Constructor<ChecklistItem>?
        if (constructor == null) {
            // The signature is the six property types, then the int mask, then the marker type
            // that Kotlin adds to its defaults constructor.
            constructor = ChecklistItem::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        return constructor.newInstance(
            itemId,
            value,
            checked,
            categoryTitle,
            usersChecked,
            backgroundColor,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ChecklistItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("item_id")
        intAdapter.toJson(writer, value.itemId)

        writer.name("value")
        stringAdapter.toJson(writer, value.value)

        writer.name("checked")
        booleanAdapter.toJson(writer, value.checked)

        writer.name("category_title")
        stringAdapter.toJson(writer, value.categoryTitle)

        writer.name("users_checked")
        stringAdapter.toJson(writer, value.usersChecked)

        writer.name("background_color")
        stringAdapter.toJson(writer, value.backgroundColor)

        writer.endObject()
    }
}
