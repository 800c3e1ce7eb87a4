/*
 * Describes one PrivaRio feed entry that Moshi reads from JSON and that can also be written to a
 * Parcel. writeToParcel and CREATOR handle only the five constructor properties, and both must use
 * one fixed order. The ParentFeed properties are not parceled, so a copy restored from a Parcel
 * holds whatever ParentFeed gives a new object.
 */
package com.dallenia.community.data.dtos.feed

import com.dallenia.community.data.models.feed.ParentFeed
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.dallenia.community.data.dtos.privario.ParentTownPrivaRio
import com.dallenia.profile.data.dtos.BlockUser
import com.dallenia.profile.data.dtos.ParentTownUser

@JsonClass(generateAdapter = true)
@Keep
data class PrivaRioFeed(
    val booth: ParentTownPrivaRio? = null,
    val user: ParentTownUser? = null,
    @Json(name = "visible_time")
    var visibleTime: String? = null,
    @Json(name = "share_url")
    var privaRioShareUrl: String? = null,
    @Json(name = "block_user")
    var blockUser: BlockUser? = null
) : ParentFeed(),
    Parcelable {

    /**
     * Booth is written inline behind a 0/1 presence flag, so reading it back uses
     * ParentTownPrivaRio.CREATOR directly and needs no class loader. User and blockUser go through
     * writeParcelable. createFromParcel must read these values in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (booth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            booth.writeToParcel(out, flags)
        }
        out.writeParcelable(user, flags)
        out.writeString(visibleTime)
        out.writeString(privaRioShareUrl)
        out.writeParcelable(blockUser, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrivaRioFeed> {
            override fun createFromParcel(parcel: Parcel): PrivaRioFeed {
                return PrivaRioFeed(
                    parcel.readInt().let { if (it == 0) null else ParentTownPrivaRio.CREATOR.createFromParcel(parcel) },
                    parcel.readParcelable<ParentTownUser>(PrivaRioFeed::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(PrivaRioFeed::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<PrivaRioFeed?> {
                return arrayOfNulls(size)
            }
        }
    }
}
