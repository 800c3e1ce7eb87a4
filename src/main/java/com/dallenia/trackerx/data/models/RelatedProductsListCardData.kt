/*
 * Card data whose payload is a list of RelatedProducts, made parcelable by writing and reading
 * back a single int.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class RelatedProductsListCardData : BaseCardData<List<RelatedProducts>>() {
  /**
   * Writes only the int 1. createFromParcel reads exactly that one int, so both sides must change
   * together to stay in step.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RelatedProductsListCardData> = object : Parcelable.Creator<RelatedProductsListCardData> {
        override fun createFromParcel(source: Parcel): RelatedProductsListCardData {
            source.readInt()
            return RelatedProductsListCardData()
          }

        override fun newArray(size: Int): Array<RelatedProductsListCardData?> = arrayOfNulls(size)
      }
  }
}
