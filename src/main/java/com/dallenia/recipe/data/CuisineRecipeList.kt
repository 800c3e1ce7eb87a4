/*
 * Bundles a cuisine's filters, its CuisineInfo and its recipe list, read from JSON and passed
 * between Android components as a Parcelable. Nullable lists and nullable elements are encoded in
 * the parcel with int flags, and the private Parcel constructor must read exactly the sequence
 * that writeToParcel writes.
 */
package com.dallenia.recipe.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CuisineRecipeList(

    @Json(name = "filters")
    var filters: List<Filters?>? = null,
    @Json(name = "cuisine_info")
    var cuisineInfo: CuisineInfo? = null,
    @Json(name = "recipes")
    var recipesList: List<Recipes?>? = null

    ):Parcelable {
    /**
     * Reads in the same order as writing: filters, then cuisineInfo, then recipesList; one flag
     * read out of step would shift every later value.
     */
    private constructor(parcel: Parcel):this(
        filters = if(parcel.readInt() == 0) null else arrayListOf<Filters?>().apply {
            repeat(parcel.readInt()){
                add(if(parcel.readInt() == 0) null
                else Filters.CREATOR.createFromParcel(parcel))
            }
        },
        cuisineInfo = if(parcel.readInt() == 0) null else
            CuisineInfo.CREATOR.createFromParcel(parcel),
        recipesList = if(parcel.readInt() == 0) null else arrayListOf<Recipes?>().apply {
            repeat(parcel.readInt()){
                add(if(parcel.readInt() == 0) null
                else Recipes.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list is written as 0 when the list is null, otherwise 1, then the element count, then
     * for each element either 0 for null or 1 followed by that element's own parcel data; filters
     * = [f, null] writes 1, 2, 1, f's fields, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if(filters == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(filters?.size!!.toInt())
            filters?.forEach {
                if(it == null) out.writeInt(0)
                else {
                    out.writeInt(1)
                    it.writeToParcel(out,flags)
                }
            }
        }
        // cuisineInfo is a single object, so it takes only the presence flag, with no count.
        if(cuisineInfo == null) out.writeInt(0) else {
            out.writeInt(1)
            cuisineInfo?.writeToParcel(out,flags)
        }
        if(recipesList == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(recipesList?.size!!)
            recipesList?.forEach {
                if(it == null) out.writeInt(0)
                else {
                    out.writeInt(1)
                    it.writeToParcel(out,flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CuisineRecipeList>{
       override fun createFromParcel(parcel: Parcel): CuisineRecipeList {
           return CuisineRecipeList(parcel)
       }

       override fun newArray(size: Int): Array<CuisineRecipeList?> {
           return arrayOfNulls(size)
       }

   }
}
