package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import com.dallenia.recipe.data.Category

/**
 * Data model class to parse card data holding a list of recipe [Category] items
 */
@JsonClass(generateAdapter = true)
@Keep
class RecipeCollectionCardData : BaseCardData<List<Category>>() {


  companion object {
    /**
     * Companion field which can parse the Parcel to generate [RecipeCollectionCardData] Object.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<RecipeCollectionCardData> = ParcelCreator()
  }

  /**
   * Only a single int is written. createFromParcel reads exactly one int back, so the two must
   * change together.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }
  /**
   * Creator which reads the Parcel and generates [RecipeCollectionCardData] Objects.
   */
  @Suppress("UNUSED_EXPRESSION")
  class ParcelCreator : Parcelable.Creator<RecipeCollectionCardData> {
    override fun createFromParcel(source: Parcel): RecipeCollectionCardData {
      // The int is read only to consume it. The returned card is a fresh default instance.
      return RecipeCollectionCardData().apply { source.readInt() }
    }

    override fun newArray(size: Int): Array<RecipeCollectionCardData?> {
      return arrayOfNulls(size)
    }
  }

}
