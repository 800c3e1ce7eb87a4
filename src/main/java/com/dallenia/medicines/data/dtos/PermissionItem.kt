/*
 * Carries a permission's name, permission string and optional description, mapped from JSON by
 * Moshi and sent between Android components as a Parcelable. Parcel writes and reads follow one
 * shared order: name, permission, description.
 */
package com.dallenia.medicines.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PermissionItem(
  val name: String,
  val permission: String,
  val description: String?,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
    out.writeString(permission)
    out.writeString(description)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PermissionItem> {
      override fun createFromParcel(inVal: Parcel): PermissionItem {
        val name = inVal.readString()!!
        val permission = inVal.readString()!!
        // Only description may come back null, matching its nullable type; name and permission
        // fail on null.
        val description = inVal.readString()

        return PermissionItem(name, permission, description)
      }

      override fun newArray(size: Int): Array<PermissionItem?> = arrayOfNulls(size)
    }
  }
}
