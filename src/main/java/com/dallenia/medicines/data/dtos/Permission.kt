/*
 * Holds one permission entry as four non-null strings, mapped from JSON by Moshi and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order: description, key, name, permission.
 */
package com.dallenia.medicines.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Permission(
  val description: String,
  val key: String,
  val name: String,
  val permission: String,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(description)
    out.writeString(key)
    out.writeString(name)
    out.writeString(permission)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Permission> {
      override fun createFromParcel(inVal: Parcel): Permission {
        // Reads fields in the exact order writeToParcel wrote them; a null string fails on the
        // non-null assertion instead of building a Permission with a missing field.
        val description = inVal.readString()!!
        val key = inVal.readString()!!
        val name = inVal.readString()!!
        val permission = inVal.readString()!!

        return Permission(description, key, name, permission)
      }

      override fun newArray(size: Int): Array<Permission?> = arrayOfNulls(size)
    }
  }
}
