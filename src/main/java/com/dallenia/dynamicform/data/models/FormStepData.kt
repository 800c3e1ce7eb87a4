/*
 * Describes one step of a dynamic form, decoded from JSON by a Moshi-generated adapter and passed
 * between Android components as a Parcelable. writeToParcel and ParcelCreator.createFromParcel
 * must handle the fields in the same order and with the same encoding, because a Parcel carries no
 * field names. Each nullable object or list is preceded by a 0/1 presence flag, so a null value
 * and an empty list stay distinct after a round trip.
 */
package com.dallenia.dynamicform.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.trackerx.models.ParentTownChildInfo

@JsonClass(generateAdapter = true)
@Keep
data class FormStepData(
    @Json(name = "section")
    val section: String? = null,
    @Json(name = "label")
    val label: String? = null,
    @Json(name = "error_message")
    val errorMsg: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "can_skip")
    val canSkip: CanSkip? = null,
    @Json(name = "minimum_selected")
    val minimumSelected: Int = 0,
    @Json(name = "data")
    val kidsList : MutableList<ParentTownChildInfo>? = null,
    @Json(name = "fields")
    val fields: List<FormFields>? = null,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(section)
        out.writeString(label)
        out.writeString(errorMsg)
        out.writeString(description)
        // A 0 flag means null; otherwise canSkip writes itself without a class name, so the
        // reading side calls CanSkip.CREATOR directly.
        if (canSkip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            canSkip.writeToParcel(out, flags)
        }
        out.writeInt(minimumSelected)
        if (kidsList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the items, so a list of two writes 1, then 2, then two
            // entries; writeParcelable also stores each item's class name, which readParcelable
            // needs on the reading side.
            out.writeInt(kidsList.size)
            kidsList.forEach { out.writeParcelable(it,flags) }
        }
        if (fields == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fields.size)
            // FormFields items are written without class names and are read back through
            // FormFields.CREATOR.
            for (item in fields) {
                item.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FormStepData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<FormStepData> {
        override fun createFromParcel(parcel: Parcel): FormStepData {
            return FormStepData(
                section = parcel.readString(),
                label = parcel.readString(),
                errorMsg = parcel.readString(),
                description = parcel.readString(),
                canSkip = if (parcel.readInt() == 0) null else CanSkip.CREATOR.createFromParcel(parcel),
                minimumSelected = parcel.readInt(),
                kidsList = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<ParentTownChildInfo>(size).apply {
                        // The class loader of FormStepData resolves the class names stored with
                        // each child entry.
                        repeat(size) { add(parcel.readParcelable(FormStepData::class.java.classLoader)) }
                    }
                },
                fields = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // The size read just before this fixes how many FormFields entries are read
                    // from the parcel.
                    MutableList(size) { FormFields.CREATOR.createFromParcel(parcel) }
                },
            )
        }

        override fun newArray(size: Int): Array<FormStepData?> {
            return arrayOfNulls(size)
        }
    }
}
