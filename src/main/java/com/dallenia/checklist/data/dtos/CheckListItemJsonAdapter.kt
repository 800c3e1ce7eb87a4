/*
 * Converts CheckListItem to and from JSON objects with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options table, decodes its value with a per-type
 * adapter and clears one bit of a mask for each field seen. The mask then chooses between the
 * ordinary constructor and the synthetic defaults constructor. toJson writes the six fields back
 * under the same keys.
 */
package com.dallenia.checklist.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckListItem>() {
    /**
     * The capacity 35 is the exact length of GeneratedJsonAdapter(CheckListItem): 21 + 13 + 1
     * characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("CheckListItem")
        append(')')
    }

    /**
     * selectName returns a key's position in this list, so this order fixes the numbers matched in
     * fromJson and the mask bit each field clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item_id", "value", "checked",
            "category_title", "users_checked", "background_color")

    private val itemIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "itemId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "value")

    private val checkedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "checked")

    /**
     * Cached after the first reflective lookup so later decodes skip getDeclaredConstructor;
     * volatile so a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<CheckListItem>? = null

    override fun fromJson(reader: JsonReader): CheckListItem {
        var itemId: Int? = null
        var value: String? = null
        var checked: Boolean = false
        var categoryTitle: String? = null
        var usersChecked: String? = null
        var backgroundColor: String? = null
        // Starts with all 32 bits set; field n clears bit n when its key appears, whatever the
        // value, even an explicit JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    itemId = itemIdAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    value = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // checked is a primitive Boolean, so a JSON null here throws the exception
                    // that Util.unexpectedNull builds instead of falling back to false.
                    checked = checkedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checked",
                            "checked", reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    categoryTitle = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    usersChecked = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    backgroundColor = stringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is the mask with the low six bits cleared, meaning every key was present. If
        // only item_id and checked arrive, mask0 is 0xfffffffa and the reflective path runs
        // instead.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CheckListItem(
                    itemId = itemId,
                    value = value,
                    checked = checked,
                    categoryTitle = categoryTitle,
                    usersChecked = usersChecked,
                    backgroundColor = backgroundColor
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CheckListItem> = this.constructorRef ?:
            CheckListItem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask0 tell the defaults constructor which parameters to replace with
            // their declared defaults; the placeholder values passed for those positions are
            // ignored.
            return localConstructor.newInstance(
                itemId,
                value,
                checked,
                categoryTitle,
                usersChecked,
                backgroundColor,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckListItem?) {
        // A null CheckListItem is rejected rather than written as JSON null; wrapping the adapter
        // with nullSafe() handles null before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item_id")
        itemIdAdapter.toJson(writer, value_.itemId)

        writer.name("value")
        stringAdapter.toJson(writer, value_.value)

        writer.name("checked")
        checkedAdapter.toJson(writer, value_.checked)

        writer.name("category_title")
        stringAdapter.toJson(writer, value_.categoryTitle)

        writer.name("users_checked")
        stringAdapter.toJson(writer, value_.usersChecked)

        writer.name("background_color")
        stringAdapter.toJson(writer, value_.backgroundColor)

        writer.endObject()
    }
}
