/*
 * Converts GenericTodoResponse to and from JSON using the keys "button" and "list", and hands each
 * value to the Moshi adapter for its type. fromJson records in a bitmask which keys it saw. When
 * both keys appear, it calls the constructor directly. Otherwise it calls, through reflection, the
 * constructor that applies default values, so a missing list becomes an empty list and is not left
 * null.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericTodoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericTodoResponse>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson: 0 for
     * "button", 1 for "list".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button", "list")

    private val todoButtonAdapter: JsonAdapter<GenericTodoResponse.TodoButton?> =
        moshi.adapter(GenericTodoResponse.TodoButton::class.java,
            emptySet(), "todoButton")

    private val todoListAdapter: JsonAdapter<MutableList<GenericTodoResponse.TodoListItem?>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, GenericTodoResponse.TodoListItem::class.java),
            emptySet(), "todoList")

    @Volatile
    private var constructorRef: Constructor<GenericTodoResponse>? = null

    override fun fromJson(reader: JsonReader): GenericTodoResponse {
        var todoButton: GenericTodoResponse.TodoButton? = null
        var todoList: MutableList<GenericTodoResponse.TodoListItem?>? = null
        // All bits start set. Bit 0 stands for button and bit 1 for list, and a bit is cleared
        // once its key is read.
        var mask0 = -1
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
                    // Keys that are not in options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both keys are seen, -1 with bits 0 and 1 cleared equals 0xfffffffc. JSON holding
        // only "button" leaves bit 1 set, so the list takes its empty default.
        if (mask0 == 0xfffffffc.toInt()) {
            return GenericTodoResponse(
                todoButton = todoButton,
                todoList = todoList)
        } else {
            // Set bits in mask0 mark properties absent from the JSON, which take their default values
            val localConstructor: Constructor<GenericTodoResponse> = this.constructorRef ?: GenericTodoResponse::class.java.getDeclaredConstructor(GenericTodoResponse.TodoButton::class.java, MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter of the defaults constructor.
            return localConstructor.newInstance(todoButton, todoList, mask0, null)
        }
    }

    /**
     * Writes both keys every time, whatever the field values are.
     */
    override fun toJson(writer: JsonWriter, value_: GenericTodoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("button")
            todoButtonAdapter.toJson(writer, value_.todoButton)
            writer.name("list")
            todoListAdapter.toJson(writer, value_.todoList)
            writer.endObject()
        }
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GenericTodoResponse").append(')')
    }
}
