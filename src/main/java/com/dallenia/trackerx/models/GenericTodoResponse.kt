package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GenericTodoResponse(
    @Json(name = "button") var todoButton: TodoButton? = null,
    @Json(name = "list") var todoList: List<TodoListItem?>? = ArrayList()
) : Parcelable {
    @Keep
    @JsonClass(generateAdapter = true)
    data class TodoButton(
        @Json(name = "button_label") val buttonLabel: String? = null,
        @Json(name = "button_text_color") val buttonTextColor: String? = null,
        @Json(name = "button_bg_color") val buttonBgColor: String? = null,
        @Json(name = "target") val target: String? = null,
        @Json(name = "target_url") val targetUrl: String? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Writes the five strings in constructor order; ButtonCreator reads them back by position,
         * so reordering either side silently swaps fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(buttonLabel)
            parcel.writeString(buttonTextColor)
            parcel.writeString(buttonBgColor)
            parcel.writeString(target)
            parcel.writeString(targetUrl)
        }

        class ButtonCreator : Parcelable.Creator<TodoButton> {
            override fun createFromParcel(parcel: Parcel): TodoButton {
                // Kotlin evaluates arguments left to right, so each readString call lines up with
                // the matching writeString in writeToParcel.
                return TodoButton(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TodoButton?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TodoButton> = ButtonCreator()
        }
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class TodoListItem(
        @Json(name = "image") val image: String? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "target") val target: String? = null,
        @Json(name = "target_url") val targetUrl: String? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(image)
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(target)
            parcel.writeString(targetUrl)
        }

        class ItemCreator : Parcelable.Creator<TodoListItem> {
            override fun createFromParcel(parcel: Parcel): TodoListItem {
                return TodoListItem(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TodoListItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TodoListItem> = ItemCreator()
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.todoButton != null) {
            parcel.writeInt(1)
            this.todoButton?.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)

        // For a list of [item, null] this writes 1, 2, then 1 and the item's five strings, then 0;
        // a null list writes only 0, so it comes back as null rather than as an empty list.
        if (this.todoList != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.todoList!!.size)
            this.todoList!!.forEach {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else parcel.writeInt(0)
    }

    class ResponseCreator : Parcelable.Creator<GenericTodoResponse> {
        override fun createFromParcel(parcel: Parcel): GenericTodoResponse {
            // Reads in exactly the order writeToParcel wrote: button flag and button, then list
            // flag, size and one flag per entry.
            val button = if (parcel.readInt() != 0) TodoButton.CREATOR.createFromParcel(parcel) else null
            val list = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<TodoListItem?>(size)
                repeat(size) {
                    list.add(
                        if (parcel.readInt()!=0)
                            TodoListItem.CREATOR.createFromParcel(parcel)
                        else null
                    )
                }
                list
            } else null

            return GenericTodoResponse(
                button, list
            )
        }

        override fun newArray(size: Int): Array<GenericTodoResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericTodoResponse> = ResponseCreator()
    }
}
