/*
 * Carries the profile dashboard payload. Moshi maps the snake_case JSON keys to the constructor
 * parameters, and Parcelable lets the object pass through a Parcel. writeToParcel and
 * CREATOR.createFromParcel mirror each other field for field. Each nullable field is preceded by a
 * 0/1 presence flag, each list also by its size, and inviteGang is written with no flag. Adding or
 * reordering a field means editing both methods the same way, or every later read shifts.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.contest.data.ContestModel

@Keep
@JsonClass(generateAdapter = true)
data class UserDashBoardResponse(
  @Json(name = "user_info")
  val userInfo: ParentTownUser?,
  @Json(name = "leaderboards")
  val profileLeaderBoard: ProfileLeaderBoard?,
  @Json(name = "profile_meter")
  val profileMeter: ProfileMeter?,
  @Json(name = "invite_gang")
  val inviteGang: InviteGang,
  @Json(name = "section_sequence")
  val sectionSequence: List<ProfileSectionSequence>? = null,
  @Json(name = "profile_progress_widget")
  val progressWidget: ProfileProgressWidget? = null,
  @Json(name = "profile_incomplete_rewards_widget")
  val incompleteRewardsWidget: List<ProfileIncompleteRewardsWidget>? = null,
  @Json(name = "profile_incomplete_widget")
  val incompleteWidget: List<ProfileIncompleteWidget>? = null,
  @Json(name = "contests")
  val contests: List<ContestModel>? = null,
) : Parcelable {
  /**
   * Zero means the parcel carries no file descriptors.
   */
  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writing 0 marks null. Writing 1 is followed by the object's own data.
    if (userInfo == null) dest.writeInt(0) else {
      dest.writeInt(1)
      userInfo.writeToParcel(dest, flags)
    }
    if (profileLeaderBoard == null) dest.writeInt(0) else {
      dest.writeInt(1)
      profileLeaderBoard.writeToParcel(dest, flags)
    }
    if (profileMeter == null) dest.writeInt(0) else {
      dest.writeInt(1)
      profileMeter.writeToParcel(dest, flags)
    }
    // No presence flag is written here, because inviteGang cannot be null. createFromParcel reads
    // it directly.
    inviteGang.writeToParcel(dest, flags)
    // A two-item list writes 1, 2 and then the two entries. An empty list writes 1, 0, which stays
    // distinct from null's single 0.
    if (sectionSequence == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(sectionSequence.size)
      sectionSequence.forEach {
        it.writeToParcel(dest, flags)
      }
    }
    if (progressWidget == null) dest.writeInt(0) else {
      dest.writeInt(1)
      progressWidget.writeToParcel(dest, flags)
    }
    if (incompleteRewardsWidget == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(incompleteRewardsWidget.size)
      incompleteRewardsWidget.forEach {
        it.writeToParcel(dest, flags)
      }
    }

    if (incompleteWidget == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(incompleteWidget.size)
      incompleteWidget.forEach {
        it.writeToParcel(dest, flags)
      }
    }

    if (contests == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(contests.size)
      contests.forEach {
        // writeParcelable also records the class name, unlike the direct writeToParcel calls
        // above. For that reason the reading side uses readParcelable with a class loader.
        dest.writeParcelable(it, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<UserDashBoardResponse> {
      override fun createFromParcel(parcel: Parcel): UserDashBoardResponse {
        // Reads must follow the write order exactly, since the Parcel has no keys, only a sequence
        // of values.
        val userInfo = if (parcel.readInt() == 0) null
        else ParentTownUser.CREATOR.createFromParcel(parcel)

        val profileLeaderBoard = if (parcel.readInt() == 0) null
        else ProfileLeaderBoard.CREATOR.createFromParcel(parcel)

        val profileMeter = if (parcel.readInt() == 0) null
        else ProfileMeter.CREATOR.createFromParcel(parcel)

        // No flag is consumed here, matching the unconditional write of inviteGang.
        val inviteGang = InviteGang.CREATOR.createFromParcel(parcel)


        val sectionSequence = if (parcel.readInt() == 0) null
        else {
          val listSize = parcel.readInt()
          // The list is presized from the stored count. For example, a count of 3 gives capacity 3
          // and three reads.
          val sectionList = ArrayList<ProfileSectionSequence>(listSize)
          repeat(listSize) {
            sectionList.add(ProfileSectionSequence.CREATOR.createFromParcel(parcel))
          }
          sectionList
        }

        val progressWidget = if (parcel.readInt() == 0) null
        else ProfileProgressWidget.CREATOR.createFromParcel(parcel)

        // Despite its name, this holds the rewards widget list itself, which is passed as
        // incompleteRewardsWidget below.
        val incompleteRewardsSize = if (parcel.readInt() == 0) null
        else {
          val listSize = parcel.readInt()
          val sectionList = ArrayList<ProfileIncompleteRewardsWidget>(listSize)
          repeat(listSize) {
            sectionList.add(ProfileIncompleteRewardsWidget.CREATOR.createFromParcel(parcel))
          }
          sectionList
        }

        val incompleteWidget = if (parcel.readInt() == 0) null
        else {
          val listSize = parcel.readInt()
          val sectionList = ArrayList<ProfileIncompleteWidget>(listSize)
          repeat(listSize) {
            sectionList.add(ProfileIncompleteWidget.CREATOR.createFromParcel(parcel))
          }
          sectionList
        }

        val contestList = if (parcel.readInt() == 0) null
        else {
          val listSize = parcel.readInt()
          val sectionList = ArrayList<ContestModel>(listSize)
          repeat(listSize) {
            // The class name written by writeParcelable is resolved with this class's class
            // loader.
            sectionList.add(parcel.readParcelable(UserDashBoardResponse::class.java.classLoader))
          }
          sectionList
        }



        // Arguments are positional in constructor order. The one named argument sits at its own
        // position, so the positional ones after it still line up.
        return UserDashBoardResponse(
            userInfo,
            profileLeaderBoard,
            profileMeter,
            inviteGang,
            sectionSequence,
            progressWidget,
            incompleteRewardsWidget = incompleteRewardsSize,
            incompleteWidget,
            contestList
        )
      }

      override fun newArray(size: Int): Array<UserDashBoardResponse?> {
        // The array holds only nulls. Parcel fills it when reading arrays of this type.
        return arrayOfNulls(size)
      }

    }
  }
}
