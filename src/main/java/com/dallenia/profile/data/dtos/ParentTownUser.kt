/*
 * Holds a user profile that Moshi decodes from JSON and that Android components pass to each other
 * as a Parcelable. Moshi fills the constructor from the snake_case keys named in each @Json
 * annotation. writeToParcel flattens the same object field by field, and
 * ParentTownUserCreator.createFromParcel rebuilds it. The two sides share no state, but they must
 * visit the fields in exactly the same order with the same encoding. A Parcel is an untyped
 * stream, so one extra or missing read shifts every later field. Nested objects and lists are
 * handed to their own writeToParcel and CREATOR.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.Rewards
import com.dallenia.utils.network.TrackerInfo

@Keep
@JsonClass(generateAdapter = true)
data class ParentTownUser(
    @Json(name = "account_type")
    val accountType: Int?,
    @Json(name = "address")
    val address: String?,
    @Json(name = "answers_posted")
    val answersPosted: Int?,
    @Json(name = "area_code")
    val areaCode: String?,
    @Json(name = "birthdate")
    val birthdate: String?,
    @Json(name = "booth_count")
    val boothCount: Int?,
    @Json(name = "country")
    val country: String?,
    @Json(name = "created_at")
    val createdAt: String?,
    @Json(name = "education_level")
    val educationLevel: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "follow_count")
    val followCount: Int?,
    @Json(name = "follow_count_nice")
    val followCountNice: String?,
    @Json(name = "following_count")
    val followingCount: Int?,
    @Json(name = "following_count_nice")
    val followingCountNice: String?,
    @Json(name = "fullname")
    val fullName: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "is_trying_conceive")
    val isTryingConceive: Int?,
    @Json(name = "image")
    val image: String?,
    @Json(name = "is_admin")
    val isAdmin: Int?,
    @Json(name = "is_new")
    val isNew: Boolean?,
    @Json(name = "is_blocked")
    val isBlocked: Int? = 0,
    @Json(name = "lang_code")
    val langCode: String?,
    @Json(name = "language")
    val language: String?,
    @Json(name = "location_code")
    val locationCode: String?,
    @Json(name = "marital_status")
    val maritalStatus: String?,
    @Json(name = "phone")
    val phone: String?,
    @Json(name = "phone_country_code")
    val phoneCountryCode: String?,
    @Json(name = "questions_asked")
    val questionsAsked: Int?,
    @Json(name = "redeemed_points")
    val redeemedPoints: Int?,
    @Json(name = "reward_points")
    val rewardPoints: Int?,
    @Json(name = "rewards")
    val rewards: Rewards?,
    @Json(name = "secondary_email")
    val secondaryEmail: String?,
    @Json(name = "slug")
    val slug: String?,
    @Json(name = "step")
    val step: Int?,
    @Json(name = "step_register")
    val stepRegister: Int?,
    @Json(name = "tagline")
    val tagLine: String?,
    @Json(name = "token")
    val token: String?,
    @Json(name = "block_user")
    val blockUser: BlockUser? = null,
    @Json(name = "working_status")
    val workingStatus: String?,
    @Json(name = "tracker_info")
    val trackerInfo: TrackerInfo?,
    @Json(name = "url")
    var url: String? = null,
    @Json(name = "designation")
    var designation: String? = null,
    @Json(name = "designation_type")
    var designationType: Int = 0,
    @Json(name = "designation_color_code")
    var designationColorCode: String? = null,
    @Json(name = "location")
    var location: String? = null,
    @Json(name = "ribbon_url")
    var ribbonUrl: String? = null,
    @Json(name = "extra_settings")
    var extraSettingsList: List<ParentTownExtraSettings>? = null,
    @Json(name = "following")
    var following: Any?,
    @Json(name = "actions")
    var actions: List<ParentTownNewActions>? = null,
    @Json(name = "designation_text_color_code")
    var designationTextColorCode: String? = "#000000",

    @Json(name = "expert_info")
    var expertInfo: ExpertInfo? = null,

    @Json(name = "roles")
    var listOfUserRole: List<UserRoles>?,

    @Json(name = "reaction_type")
    var reactionType: String?,

) : Parcelable {

  // Reads fields back in the exact order writeToParcel wrote them; CREATOR exposes it to the
  // framework.
  class ParentTownUserCreator : Parcelable.Creator<ParentTownUser> {
    override fun createFromParcel(parcel: Parcel): ParentTownUser {
      // Kotlin evaluates named arguments in the order they are written here, not in constructor
      // order. The textual order of these lines is therefore the read order, and moving one line
      // breaks every field after it.
      return ParentTownUser(
          accountType = if (parcel.readInt() == 0) null else parcel.readInt(),
          address = parcel.readString(),
          answersPosted = if (parcel.readInt() == 0) null else parcel.readInt(),
          areaCode = parcel.readString(),
          birthdate = parcel.readString(),
          boothCount = if (parcel.readInt() == 0) null else parcel.readInt(),
          country = parcel.readString(),
          createdAt = parcel.readString(),
          educationLevel = parcel.readString(),
          email = parcel.readString(),
          followCount = if (parcel.readInt() == 0) null else parcel.readInt(),
          followCountNice = parcel.readString(),
          followingCount = if (parcel.readInt() == 0) null else parcel.readInt(),
          followingCountNice = parcel.readString(),
          fullName = parcel.readString(),
          gender = parcel.readString(),
          id = if (parcel.readInt() == 0) null else parcel.readInt(),
          isTryingConceive = if (parcel.readInt() == 0) null else parcel.readInt(),
          image = parcel.readString(),
          isAdmin = if (parcel.readInt() == 0) null else parcel.readInt(),
          isNew = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          isBlocked = if (parcel.readInt() == 0) null else parcel.readInt(),
          langCode = parcel.readString(),
          language = parcel.readString(),
          locationCode = parcel.readString(),
          maritalStatus = parcel.readString(),
          phone = parcel.readString(),
          phoneCountryCode = parcel.readString(),
          questionsAsked = if (parcel.readInt() == 0) null else parcel.readInt(),
          redeemedPoints = if (parcel.readInt() == 0) null else parcel.readInt(),
          rewardPoints = if (parcel.readInt() == 0) null else parcel.readInt(),
          rewards = parcel.readParcelable(ParentTownUser::class.java.classLoader),
          secondaryEmail = parcel.readString(),
          slug = parcel.readString(),
          step = if (parcel.readInt() == 0) null else parcel.readInt(),
          stepRegister = if (parcel.readInt() == 0) null else parcel.readInt(),
          tagLine = parcel.readString(),
          token = parcel.readString(),
          blockUser = if (parcel.readInt() == 0) null else BlockUser.CREATOR.createFromParcel(parcel),
          workingStatus = parcel.readString(),
          trackerInfo = parcel.readParcelable(ParentTownUser::class.java.classLoader),
          url = parcel.readString(),
          designation = parcel.readString(),
          designationType = parcel.readInt(),
          designationColorCode = parcel.readString(),
          location = parcel.readString(),
          ribbonUrl = parcel.readString(),
          extraSettingsList = if (parcel.readInt() == 0) null else ArrayList<ParentTownExtraSettings>().apply {
            // The list arrives as a presence flag, then a count, then that many element payloads.
            // A written empty list reads back as an empty ArrayList, not null.
            val size = parcel.readInt()
            for (i in 0 until size) {
              add(ParentTownExtraSettings.CREATOR.createFromParcel(parcel))
            }
          },
          following = parcel.readValue(ParentTownUser::class.java.classLoader),
          actions = if (parcel.readInt() == 0) null else ArrayList<ParentTownNewActions>().apply {
            // Same flag, count and elements layout as extraSettingsList, matching the actions
            // block in writeToParcel.
            val size = parcel.readInt()
            for (i in 0 until size) {
              add(ParentTownNewActions.CREATOR.createFromParcel(parcel))
            }
          },
          designationTextColorCode = parcel.readString(),
          expertInfo = if (parcel.readInt() == 0) null else ExpertInfo.CREATOR.createFromParcel(parcel),
          listOfUserRole = if (parcel.readInt() == 0) null else ArrayList<UserRoles>().apply {
            // Same flag, count and elements layout, read last but one, just before reactionType.
            val size = parcel.readInt()
            for (i in 0 until size) {
              add(UserRoles.CREATOR.createFromParcel(parcel))
            }
          },
          reactionType = parcel.readString()
      )
    }

    /**
     * Lets the framework allocate typed arrays when it unparcels an array of users.
     */
    override fun newArray(size: Int): Array<ParentTownUser?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ParentTownUser> = ParentTownUserCreator()
  }

  // Zero means the parcel carries no file descriptors.
  override fun describeContents(): Int {
    return 0
  }

  // Each nullable Int is written as a presence flag (1 or 0), followed by the value only when the
  // flag is 1. For example, accountType = 3 writes 1, 3, and null writes only 0. Strings go
  // through writeString, which encodes null itself and needs no flag.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The elvis branch fires only if the let block yields null. Here the block ends with writeInt,
    // which returns Unit, so a present value never also gets a stray 0 written.
    accountType?.let {
      parcel.writeInt(1)
      parcel.writeInt(accountType)
    } ?: parcel.writeInt(0)
    parcel.writeString(address)
    answersPosted?.let {
      parcel.writeInt(1)
      parcel.writeInt(answersPosted)
    } ?: parcel.writeInt(0)
    parcel.writeString(areaCode)
    parcel.writeString(birthdate)
    boothCount?.let {
      parcel.writeInt(1)
      parcel.writeInt(boothCount)
    } ?: parcel.writeInt(0)
    parcel.writeString(country)
    parcel.writeString(createdAt)
    parcel.writeString(educationLevel)
    parcel.writeString(email)
    followCount?.let {
      parcel.writeInt(1)
      parcel.writeInt(followCount)
    } ?: parcel.writeInt(0)
    parcel.writeString(followCountNice)
    followingCount?.let {
      parcel.writeInt(1)
      parcel.writeInt(followingCount)
    } ?: parcel.writeInt(0)
    parcel.writeString(followingCountNice)
    parcel.writeString(fullName)
    parcel.writeString(gender)
    id?.let {
      parcel.writeInt(1)
      parcel.writeInt(id)
    } ?: parcel.writeInt(0)
    isTryingConceive?.let {
      parcel.writeInt(1)
      parcel.writeInt(isTryingConceive)
    } ?: parcel.writeInt(0)
    parcel.writeString(image)
    isAdmin?.let {
      parcel.writeInt(1)
      parcel.writeInt(isAdmin)
    } ?: parcel.writeInt(0)
    // The Boolean is stored as a flag plus 1 or 0; the reader turns any non-zero value back into
    // true.
    isNew?.let {
      parcel.writeInt(1)
      parcel.writeInt(if (isNew) 1 else 0)
    } ?: parcel.writeInt(0)
    // A null isBlocked is parceled as null and stays null on reading, because the creator passes
    // null explicitly and the constructor default of 0 is not applied.
    isBlocked?.let {
      parcel.writeInt(1)
      parcel.writeInt(isBlocked)
    } ?: parcel.writeInt(0)
    parcel.writeString(langCode)
    parcel.writeString(language)
    parcel.writeString(locationCode)
    parcel.writeString(maritalStatus)
    parcel.writeString(phone)
    parcel.writeString(phoneCountryCode)
    questionsAsked?.let {
      parcel.writeInt(1)
      parcel.writeInt(questionsAsked)
    } ?: parcel.writeInt(0)
    redeemedPoints?.let {
      parcel.writeInt(1)
      parcel.writeInt(redeemedPoints)
    } ?: parcel.writeInt(0)
    rewardPoints?.let {
      parcel.writeInt(1)
      parcel.writeInt(rewardPoints)
    } ?: parcel.writeInt(0)
    // writeParcelable records the concrete class name before the contents and handles null itself.
    // The reader resolves that class with ParentTownUser's class loader.
    parcel.writeParcelable(rewards, flags)
    parcel.writeString(secondaryEmail)
    parcel.writeString(slug)
    step?.let {
      parcel.writeInt(1)
      parcel.writeInt(step)
    } ?: parcel.writeInt(0)
    stepRegister?.let {
      parcel.writeInt(1)
      parcel.writeInt(stepRegister)
    } ?: parcel.writeInt(0)
    parcel.writeString(tagLine)
    parcel.writeString(token)
    // BlockUser is written inline without a class name, so the reader must call BlockUser.CREATOR
    // directly instead of readParcelable.
    blockUser?.let {
      parcel.writeInt(1)
      blockUser.writeToParcel(parcel, flags)
    } ?: parcel.writeInt(0)
    parcel.writeString(workingStatus)
    parcel.writeParcelable(trackerInfo, flags)
    parcel.writeString(url)
    parcel.writeString(designation)
    // designationType is non-null, so it is written bare with no presence flag, and the reader
    // does a single readInt.
    parcel.writeInt(designationType)
    parcel.writeString(designationColorCode)
    parcel.writeString(location)
    parcel.writeString(ribbonUrl)
    // A list is written as flag 1, its size, then each element's own payload. For example, two
    // settings produce 1, 2, settings one, settings two, while null produces just 0.
    extraSettingsList?.let {
      parcel.writeInt(1)
      parcel.writeInt(it.size)
      for (extraSettings in it) {
        extraSettings.writeToParcel(parcel, flags)
      }
    } ?: parcel.writeInt(0)
    // writeValue prefixes a type tag so that readValue can rebuild the untyped value. The value
    // must therefore be of a kind Parcel knows how to marshal.
    parcel.writeValue(following)
    actions?.let {
      parcel.writeInt(1)
      parcel.writeInt(it.size)
      for (action in it) {
        action.writeToParcel(parcel, flags)
      }
    } ?: parcel.writeInt(0)
    parcel.writeString(designationTextColorCode)
    // expertInfo uses the same inline flag-and-payload scheme as blockUser and is read back
    // through ExpertInfo.CREATOR.
    expertInfo?.let {
      parcel.writeInt(1)
      it.writeToParcel(parcel, flags)
    } ?: parcel.writeInt(0)

    // Roles follow the flag, size and elements layout and are read back through UserRoles.CREATOR.
    listOfUserRole?.let {
      parcel.writeInt(1)
      parcel.writeInt(it.size)
      for (userRole in it) {
        userRole.writeToParcel(parcel, flags)
      }
    } ?: parcel.writeInt(0)

    // reactionType is the last field in the stream. Any new field must be appended here and at the
    // end of createFromParcel, in the same position on both sides.
    parcel.writeString(reactionType)
  }
}
