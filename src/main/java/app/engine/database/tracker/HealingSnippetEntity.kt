/*
 * Subclass of SnippetEntity whose parcel form is a single int marker, so an instance passed
 * through a Parcel comes back with default values; the secondary constructor fills only id,
 * weekOrMonth, days, snippets and both age fields.
 */
package app.engine.database.tracker

import android.os.Parcel
import android.os.Parcelable

class HealingSnippetEntity() : SnippetEntity(), Parcelable {

    // Only a marker is written; the snippet fields are not parcelled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }


    constructor(
        id: Int, weekOrMonth: Int, days: String?, snippets: String?, age1: String?, age2: String?
    ) : this() {
        this.id = id
        this.weekOrMonth = weekOrMonth
        this.days = days
        this.snippets = snippets
        this.age1 = age1
        this.age2 = age2
    }

    companion object CREATOR : Parcelable.Creator<HealingSnippetEntity> {
        override fun createFromParcel(parcel: Parcel): HealingSnippetEntity {
            // Consumes the marker so the parcel position stays aligned; its value is not checked.
            parcel.readInt()
            return HealingSnippetEntity()
        }

        override fun newArray(size: Int): Array<HealingSnippetEntity?> {
            return arrayOfNulls(size)
        }
    }
}
