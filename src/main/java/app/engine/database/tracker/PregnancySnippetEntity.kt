/*
 * Same shape as the kids snippet type: a full-field constructor over SnippetEntity, with
 * writeToParcel and createFromParcel exchanging only one int. Passing an instance through a Parcel
 * drops all its fields, and the rebuilt object holds SnippetEntity's defaults, which are 0 for the
 * numbers and empty strings.
 */
package app.engine.database.tracker

import android.os.Parcel
import android.os.Parcelable

class PregnancySnippetEntity() : SnippetEntity(), Parcelable {

    // Only a marker is written; the snippet fields are not parcelled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    constructor(
        id: Int,
        kidId: Int?,
        height: String?,
        weight: String?,
        headCircumference: String?,
        image: String?,
        weekOrMonth: Int,
        date: String?,
        days: String?,
        snippets: String?,
        age1: String?,
        age2: String?
    ) : this() {
        this.id = id
        this.kidId = kidId
        this.height = height
        this.weight = weight
        this.headCircumference = headCircumference
        this.image = image
        this.weekOrMonth = weekOrMonth
        this.date = date
        this.days = days
        this.snippets = snippets
        this.age1 = age1
        this.age2 = age2
    }

    companion object CREATOR : Parcelable.Creator<PregnancySnippetEntity> {
        override fun createFromParcel(parcel: Parcel): PregnancySnippetEntity {
            // Must read exactly one int to match writeToParcel; the marker's value is discarded
            // and nothing else is read.
            parcel.readInt()
            return PregnancySnippetEntity()
        }

        override fun newArray(size: Int): Array<PregnancySnippetEntity?> {
            return arrayOfNulls(size)
        }
    }
}
