/*
 * Holds one item of a development skills card: an image, a title, an optional expanded number and
 * a list of strings. JSON fills it through its generated adapter, and it travels as a Parcelable
 * via writeToParcel and the CREATOR.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class DevelopmentSkillsCardItemData(
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "expanded")
    var expanded: Int? = null,
    @Json(name = "data")
    var data: List<String>? = null,
) : Parcelable {

    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order;
     * changing one side without the other shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(title)
        // A presence flag precedes the value of the nullable field.
        val expanded = this.expanded
        if (expanded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expanded)
        }
        parcel.writeStringList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DevelopmentSkillsCardItemData> = DevelopmentSkillsCardItemDataCreator()
    }

    class DevelopmentSkillsCardItemDataCreator : Parcelable.Creator<DevelopmentSkillsCardItemData> {
        override fun createFromParcel(parcel: Parcel): DevelopmentSkillsCardItemData {
            return DevelopmentSkillsCardItemData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<DevelopmentSkillsCardItemData?> {
            return arrayOfNulls(size)
        }
    }
}
