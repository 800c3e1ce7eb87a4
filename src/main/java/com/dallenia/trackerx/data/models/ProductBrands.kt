/*
 * Holds one brand product entry, which is read from JSON under snake_case keys and can be passed
 * between Android components as a Parcelable. Every property is a nullable String with a declared
 * default. The defaults apply only when a constructor call leaves that argument out, as the JSON
 * adapter's missing-key path does. writeToParcel and CREATOR.createFromParcel depend on the same
 * order of the eight strings.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProductBrands(
    @Json(name = "title")
    val brandTitle : String? = "",
    @Json(name = "product_title")
    val productTitle : String? = "",
    @Json(name = "starting_price")
    val startingPrice : String? = "",
    @Json(name = "thumb_image")
    val thumbImage : String? = "",

    @Json(name = "product_label")
    val productLabel : String? = "",

    @Json(name = "direct_buy_url")
    val directBuyUrl : String? = "",
    @Json(name = "master_product_key")
    val masterProductKey : String? = "",
    @Json(name = "tap_rating")
    val tapRating : String? = "0.0f",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order has to match the constructor's parameter order exactly, because
     * createFromParcel reads the strings back positionally. Adding a property means adding it in
     * both places at the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
       out.writeString(brandTitle)
        out.writeString(productTitle)
        out.writeString(startingPrice)
        out.writeString(thumbImage)
        out.writeString(productLabel)
        out.writeString(directBuyUrl)
        out.writeString(masterProductKey)
        out.writeString(tapRating)
    }
    companion object CREATOR : Parcelable.Creator<ProductBrands> {
        /**
         * All eight values are passed explicitly, so a null read from the parcel stays null and
         * the declared defaults are not applied.
         */
        override fun createFromParcel(parcel: Parcel): ProductBrands {
            return ProductBrands(

                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ProductBrands?> {
            return arrayOfNulls(size)
        }
    }

}
