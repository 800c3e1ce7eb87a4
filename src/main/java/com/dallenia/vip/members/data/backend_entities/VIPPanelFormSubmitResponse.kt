/*
 * Models the reply to a panel form submit. Moshi maps the JSON "userId" key onto userID and leaves
 * any missing string field null. writeToParcel writes the five fields in declaration order, and
 * CREATOR reads them back by position, so reordering either side shifts every later value.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class VIPPanelFormSubmitResponse(
    @Json(name = "key1") var key1: String? = null,
    @Json(name = "key2") var key2: String? = null,
    @Json(name = "type2") var type2: String? = null,
    @Json(name = "userId") var userID: Int = -1,
    @Json(name = "type") var type: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Inside with(parcel) the Parcel is the receiver, so the qualified this points at the
        // response object; writeString also accepts the nullable fields.
        with(parcel) {
            writeString(this@VIPPanelFormSubmitResponse.key1)
            writeString(this@VIPPanelFormSubmitResponse.key2)
            writeString(this@VIPPanelFormSubmitResponse.type2)
            writeInt(this@VIPPanelFormSubmitResponse.userID)
            writeString(this@VIPPanelFormSubmitResponse.type)
        }
    }

    companion object CREATOR : Parcelable.Creator<VIPPanelFormSubmitResponse> {
        override fun createFromParcel(parcel: Parcel): VIPPanelFormSubmitResponse {
            return VIPPanelFormSubmitResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VIPPanelFormSubmitResponse?> {
            return arrayOfNulls(size)
        }
    }
}
