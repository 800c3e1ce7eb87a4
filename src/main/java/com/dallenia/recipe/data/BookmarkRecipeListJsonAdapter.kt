/*
 * Converts BookmarkRecipeList to and from JSON and hands the recipe array to a list adapter
 * obtained from Moshi. fromJson reads the object once and records in a bit mask whether
 * "bookmarks" appeared. It then calls the plain constructor if the key was present, or a cached
 * reflective constructor that applies the Kotlin default if it was missing.
 */
package com.dallenia.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookmarkRecipeListJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkRecipeList>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bookmarks"
    )

    private val listAdapter: JsonAdapter<List<Recipes>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Recipes::class.java
        )
        ,
        emptySet(),
        "bookmarks"
    )

    @Volatile
    private var constructorRef: Constructor<BookmarkRecipeList>? = null

    @Throws(java.io.IOException::class)
    override fun fromJson(reader: JsonReader): BookmarkRecipeList {
        var bookmarks: List<Recipes>? = null
        // All bits start set. Bit 0 is cleared once "bookmarks" is read, so a bit still set marks
        // a parameter that should take its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // bookmarks
                    bookmarks = listAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The target value is -2, which means only bit 0 is cleared. Reading the key turns -1 into
        // -2 and takes this branch; an object without the key keeps -1 and falls to the else
        // branch.
        return if (mask == (0.inv() and (1 shl 0).inv())) {
            BookmarkRecipeList(
                bookmarks = bookmarks
            )
        }
        else {
            // The default-arguments constructor takes the list, the int mask and a marker. It is
            // looked up once and kept in constructorRef, and the field is volatile so other
            // threads see the cached value.
            val localConstructor: Constructor<BookmarkRecipeList> = this.constructorRef ?:
            BookmarkRecipeList::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                bookmarks,
                mask,
                null
            )
        }
    }

    @Throws(java.io.IOException::class)
    override fun toJson(writer: JsonWriter, value_: BookmarkRecipeList?) {
        if (value_ == null) {
            // A null value is refused rather than written, so callers wanting null output must
            // wrap the adapter as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmarks")
        listAdapter.toJson(writer, value_.bookmarks)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BookmarkRecipeList").append(')')
    }
}
