/*
 * Holds a to-do payload made of an optional button and an optional list of items, which Moshi
 * reads from JSON and Android can pass between components as a Parcel. The outer class and both
 * nested classes each write their fields to a Parcel in a fixed order, and each CREATOR reads them
 * back in that same order. For a nested object or a list entry that may be null, the outer class
 * first writes an int flag, 0 for null and 1 for present. So any change to the fields must be made
 * in writeToParcel and createFromParcel together.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GenericTodoResponse(
    @Json(name = "button")
    var todoButton: TodoButton? = null,
    @Json(name = "list")
    var todoList: MutableList<TodoListItem?>? = mutableListOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericTodoResponse> =
            object : Parcelable.Creator<GenericTodoResponse> {
                override fun createFromParcel(parcel: Parcel): GenericTodoResponse {
                    // Reads mirror writeToParcel: a button flag and the button, then a list flag,
                    // the size, and a flag plus fields for each item.
                    return GenericTodoResponse(
                        parcel.run { if (readInt() == 0) null else TodoButton.CREATOR.createFromParcel(this) },
                        parcel.run {
                            // The bytes 1, 2, 1, <item fields>, 0 rebuild a two-entry list: one
                            // item, then null.
                            if (readInt() == 0) null else mutableListOf<TodoListItem?>().run {
                                repeat(readInt()) {
                                    add(if (readInt() == 0) null else TodoListItem.CREATOR.createFromParcel(parcel))
                                }
                                // run yields the filled list as the value of the expression.
                                this
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<GenericTodoResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: a null button and the list [item, null] write 0, 1, 2, 1, the item's five strings,
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (todoButton == null) writeInt(0) else {
                writeInt(1)
                todoButton?.writeToParcel(this, flags)
            }
            if (todoList == null) writeInt(0) else {
                writeInt(1)
                writeInt(todoList?.size ?: 0)
                todoList?.forEach { item: TodoListItem? ->
                    if (item == null) writeInt(0) else {
                        writeInt(1)
                        item.writeToParcel(this, flags)
                    }
                }
            }
        }
    }

    /**
     * Holds five nullable strings that go into the Parcel in declaration order; writeString and
     * readString keep nulls as nulls.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class TodoListItem(
        @Json(name = "image")
        val image: String? = null,
        @Json(name = "title")
        val title: String? = null,
        @Json(name = "description")
        val description: String? = null,

        @Json(name = "target")
        val target: String? = null,

        @Json(name = "target_url")
        val targetUrl: String? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TodoListItem> =
                object : Parcelable.Creator<TodoListItem> {
                    // The order of the reads must match writeToParcel below, or values land in the
                    // wrong fields.
                    override fun createFromParcel(parcel: Parcel): TodoListItem {
                        return TodoListItem(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<TodoListItem?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(image)
                writeString(title)
                writeString(description)
                writeString(target)
                writeString(targetUrl)
            }

        }
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class TodoButton(
        @Json(name = "button_label")
        val buttonLabel: String? = null,

        @Json(name = "button_text_color")
        val buttonTextColor: String? = null,

        @Json(name = "button_bg_color")
        val buttonBgColor: String? = null,

        @Json(name = "target")
        val target: String? = null,

        @Json(name = "target_url")
        val targetUrl: String? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TodoButton> =
                object : Parcelable.Creator<TodoButton> {
                    // Reads the five strings in the same order that writeToParcel writes them.
                    override fun createFromParcel(parcel: Parcel): TodoButton {
                        return TodoButton(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<TodoButton?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(buttonLabel)
                writeString(buttonTextColor)
                writeString(buttonBgColor)
                writeString(target)
                writeString(targetUrl)
            }

        }
    }
}
