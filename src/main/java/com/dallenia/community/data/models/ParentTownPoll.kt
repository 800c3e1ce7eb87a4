/*
 * Holds one poll choice as read from JSON through a Moshi-generated adapter, and lets it travel
 * between Android components as a Parcelable. The ten constructor properties are the only state
 * that crosses either boundary. writeToParcel and CREATOR must list them in the same order, with
 * matching read and write types, or values shift into the wrong fields.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.databinding.ObservableBoolean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownPoll(

    @Json(name = "id") var id: Int = 0,

    @Json(name = "poll_id") var pollId: Int = 0,

    @Json(name = "created_at") var created_at: String? = null,

    @Json(name = "user_choice") var userChoice: Int = 0,

    @Json(name = "choice_id") var choiceId: Int = 0,

    @Json(name = "message") var message: String? = null,

    @Json(name = "votes") var votes: Int = 0,

    @Json(name = "choice_image_ap") var choiceImageAp: Double = 0.0,

    @Json(name = "percentage") var percentage: Double = 0.0,

    @Json(name = "image") var image: String? = null

): Parcelable {

    @Transient
    var isSelected = ObservableBoolean(false)

    /**
     * Converts with toInt, which truncates toward zero: 66.9 becomes "66", and -0.5 becomes "0".
     */
    val percentageRound: String
        get() {
            return percentage.toInt().toString()
        }

    /**
     * Applies the same truncation as the property above, but returns a number for callers that
     * compare or compute rather than display.
     */
    fun percentageRound(): Int {
        return percentage.toInt()
    }


    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id);
        parcel.writeInt(pollId);
        parcel.writeString(created_at);
        parcel.writeInt(userChoice)
        parcel.writeInt(choiceId)
        parcel.writeString(message);
        parcel.writeInt(votes)
        parcel.writeDouble(choiceImageAp)
        parcel.writeDouble(percentage)
        parcel.writeString(image);
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownPoll> = object :
            Parcelable.Creator<ParentTownPoll> {
            override fun createFromParcel(`in`: Parcel): ParentTownPoll {
                return ParentTownPoll(
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readString(),
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readString(),
                    `in`.readInt(),
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<ParentTownPoll?> {
                return arrayOfNulls(size)
            }
        }
    }

}
