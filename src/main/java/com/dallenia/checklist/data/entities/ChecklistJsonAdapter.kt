/*
 * Converts Checklist to and from JSON for Moshi in the same way as the item adapter. Keys are
 * matched against three options, and each key read clears a bit in a mask. A cached reflective
 * call to the defaults constructor then fills in the rest. The items list is handled by a
 * List<ChecklistItem> adapter obtained from Moshi.
 */
package com.dallenia.checklist.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChecklistJsonAdapter(moshi: Moshi) : JsonAdapter<Checklist>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category_id", "category_title",
        "items")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "categoryId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
        "categoryTile")

    /**
     * A parameterized type makes Moshi build a list adapter for ChecklistItem elements rather than
     * for an untyped list.
     */
    private val listAdapter: JsonAdapter<List<ChecklistItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ChecklistItem::class.java), setOf(), "items")

    @Volatile
    private var constructorRef: Constructor<Checklist>? = null

    /**
     * The capacity of 31 is the length of GeneratedJsonAdapter(Checklist).
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("Checklist").append(')') }

    override fun fromJson(reader: JsonReader): Checklist {
        var categoryId: Int? = null
        var categoryTile: String? = null
        var items: List<ChecklistItem>? = null
        // Bits 1, 2 and 4 stand for categoryId, categoryTile and items. A body with only items
        // leaves the mask at -5, so the other two fields take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categoryId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    categoryTile = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // A JSON null here stores null, which the nullable items property allows.
                    items = listAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        var constructor = constructorRef as Constructor<Checklist>?
        if (constructor == null) {
            // The parameters are the three property types, then the int mask, then the
            // defaults-constructor marker, in that order.
            constructor = Checklist::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        // The trailing null fills the marker parameter.
        return constructor.newInstance(categoryId, categoryTile, items, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Checklist?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("category_id")
        intAdapter.toJson(writer, value.categoryId)

        writer.name("category_title")
        stringAdapter.toJson(writer, value.categoryTile)

        writer.name("items")
        listAdapter.toJson(writer, value.items)

        writer.endObject()
    }
}
