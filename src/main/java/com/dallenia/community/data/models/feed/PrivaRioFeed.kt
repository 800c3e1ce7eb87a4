/*
 * Holds an optional booth, user, visible time and share URL for a feed item that Moshi reads from
 * JSON and that can be passed in a Parcel. writeToParcel and the Parcel constructor must handle
 * the fields in the same order: a presence flag with the booth, then the user, visibleTime and
 * privaRioShareUrl.
 */
package com.dallenia.community.data.models.feed

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.models.ParentTownPrivaRio
import com.dallenia.profile.data.dtos.ParentTownUser

@Keep
@JsonClass(generateAdapter = true)

data class PrivaRioFeed(
    val booth: ParentTownPrivaRio?=null,
    val user: ParentTownUser? =null,
    @Json(name = "visible_time")
    var visibleTime: String? = null,
    @Json(name = "share_url")
    var privaRioShareUrl: String? = null
) : ParentFeed(), Parcelable{

    /**
     * A flag of 0 means no booth was written; any other value reads the booth through its CREATOR.
     */
    constructor(parcel: Parcel): this(
        parcel.readInt().let { if(it != 0) ParentTownPrivaRio.CREATOR.createFromParcel(parcel) else null },
        parcel.readParcelable(PrivaRioFeed::class.java.classLoader),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
       return 0

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 followed by the booth's fields when it is present, otherwise 0, matching the
        // flag the Parcel constructor reads.
        booth.apply {
            if(booth == null) parcel.writeInt(0)
            else parcel.writeInt(1)

            booth?.writeToParcel(parcel, 0)

        }
        // The user is written with its class information and read back using this class's loader.
        parcel.writeParcelable(user, flags)
        parcel.writeString(visibleTime)
        parcel.writeString(privaRioShareUrl)
    }

    companion object CREATOR : Parcelable.Creator<PrivaRioFeed> {
        override fun createFromParcel(parcel: Parcel): PrivaRioFeed {
            return PrivaRioFeed(parcel)
        }

        override fun newArray(size: Int): Array<PrivaRioFeed?> {
            return arrayOfNulls(size)
        }
    }
}
