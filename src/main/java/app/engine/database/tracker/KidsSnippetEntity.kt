/*
 * SnippetEntity subclass whose constructor sets every inherited field, but whose parcel form is a
 * single int marker. An instance passed through a Parcel therefore arrives with the base defaults:
 * id 0, kidId 0, weekOrMonth 0 and empty strings.
 */
package app.engine.database.tracker

import android.os.Parcel
import android.os.Parcelable

class KidsSnippetEntity() : SnippetEntity(), Parcelable {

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

    companion object CREATOR : Parcelable.Creator<KidsSnippetEntity> {
        override fun createFromParcel(parcel: Parcel): KidsSnippetEntity {
            // Reads back the one int written above so that the next parcel entry starts at the
            // right position; the value is ignored.
            parcel.readInt()
            return KidsSnippetEntity()
        }

        override fun newArray(size: Int): Array<KidsSnippetEntity?> {
            return arrayOfNulls(size)
        }
    }
}
