/*
 * Describes a post with a message, images, actions and counts. Moshi maps it to and from JSON,
 * with @Json giving the snake_case keys, and it travels between components as a Parcelable.
 * writeToParcel and createFromParcel share one positional layout: each nullable list and the
 * comment count is preceded by a 1/0 presence int, and each list also by its length. action()
 * builds a ParentTownActions from the actions list on its first call and keeps it in oldAction.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.viewpagergallery.data.AppImage

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownPrivaRio(
  var id: Int = 0,
  var message: String? = null,
  var url: String? = null,
  @Json(name = "visible_time")
  var visibleTime: String? = null,
  var likeCount: Int = 0,
  var images: List<AppImage>? = null,
  var actions: List<ParentTownNewActions>? = null,
  @Json(name = "share_text")
  var shareText: String? = null,
  @Json(name = "comment_count")
  var commentCount: Int? = 0,
  var editedMessage: String? = null,
  var oldAction: ParentTownActions? = null
) : Parcelable {

  /**
   * The result is cached: once oldAction is set, later changes to actions are not reflected in it.
   */
  fun action(): ParentTownActions {
    if (oldAction == null) {
      oldAction = ParentTownActions(actions)
    }

    return oldAction!!
  }

  companion object CREATOR : Parcelable.Creator<ParentTownPrivaRio> {
    override fun createFromParcel(parcel: Parcel): ParentTownPrivaRio {
      return ParentTownPrivaRio(
        id = parcel.readInt(),
        message = parcel.readString(),
        url = parcel.readString(),
        visibleTime = parcel.readString(),
        likeCount = parcel.readInt(),
        images = if (parcel.readInt() != 0) {
          val len = parcel.readInt()
          val actions = ArrayList<AppImage>(len)
          for (i in 0 until len)
            // The list is sized from the length that writeToParcel wrote. A null element makes !!
            // throw.
            actions.add(parcel.readParcelable(ParentTownPrivaRio::class.java.classLoader)!!)
          actions
        } else {
          null
        },

        actions = if (parcel.readInt() != 0) {
          val len = parcel.readInt()
          val actions = ArrayList<ParentTownNewActions>(len)
          for (i in 0 until len)
            actions.add(parcel.readParcelable(ParentTownPrivaRio::class.java.classLoader)!!)
          actions
        } else {
          null
        },

        shareText = parcel.readString(),
        commentCount = if (parcel.readInt() != 0) {
          parcel.readInt()
        } else {
          null
        },

        editedMessage = parcel.readString(),
        oldAction = if (parcel.readInt() != 0) {
          // Reads the nested object in place, so it must consume exactly what its own
          // writeToParcel wrote.
          ParentTownActions.CREATOR.createFromParcel(parcel)
        } else {
          null
        }
      )
    }

    override fun newArray(size: Int): Array<ParentTownPrivaRio?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The order of the fields here must match createFromParcel exactly, because the parcel is read
   * back by position. Adding a field means changing both methods.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeString(message)
    dest.writeString(url)
    dest.writeString(visibleTime)
    dest.writeInt(likeCount)

    // An empty list still writes flag 1 and a length of 0, so it comes back as an empty list
    // rather than null.
    if (images != null) {
      dest.writeInt(1)
      dest.writeInt(images!!.size)
      images?.forEach {
        dest.writeParcelable(it, flags)
      }
    } else {
      dest.writeInt(0)
    }

    if (actions != null) {
      dest.writeInt(1)
      dest.writeInt(actions!!.size)
      actions?.forEach {
        dest.writeParcelable(it, flags)
      }
    } else {
      dest.writeInt(0)
    }

    dest.writeString(shareText)

    if (commentCount != null) {
      dest.writeInt(1)
      dest.writeInt(commentCount!!)
    } else {
      dest.writeInt(0)
    }

    dest.writeString(editedMessage)
    if(oldAction !=null) {
      dest.writeInt(1)
      oldAction?.writeToParcel(dest, 0)
    }else {
      dest.writeInt(0)
    }
  }
}
