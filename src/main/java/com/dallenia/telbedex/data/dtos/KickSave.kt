/*
 * Holds saved session data as two nested parts. One is a widget header with icon, subtitle and
 * title. The other holds the kick counts with a session id, start time and date. Json names map
 * each field from its JSON key, and each part can travel between Android components as a
 * Parcelable. Each class writes its fields to a Parcel in a fixed order, and its CREATOR reads
 * them back in that same order, so the two must change together. KickSave writes an int flag
 * before each nested part, so a null part survives the round trip.
 */
package com.dallenia.telbedex.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class KickSave(
   @Json(name = "sessionInfo")
   val dailyWidget: DailyWidget?=DailyWidget(""),
   @Json(name = "sessionDetails")
   val sessionDetails: CountedKicks? = CountedKicks(""),
):Parcelable{

   /**
    * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Parcel
    * looks up to rebuild a KickSave.
    */
   companion object CREATOR : Parcelable.Creator<KickSave> {
      override fun createFromParcel(parcel: Parcel): KickSave {
         return KickSave(
            dailyWidget = if (parcel.readInt() == 0) null else DailyWidget.CREATOR.createFromParcel(parcel),
            sessionDetails = if (parcel.readInt() != 0) CountedKicks.CREATOR.createFromParcel(parcel) else null,
         )
      }

      override fun newArray(size: Int): Array<KickSave?> {
         return arrayOfNulls(size)
      }
   }

   /**
    * Zero because no field holds a file descriptor.
    */
   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(out: Parcel, flags: Int) {
      // The flag must come before the nested fields, since createFromParcel reads exactly this
      // sequence.
      if(dailyWidget == null) {
         out.writeInt(0)
      } else {
         out.writeInt(1)
         dailyWidget.writeToParcel(out, flags)
      }

      if(sessionDetails == null) {
         out.writeInt(0)
      } else {
         out.writeInt(1)
         sessionDetails.writeToParcel(out, flags)
      }
   }

   @JsonClass(generateAdapter = true)
   @Keep
   data class DailyWidget(
      @Json(name = "icon") val icon: String? = "",
      @Json(name = "subTitle") val subTitle: String? = "",
      @Json(name = "title") val title: String? = ""
   ):Parcelable{
      companion object CREATOR : Parcelable.Creator<DailyWidget> {
         override fun createFromParcel(parcel: Parcel): DailyWidget {
            // Reads the three strings in the order writeToParcel wrote them; Parcel keeps null
            // strings as null, so an absent value does not turn into "".
            return DailyWidget(
               icon = parcel.readString(),
               subTitle = parcel.readString(),
               title = parcel.readString(),
            )
         }

         override fun newArray(size: Int): Array<DailyWidget?> {
            return arrayOfNulls(size)
         }
      }

      override fun describeContents(): Int {
         return 0
      }

      override fun writeToParcel(out: Parcel, flags: Int) {
         out.writeString(icon)
         out.writeString(subTitle)
         out.writeString(title)
      }
   }

   @JsonClass(generateAdapter = true)
   @Keep
   data class CountedKicks(
      @Json(name = "countedKicks") val countedKicks: String? = "",
      @Json(name = "reportedKicks") val reportedKicks: String? = "",
      @Json(name = "sessionId") val sessionId: String? = null,
      @Json(name = "startTime") val startTime: String? = "",
      @Json(name = "date") val date: String? = "",
   ):Parcelable{
      companion object CREATOR : Parcelable.Creator<CountedKicks> {
         override fun createFromParcel(parcel: Parcel): CountedKicks {
            return CountedKicks(
               countedKicks = parcel.readString(),
               reportedKicks = parcel.readString(),
               sessionId = parcel.readString(),
               startTime = parcel.readString(),
               date = parcel.readString(),
            )
         }

         override fun newArray(size: Int): Array<CountedKicks?> {
            return arrayOfNulls(size)
         }
      }

      override fun describeContents(): Int {
         return 0
      }

      /**
       * This order must match createFromParcel above; swapping two lines would silently swap their
       * values on read.
       */
      override fun writeToParcel(out: Parcel, flags: Int) {
         out.writeString(countedKicks)
         out.writeString(reportedKicks)
         out.writeString(sessionId)
         out.writeString(startTime)
         out.writeString(date)
      }
   }

}
