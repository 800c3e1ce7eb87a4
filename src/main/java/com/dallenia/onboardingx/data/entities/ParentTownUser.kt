/*
 * Holds a user record that a Moshi-generated adapter decodes from JSON, and lets it pass between
 * Android components as a Parcelable. Each property maps to one JSON key through @Json. Most
 * properties are nullable, so an absent key decodes to null, and the var properties with defaults
 * take those defaults when their key is missing. writeToParcel flattens every property into the
 * Parcel in constructor order. ParentTownUserCreator, reached through CREATOR, reads them back in
 * that same order to rebuild the object, so any property that is added, removed or moved must
 * change in both places at the same position.
 */
package com.dallenia.onboardingx.data.entities

import com.dallenia.profile.data.dtos.ParentTownNewActions
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.Rewards
import com.dallenia.utils.network.TrackerInfo

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownUser(@Json(name = "account_type") val accountType: Int?,
  @Json(name = "address") val address: String?,
  @Json(name = "answers_posted") val answersPosted: Int?,
  @Json(name = "area_code") val areaCode: String?,
  @Json(name = "birthdate") val birthdate: String?,
  @Json(name = "booth_count") val boothCount: Int?,
  @Json(name = "country") val country: String?,
  @Json(name = "created_at") val createdAt: String?,
  @Json(name = "education_level") val educationLevel: String?,
  @Json(name = "email") val email: String?,
  @Json(name = "follow_count") val followCount: Int?,
  @Json(name = "follow_count_nice") val followCountNice: String?,
  @Json(name = "following_count") val followingCount: Int?,
  @Json(name = "following_count_nice") val followingCountNice: String?,
  @Json(name = "fullname") val fullName: String?,
  @Json(name = "gender") val gender: String?,
  @Json(name = "id") val id: Int?,
  @Json(name = "image") val image: String?,
  @Json(name = "is_admin") val isAdmin: Int?,
  @Json(name = "is_new") val isNew: Boolean?,
  @Json(name = "lang_code") val langCode: String?,
  @Json(name = "language") val language: String?,
  @Json(name = "location_code") val locationCode: String?,
  @Json(name = "marital_status") val maritalStatus: String?,
  @Json(name = "phone") val phone: String?,
  @Json(name = "phone_country_code") val phoneCountryCode: String?,
  @Json(name = "questions_asked") val questionsAsked: Int?,
  @Json(name = "redeemed_points") val redeemedPoints: Int?,
  @Json(name = "reward_points") val rewardPoints: Int?,
  @Json(name = "rewards") val rewards: Rewards?,
  @Json(name = "secondary_email") val secondaryEmail: String?,
  @Json(name = "slug") val slug: String?,
  @Json(name = "step") val step: Int?,
  @Json(name = "step_register") val stepRegister: Int?,
  @Json(name = "tagline") val tagLine: String?,
  @Json(name = "token") val token: String?,
  @Json(name = "working_status") val workingStatus: String?,
  @Json(name = "tracker_info") val trackerInfo: TrackerInfo?,
  @Json(name = "url") var url: String? = null,
  @Json(name = "designation") var designation: String? = null,
  @Json(name = "designation_type") var designationType: Int = 0,
  @Json(name = "designation_color_code") var designationColorCode: String? = null,
  @Json(name = "location") var location: String? = null,
  @Json(name = "ribbon_url") var ribbonUrl: String? = null,
  @Json(name = "extra_settings") var extraSettingsList: List<ParentTownExtraSettings>? = null,
  @Json(name = "following") var following: Any?,
  @Json(name = "actions") var actions: List<ParentTownNewActions>? = null,
  @Json(name = "designation_text_color_code") var designationTextColorCode: String? = "#000000",
  @Json(name = "expert_info") var expertInfo: ExpertInfo? = null,
  @Json(name = "roles") var listOfUserRole: List<UserRoles>?
  ) :
  Parcelable {

  // Writes each property in declaration order, since a Parcel keeps no field names and the reader
  // finds values by position alone. A nullable Int is written as a presence flag followed by the
  // value: accountType = 3 gives the ints 1, 3, while null gives a single 0. Strings go straight
  // through writeString, which records null itself.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (accountType != null) {
      parcel.writeInt(1)
      parcel.writeInt(accountType)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(address)
    if (answersPosted != null) {
      parcel.writeInt(1)
      parcel.writeInt(answersPosted)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(areaCode)
    parcel.writeString(birthdate)
    if (boothCount != null) {
      parcel.writeInt(1)
      parcel.writeInt(boothCount)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(country)
    parcel.writeString(createdAt)
    parcel.writeString(educationLevel)
    parcel.writeString(email)
    if (followCount != null) {
      parcel.writeInt(1)
      parcel.writeInt(followCount)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(followCountNice)
    if (followingCount != null) {
      parcel.writeInt(1)
      parcel.writeInt(followingCount)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(followingCountNice)
    parcel.writeString(fullName)
    parcel.writeString(gender)
    if (id != null) {
      parcel.writeInt(1)
      parcel.writeInt(id)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(image)
    if (isAdmin != null) {
      parcel.writeInt(1)
      parcel.writeInt(isAdmin)
    } else {
      parcel.writeInt(0)
    }
    // A present Boolean takes two ints, so true gives 1, 1 and false gives 1, 0, while null gives
    // only 0; the flag alone separates null from false.
    if (isNew != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (isNew) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(langCode)
    parcel.writeString(language)
    parcel.writeString(locationCode)
    parcel.writeString(maritalStatus)
    parcel.writeString(phone)
    parcel.writeString(phoneCountryCode)
    if (questionsAsked != null) {
      parcel.writeInt(1)
      parcel.writeInt(questionsAsked)
    } else {
      parcel.writeInt(0)
    }
    if (redeemedPoints != null) {
      parcel.writeInt(1)
      parcel.writeInt(redeemedPoints)
    } else {
      parcel.writeInt(0)
    }
    if (rewardPoints != null) {
      parcel.writeInt(1)
      parcel.writeInt(rewardPoints)
    } else {
      parcel.writeInt(0)
    }
    // writeParcelable records the class along with the contents and accepts null, so rewards and
    // trackerInfo need no separate presence flag here.
    parcel.writeParcelable(rewards, flags)
    parcel.writeString(secondaryEmail)
    parcel.writeString(slug)
    if (step != null) {
      parcel.writeInt(1)
      parcel.writeInt(step)
    } else {
      parcel.writeInt(0)
    }
    if (stepRegister != null) {
      parcel.writeInt(1)
      parcel.writeInt(stepRegister)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(tagLine)
    parcel.writeString(token)
    parcel.writeString(workingStatus)
    parcel.writeParcelable(trackerInfo, flags)
    parcel.writeString(url)
    parcel.writeString(designation)
    // designationType is a non-null Int that defaults to 0, so it is written with no flag and must
    // be read back with a bare readInt.
    parcel.writeInt(designationType)
    parcel.writeString(designationColorCode)
    parcel.writeString(location)
    parcel.writeString(ribbonUrl)
    // A list is written as a presence flag, then the element count, then each element's own
    // writeToParcel. Two settings give 1, 2, item one, item two, and an empty list gives 1, 0, so
    // it comes back as empty rather than null.
    if (extraSettingsList != null) {
      parcel.writeInt(1)
      // The !! is needed because extraSettingsList is a var, and Kotlin will not smart-cast it
      // after the null check.
      parcel.writeInt(extraSettingsList!!.size)
      for (item in extraSettingsList!!) {
        item.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
    // following has type Any?, so writeValue picks the encoding from the runtime type and throws
    // on a type it cannot write.
    parcel.writeValue(following)
    if (actions != null) {
      parcel.writeInt(1)
      parcel.writeInt(actions!!.size)
      for (action in actions!!) {
        action.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(designationTextColorCode)
    // A single nested object gets a presence flag followed by its fields written inline, with no
    // count.
    if (expertInfo != null) {
      parcel.writeInt(1)
      expertInfo!!.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    if (listOfUserRole != null) {
      parcel.writeInt(1)
      parcel.writeInt(listOfUserRole!!.size)
      for (role in listOfUserRole!!) {
        role.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
  }

  // Returning 0 declares that the parcel carries no file descriptors.
  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ParentTownUser> = ParentTownUserCreator()

  }



}
