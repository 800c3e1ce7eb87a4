package app.engine.database.tools

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ToolEntity holds the data about an individual tool
 * and implements [Parcelable].
 */
@JsonClass(generateAdapter = true)
@Keep
data class ToolEntity(@Json(name = "title") var title: String? = "",
    @Json(name = "type") var type: String? = "", @Json(name = "is_new_title") var isNewTitle: String? = "",
    @Json(name = "is_new") var isNew: Int = 0, @Json(name = "image") var image: String? = "",
    @Json(name = "meta") var metaData: TargetMetaDataEntity?) : Parcelable {

  /**
   * Writes the fields to a parcel; [metaData] is preceded by a presence flag.
   */
  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    // The write order must match the read order in createFromParcel exactly, because a parcel has
    // no field names.
    parcel.writeString(title)
    parcel.writeString(type)
    parcel.writeString(isNewTitle)
    parcel.writeInt(isNew)
    parcel.writeString(image)
    // A flag of 1 means metaData's own fields follow, and 0 means it was null. The reader checks
    // this flag before reading anything further.
    metaData?.let {
      parcel.writeInt(1)
      it.writeToParcel(parcel, flags)
    } ?: parcel.writeInt(0)
  }

  /**
   * Default implementation to comply with [Parcelable] asks for this
   */
  override fun describeContents(): Int {
    // The returned 0 reports that the parcel contains no special objects.
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ToolEntity> {
    /**
     * Creates the ToolEntity from a parcel
     */
    override fun createFromParcel(parcel: Parcel): ToolEntity {
      // Arguments are read in the same order writeToParcel wrote them. The int flag decides
      // whether metaData is read or left null.
      return ToolEntity(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else TargetMetaDataEntity.CREATOR.createFromParcel(parcel))
    }

    /**
     * Default implementation to comply with [Parcelable] asks for this
     */
    override fun newArray(size: Int): Array<ToolEntity?> {
      return arrayOfNulls(size)
    }
  }

}
