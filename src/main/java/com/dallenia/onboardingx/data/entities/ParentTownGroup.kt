/*
 * Describes one group with counts, texts, image links and colors; Moshi fills it from JSON, and it
 * can be written to and rebuilt from a Parcel. Parcel writing and ParcelCreator follow the
 * constructor's parameter order. gradientStart() and gradientEnd() supply fallback colors when the
 * stored strings are null or empty.
 */
package com.dallenia.onboardingx.data.entities

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class ParentTownGroup(
    @Json(name = "id")
    var id: Int = 0,
    @Json(name = "member")
    var member: Int = 0,
    @Json(name = "total_questions")
    var totalQuestions: Int = 0,
    @Json(name = "type")
    var type: String?,
    @Json(name = "name")
    var name: String?,
    @Json(name = "image")
    var image: String?,
    @Json(name = "image_v2")
    var imageV2: String?,
    @Json(name = "slug")
    var slug: String?,
    @Json(name = "total_members")
    var totalMembers: Int = 0,
    @Json(name = "background")
    var background: String?,
    @Json(name = "background_1")
    var gradientStart: String?,
    @Json(name = "background_2")
    var gradientEnd: String?,
    @Json(name = "url")
    var url: String,
    @Json(name = "description")
    var description: String?

) : Parcelable {

  /**
   * Returns the stored end color, or the fixed fallback when it is null or empty; the property
   * itself is left unchanged.
   */
  fun gradientEnd(): String? {
    return if (TextUtils.isEmpty(gradientEnd)) {
      "#5efce8"
    } else gradientEnd
  }

  fun gradientStart(): String? {
    return if (TextUtils.isEmpty(gradientStart)) {
      "#736efe"
    } else gradientStart
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The order of writes must match the argument order that createFromParcel reads back, or values
   * would land in the wrong fields.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(this.id)
    parcel.writeInt(this.member)
    parcel.writeInt(this.totalQuestions)
    parcel.writeString(this.type)
    parcel.writeString(this.name)
    parcel.writeString(this.image)
    parcel.writeString(this.imageV2)
    parcel.writeString(this.slug)
    parcel.writeInt(this.totalMembers)
    parcel.writeString(this.background)
    parcel.writeString(this.gradientStart)
    parcel.writeString(this.gradientEnd)
    parcel.writeString(this.url)
    parcel.writeString(this.description)
  }

  class ParcelCreator : Parcelable.Creator<ParentTownGroup?> {
    override fun createFromParcel(`in`: Parcel): ParentTownGroup {
      // Reads the values in writeToParcel order and passes them by position. The url read is
      // asserted non-null to fit its non-null type, so it throws if the parcel holds null there.
      return ParentTownGroup(
          `in`.readInt(),
          `in`.readInt(),
          `in`.readInt(),
          `in`.readString(),
          `in`.readString(),
          `in`.readString(),
          `in`.readString(),
          `in`.readString(),
          `in`.readInt(),
          `in`.readString(),
          `in`.readString(),
          `in`.readString(),
          `in`.readString()!!,
          `in`.readString())
    }

    override fun newArray(size: Int): Array<ParentTownGroup?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ParentTownGroup?> = ParcelCreator()
  }
}
