/*
 * Makes a card holding a list of related products that can be passed as a Parcelable. Writing puts
 * only a single presence flag into the parcel, so reading back yields a new instance in its
 * default state.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class RelatedProductsListCardData : BaseCardData<List<RelatedProducts>>(), Parcelable {
         override fun writeToParcel(parcel: Parcel, flags: Int) {
                 // Writes the non-zero flag that createFromParcel tests. None of the inherited
                 // card data is written.
                 parcel.writeInt(1)
         }

         class Creator : Parcelable.Creator<RelatedProductsListCardData> {
                 override fun createFromParcel(parcel: Parcel): RelatedProductsListCardData? {
                         // A zero flag yields null, and any other value yields a fresh instance.
                         return if (parcel.readInt() != 0)
                                 RelatedProductsListCardData()
                         else null
                 }
                 override fun newArray(size: Int): Array<RelatedProductsListCardData?> {
                         return arrayOfNulls(size)
                 }
         }

         companion object {
                 @JvmField
                 val CREATOR: Parcelable.Creator<*> = Creator()
         }
 }
