/*
 * Models a status result with three text fields and two optional nested URL objects; Moshi fills
 * it from JSON through a generated adapter, and Android passes it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order and ParcelCreator reads them back
 * in that same order. The platform finds the creator through the static CREATOR field.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VIPStatusCheckV2(
    @Json(name = "status")
    val status: String = "",

    @Json(name = "web_view_urls")
    val web_view_urls: WebViewUrl? = null,

    @Json(name = "label")
    val label: String = "",

    @Json(name = "user_type")
    val userType: String = "",

    @Json(name = "form_urls")
    val form_urls: FormUrls? = null

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is status, flag plus web_view_urls, label, userType, flag plus form_urls;
     * createFromParcel reads exactly this sequence, so any reordering corrupts every field after
     * it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // Nullable parcelables are written behind a 0/1 presence flag
        if (web_view_urls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            web_view_urls.writeToParcel(parcel, flags)
        }
        parcel.writeString(label)
        parcel.writeString(userType)
        if (form_urls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            form_urls.writeToParcel(parcel, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<VIPStatusCheckV2> {
        override fun createFromParcel(parcel: Parcel): VIPStatusCheckV2 {
            return VIPStatusCheckV2(
                status = parcel.readString()!!,
                web_view_urls  = if (parcel.readInt() == 0) null else WebViewUrl.CREATOR.createFromParcel(parcel),
                label = parcel.readString()!!,
                userType = parcel.readString()!!,
                form_urls  = if (parcel.readInt() != 0) FormUrls.CREATOR.createFromParcel(parcel) else null
                )
        }

        override fun newArray(size: Int): Array<VIPStatusCheckV2?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VIPStatusCheckV2> = ParcelCreator()
    }


}
