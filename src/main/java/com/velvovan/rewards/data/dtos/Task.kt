/*
 * Holds one task's strings plus an optional TargetMetaData, read from JSON by TaskJsonAdapter and
 * passed between Android components as a Parcelable. The Parcel form is the six fields in
 * declaration order, written by writeToParcel and read back in that same order by
 * TaskParcelCreator.
 */
package com.velvovan.rewards.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.data.TargetMetaData

/**
 * @param label: Task title
 * @param points: earn points for doing the task
 * @param image: task image
 * @param taskType: task type
 * @param shortDesc: Task description
 */
@Keep
@JsonClass(generateAdapter = true)
data class Task(

    var label: String? = null,

    var points: String? = null,

    var image: String? = null,

    @Json(name = "task_type")
    var taskType: String? = null,

    @Json(name = "short_desc")
    var shortDesc: String? = null,

    var meta: TargetMetaData? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Task> = TaskParcelCreator()
    }

    class TaskParcelCreator : Parcelable.Creator<Task> {
        override fun createFromParcel(parcel: Parcel): Task {
            // Reads must match writeToParcel's order exactly, since reordering either side shifts
            // every field; meta is unpacked with Task's class loader.
            return Task(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(Task::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Task?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null field is written as a null string or parcelable, so it comes back as null rather than
     * as a constructor default.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(points)
        out.writeString(image)
        out.writeString(taskType)
        out.writeString(shortDesc)
        out.writeParcelable(meta, flags)
    }
}
