/*
 * Converts GenericTodoResponse to and from a JSON object with the keys "button" and "list",
 * passing each value to an adapter taken from the Moshi instance. fromJson records in a bitmask
 * which keys appeared and uses it to choose between the plain constructor and Kotlin's defaults
 * constructor, so an absent key keeps the data class default while a key present with null gives
 * null.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.trackerx.models.GenericTodoResponse.TodoButton
import com.dallenia.trackerx.models.GenericTodoResponse.TodoListItem
import java.lang.reflect.Constructor

internal class GenericTodoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericTodoResponse>() {
    /**
     * selectName returns 0 for "button" and 1 for "list", and the when branches in fromJson depend
     * on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button", "list")

    private val todoButtonAdapter: JsonAdapter<TodoButton> =
        moshi.adapter(TodoButton::class.java, emptySet(), "todoButton")

    private val todoListAdapter: JsonAdapter<List<TodoListItem?>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TodoListItem::class.java),
        emptySet(), "todoList"
    )

    @Volatile
    private var cachedConstructor: Constructor<GenericTodoResponse>? = null

    override fun fromJson(reader: JsonReader): GenericTodoResponse {
        // Starts with every bit set; bit 0 is cleared when "button" is read and bit 1 when "list"
        // is read. A bit still set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        var todoButton: TodoButton? = null
        var todoList: List<TodoListItem?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    todoButton = todoButtonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    todoList = todoListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GenericTodoResponse(
                todoButton = todoButton,
                todoList = todoList
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenericTodoResponse> =
                this.cachedConstructor ?: GenericTodoResponse::class.java.getDeclaredConstructor(
                    TodoButton::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            // The trailing null fills the marker parameter in the defaults constructor's
            // signature.
            return localConstructor.newInstance(
                todoButton,
                todoList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GenericTodoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button")
        todoButtonAdapter.toJson(writer, value.todoButton)
        writer.name("list")
        todoListAdapter.toJson(writer, value.todoList)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GenericTodoResponse").append(')')
    }
}
