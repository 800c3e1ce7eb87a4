/*
 * Converts CheckList to and from JSON with Moshi in the same pattern as the item adapter: three
 * keys, one mask bit per key seen, and a constructor chosen by whether all three were present. The
 * items list is handled by an adapter Moshi resolves for List<CheckListItem>.
 */
package com.dallenia.checklist.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckList>() {
    /**
     * 31 is the exact length of GeneratedJsonAdapter(CheckList): 21 + 9 + 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("CheckList")
        append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("category_id", "category_title",
            "items")

    private val categoryIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "categoryId")

    private val categoryTileAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "categoryTile")

    /**
     * Types.newParameterizedType builds the List<CheckListItem> type at runtime, since
     * List::class.java alone carries no element type.
     */
    private val itemsAdapter: JsonAdapter<List<CheckListItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CheckListItem::class.java),
            emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<CheckList>? = null

    override fun fromJson(reader: JsonReader): CheckList {
        var categoryId: Int? = null
        var categoryTile: String? = null
        var items: List<CheckListItem>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1; both the name and its value are skipped so the reader
            // stays aligned on the next key.
            when (reader.selectName(options)) {
                0 -> {
                    categoryId = categoryIdAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    categoryTile = categoryTileAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    items = itemsAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has bits 0 to 2 cleared, so all three keys appeared. A body with only items
        // gives 0xfffffffb, and the defaults constructor then sets categoryId and categoryTile to
        // null.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CheckList(
                    categoryId = categoryId,
                    categoryTile = categoryTile,
                    items = items
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CheckList> = this.constructorRef ?:
            CheckList::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                categoryId,
                categoryTile,
                items,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the keys in a fixed order, though fromJson accepts them in any order.
        writer.beginObject()
        writer.name("category_id")
        categoryIdAdapter.toJson(writer, value_.categoryId)

        writer.name("category_title")
        categoryTileAdapter.toJson(writer, value_.categoryTile)

        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)

        writer.endObject()
    }
}
