/*
 * Holds one stage's level number, name, image and points. It is read from JSON through the
 * generated adapter and passed between Android components as a Parcelable. writeToParcel and
 * StageCreator must handle the fields in the same order: int, string, string, int.
 */
package com.velvovan.rewards.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Stage(
    var level: Int = 0,
    var level_name: String? = null,
    var level_image: String? = null,
    var level_points: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly, or the fields are
     * read back into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(level)
        dest.writeString(level_name)
        dest.writeString(level_image)
        dest.writeInt(level_points)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stage?> = StageCreator()
    }

    class StageCreator : Parcelable.Creator<Stage?> {
        override fun createFromParcel(source: Parcel): Stage {
            // Reads happen in argument order, which mirrors the order used in writeToParcel.
            return  Stage(source.readInt(),source.readString(), source.readString(), source.readInt())
        }
        override fun newArray(size :Int): Array<Stage?> {
            return arrayOfNulls(size)
        }
    }
}
