/*
 * Card data typed over a list of ProductBrands whose Parcel form carries no state: writeToParcel
 * writes one int 1, and createFromParcel reads it only to keep the parcel position aligned, then
 * returns a new empty instance.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ProductBrandListCardData : BaseCardData<List<ProductBrands>>() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ProductBrandListCardData> {
        override fun createFromParcel(parcel: Parcel): ProductBrandListCardData {
            parcel.readInt()
            return ProductBrandListCardData()
        }

        override fun newArray(size: Int): Array<ProductBrandListCardData?> {
            return arrayOfNulls(size)
        }
    }
}
