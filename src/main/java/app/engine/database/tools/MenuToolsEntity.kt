/*
 * Carries a menu section (id, type, title, image and an optional list of tool entries) and
 * flattens it into an Android Parcel and back. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and the list is preceded by a presence flag and then a
 * count.
 */
package app.engine.database.tools

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MenuToolsEntity(
    var _id: Int,
    var type: String? = "",
    var sectionTitle: String? = "",
    var image: String? = "",
    var toolEntityList: ArrayList<ToolEntity>?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<MenuToolsEntity> {
        override fun createFromParcel(parcel: Parcel): MenuToolsEntity {
            return MenuToolsEntity(parcel)
        }

        override fun newArray(size: Int): Array<MenuToolsEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A leading 0 flag restores a
     * null list, so a null list and an empty list stay distinct.
     */
    constructor(parcel: Parcel)
            : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else mutableListOf<ToolEntity>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                this += ToolEntity.CREATOR.createFromParcel(parcel)
            }
        } as ArrayList<ToolEntity>?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_id)
        parcel.writeString(type)
        parcel.writeString(sectionTitle)
        parcel.writeString(image)
        // Writes 0 for a null list, otherwise 1, then the count, then each entry in list order.
        // For example, two tools are written as 1, 2, tool, tool.
        toolEntityList.apply {
            if (this == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
