/*
 * Rebuilds a ParentTownUser from a Parcel by reading values in the order writeToParcel wrote them
 * and passing them as positional constructor arguments. Kotlin evaluates arguments left to right,
 * so each read takes the next value in the stream, and the argument order is the wire layout.
 */
package com.dallenia.onboardingx.data.entities

import com.dallenia.profile.data.dtos.ParentTownNewActions
import android.os.Parcel
import android.os.Parcelable

class ParentTownUserCreator :Parcelable.Creator<ParentTownUser>{
  override fun createFromParcel(parcel: Parcel): ParentTownUser {
    // A nullable Int is read as a flag and then, only when the flag is non-zero, the value: 1, 3
    // yields 3, while 0 yields null and leaves the next slot unread. Every argument is supplied,
    // so the constructor defaults are never used on this path.
    return ParentTownUser(
      if (parcel.readInt() != 0) parcel.readInt() else null,
      parcel.readString(),
      if (parcel.readInt() != 0) parcel.readInt() else null,
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() != 0) parcel.readInt() else null,
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() != 0) parcel.readInt() else null,
      parcel.readString(),
      if (parcel.readInt() != 0) parcel.readInt() else null,
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() != 0) parcel.readInt() else null,
      parcel.readString(),
      if (parcel.readInt() != 0) parcel.readInt() else null,
      if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() != 0) parcel.readInt() else null,
      if (parcel.readInt() != 0) parcel.readInt() else null,
      if (parcel.readInt() != 0) parcel.readInt() else null,
      parcel.readParcelable(ParentTownUser::class.java.classLoader),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() != 0) parcel.readInt() else null,
      if (parcel.readInt() != 0) parcel.readInt() else null,
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readParcelable(ParentTownUser::class.java.classLoader),
      parcel.readString(),
      parcel.readString(),
      parcel.readInt(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      if (parcel.readInt() != 0) {
        // The count written before the elements drives the loop, so a count of 0 yields an empty
        // list, which differs from the null branch.
        val listSize = parcel.readInt()
        val extraSettingsList = mutableListOf<ParentTownExtraSettings>()
        for (i in 0 until listSize) {
          // Each element takes its own fields from the shared parcel before the next element
          // starts reading.
          extraSettingsList.add(ParentTownExtraSettings.CREATOR.createFromParcel(parcel))
        }
        extraSettingsList
      } else {
        null
      },
      parcel.readValue(Any::class.java.classLoader),
      if (parcel.readInt() != 0) {
        val listSize = parcel.readInt()
        val actions = mutableListOf<ParentTownNewActions>()
        for (i in 0 until listSize) {
          actions.add(ParentTownNewActions.CREATOR.createFromParcel(parcel))
        }
        actions
      } else {
        null
      },
      parcel.readString(),
      if (parcel.readInt() != 0) ExpertInfo.CREATOR.createFromParcel(parcel) else null,
      if (parcel.readInt() != 0) {
        val listSize = parcel.readInt()
        val roles = mutableListOf<UserRoles>()
        for (i in 0 until listSize) {
          roles.add(UserRoles.CREATOR.createFromParcel(parcel))
        }
        roles
      } else {
        null
      }
    )
  }

  /**
   * Lets the framework allocate arrays when it unparcels arrays of this type; every slot starts as
   * null.
   */
  override fun newArray(size: Int): Array<ParentTownUser?> {
    return arrayOfNulls(size)

  }
}
