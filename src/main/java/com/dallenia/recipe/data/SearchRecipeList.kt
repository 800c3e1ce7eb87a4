/*
 * Makes SearchRecipeList Parcelable by hand. writeToParcel writes a presence flag, the list size
 * and then each Recipes entry, and CREATOR reads them back in exactly that order.
 */
package com.dallenia.recipe.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SearchRecipeList(

    @Json(name = "recipes")
    var recipesList: List<Recipes>? = null

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        val list = recipesList
        // A null list writes only 0. An empty list writes 1 and then 0, so it comes back empty
        // rather than null.
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list.size)
            for (recipes in list) {
                recipes.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchRecipeList> = object : Parcelable.Creator<SearchRecipeList> {
            override fun createFromParcel(source: Parcel): SearchRecipeList {
                val list: ArrayList<Recipes>?
                if (source.readInt() == 0) {
                    list = null
                } else {
                    val size = source.readInt()
                    list = ArrayList(size)
                    repeat(size) {
                        // Each entry is read by Recipes.CREATOR, so it must consume exactly what
                        // Recipes.writeToParcel wrote, or every later entry is misread.
                        list.add(Recipes.CREATOR.createFromParcel(source))
                    }
                }
                return SearchRecipeList(list)
            }

            override fun newArray(size: Int): Array<SearchRecipeList?> = arrayOfNulls(size)
        }
    }
}
