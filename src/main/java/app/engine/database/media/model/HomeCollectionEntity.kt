/*
 * Carries one collection record that can be passed in a Parcel. writeToParcel writes the eleven
 * fields in constructor order, and createFromParcel reads them back in that same order, so adding,
 * removing or reordering a field means changing both.
 */
package app.engine.database.media.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class HomeCollectionEntity(
    var _id: Long,
    var id: String,
    var title: String? = null,
    var image: String? = null,
    var mediaType: String? = null,
    var type: String,
    var colorCode: String? = null,
    var subTitle: String? = null,
    var time: Long,
    val isCollection: Int,
    var page: Int = -1
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(_id)
        out.writeString(id)
        out.writeString(title)
        out.writeString(image)
        out.writeString(mediaType)
        out.writeString(type)
        out.writeString(colorCode)
        out.writeString(subTitle)
        out.writeLong(time)
        out.writeInt(isCollection)
        out.writeInt(page)
    }

    companion object CREATOR: Parcelable.Creator<HomeCollectionEntity> {

        override fun createFromParcel(parcel: Parcel): HomeCollectionEntity {
            // id and type are non-null in the constructor, so their reads use !! and a null in the
            // parcel throws here; the nullable strings pass through as written.
            return HomeCollectionEntity(parcel.readLong(),parcel.readString()!!, parcel.readString(),parcel.readString(),parcel.readString(),
                parcel.readString()!!,parcel.readString(),parcel.readString(),parcel.readLong(),parcel.readInt(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<HomeCollectionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
