/*
 * Holds one choice of a poll with its vote count, percentage and image. A generated Moshi adapter
 * reads it from JSON, and it is passed between Android components as a Parcelable. writeToParcel
 * and the nested creator must handle the same fields in the same order, and isSelected takes part
 * in neither the JSON nor the parcel.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.databinding.ObservableBoolean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownPoll(
    @Json(name = "id")
    var id: Int = 0,

    @Json(name = "poll_id")
    var pollId: Int = 0,

    @Json(name = "created_at")
    var created_at: String? = null,

    @Json(name = "user_choice")
    var userChoice: Int = 0,

    @Json(name = "choice_id")
    var choiceId: Int = 0,

    @Json(name = "message")
    var message: String? = null,

    @Json(name = "votes")
    var votes: Int = 0,

    @Json(name = "choice_image_ap")
    var choiceImageAp: Double = 0.0,

    @Json(name = "percentage")
    var percentage: Double = 0.0,

    @Json(name = "image")
    var image: String? = null

) : Parcelable {
  /**
   * Declared in the body, so it is left out of the data class equals, hashCode and copy; after a
   * parcel round trip it starts again as false.
   */
  @Transient
  var isSelected : ObservableBoolean = ObservableBoolean(false)

/**
 * toInt truncates toward zero, so 66.7 gives 66, not 67.
 */
fun percentageRound():Int{
return percentage.toInt()
}
  fun getPercentageRound():String{
    return percentage.toInt().toString()
  }
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The read order in createFromParcel must match this write order field by field, or values land
   * in the wrong properties.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeInt(pollId)
    out.writeString(created_at)
    out.writeInt(userChoice)
    out.writeInt(choiceId)
    out.writeString(message)
    out.writeInt(votes)
    out.writeDouble(choiceImageAp)
    out.writeDouble(percentage)
    out.writeString(image)
  }

  class ParentTownPollCreator: Parcelable.Creator<ParentTownPoll>{
    override fun createFromParcel(parcel: Parcel): ParentTownPoll {
      return ParentTownPoll(
          id = parcel.readInt(),
          pollId = parcel.readInt(),
          created_at = parcel.readString(),
          userChoice = parcel.readInt(),
          choiceId = parcel.readInt(),
          message = parcel.readString(),
          votes = parcel.readInt(),
          choiceImageAp = parcel.readDouble(),
          percentage = parcel.readDouble(),
          image = parcel.readString(),
      )
    }

    override fun newArray(size: Int): Array<ParentTownPoll?> {
      return arrayOfNulls(size)
    }

  }

  companion object{
    @JvmField
    val CREATOR: Parcelable.Creator<ParentTownPoll> = ParentTownPollCreator()
  }

}
