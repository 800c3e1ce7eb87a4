/*
 * Bundles six optional recommendation lists, read from JSON under the names in each @Json
 * annotation, and flattens them into an Android Parcel and back. writeToParcel and
 * RecommendedCreator.createFromParcel share one layout. For each list, in the fixed order
 * articles, posts, polls, food, medicine and recipes, it holds an int flag (0 for null, 1
 * otherwise), then, when present, the size and the elements. Articles travel through
 * RecommendedArticle's own parcel methods with no class header, while the other lists use
 * writeParcelable and readParcelable, which carry the class name. Any change to the order or to
 * the set of lists must be made in both methods together.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.dallenia.food.data.models.Food
import com.dallenia.medicines.data.dtos.Medicine
import com.dallenia.recipe.data.Recipes
import com.dallenia.trackerx.data.models.RecommendedPosts

@Keep
@JsonClass(generateAdapter = true)
data class Recommended(
    @Json(name = "articles") var articles: List<RecommendedArticle>? = null,
    @Json(name = "posts")  val posts: List<RecommendedPosts>? = null,
    @Json(name = "polls")  val polls: List<RecommendedPosts>? = null,
    @Json(name = "food") var food: List<Food>? = null,
    @Json(name = "medicine")  val medicine: List<Medicine>? = null,
    @Json(name = "recipes")  val recipes: List<Recipes>? = null,
) : Parcelable {
    /**
     * Returns 0, so this object reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: null articles and two posts write 0, then 1, 2 and the two posts, then the
     * remaining flags; an empty list writes 1, 0 and comes back empty rather than null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.articles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // articles is a var, so Kotlin cannot smart-cast it after the null check and needs !!;
            // the val lists below smart-cast without it.
            out.writeInt(this.articles!!.size)
            for (article in this.articles!!) {
                // Written without a class header, so the reader must call
                // RecommendedArticle.CREATOR directly at this same position.
                article.writeToParcel(out, flags)
            }
        }
        if (this.posts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.posts.size)
            this.posts.forEach {
                // writeParcelable records the element's class name before its data, and
                // readParcelable uses that name to find the matching CREATOR.
                out.writeParcelable(it, flags)
            }
        }
        if (this.polls == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.polls.size)
            this.polls.forEach {
                out.writeParcelable(it, flags)
            }
        }
        if (this.food == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.food!!.size)
            for (food in this.food!!) {
                out.writeParcelable(food, flags)
            }
        }
        if (this.medicine == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.medicine.size)
            this.medicine.forEach {
                out.writeParcelable(it, flags)
            }
        }
        if (this.recipes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.recipes.size)
            this.recipes.forEach {
                out.writeParcelable(it, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Recommended> = RecommendedCreator()
    }

    class RecommendedCreator : Parcelable.Creator<Recommended> {
        /**
         * Reads must mirror writeToParcel exactly: each block takes the presence flag, then the
         * size and that many elements.
         */
        override fun createFromParcel(parcel: Parcel): Recommended {
            val articlesList: MutableList<RecommendedArticle>?
            if (parcel.readInt() == 0) {
                articlesList = null
            } else {
                val articlesSize = parcel.readInt()
                articlesList = mutableListOf()
                for (i in 0 until articlesSize) {
                    articlesList.add(
                        RecommendedArticle.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }
            }

            val postsList: MutableList<RecommendedPosts>?
            postsList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                mutableListOf<RecommendedPosts>().apply {
                    repeat(size) {
                        // The recorded class names are resolved with Recommended's class loader; a
                        // null element read back throws at the !!.
                        add(parcel.readParcelable(Recommended::class.java.classLoader)!!)
                    }
                }
            }

            val pollList: MutableList<RecommendedPosts>?
            pollList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                mutableListOf<RecommendedPosts>().apply {
                    repeat(size) {
                        add(parcel.readParcelable(Recommended::class.java.classLoader)!!)
                    }
                }
            }

            val foodList: MutableList<Food>?
            if (parcel.readInt() == 0) {
                foodList = null
            } else {
                val foodSize = parcel.readInt()
                foodList = mutableListOf()
                for (i in 0 until foodSize) {
                    foodList.add(
                        parcel.readParcelable(Recommended::class.java.classLoader)!!
                    )
                }
            }

            val medicineList: MutableList<Medicine>?
            medicineList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                mutableListOf<Medicine>().apply {
                    repeat(size) {
                        add(parcel.readParcelable(Recommended::class.java.classLoader)!!)
                    }
                }
            }

            val recipesList: MutableList<Recipes>?
            recipesList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                mutableListOf<Recipes>().apply {
                    repeat(size) {
                        add(parcel.readParcelable(Recommended::class.java.classLoader)!!)
                    }
                }
            }
            // Arguments are positional and follow the constructor order, which is also the parcel
            // order.
            return Recommended(
                articlesList, postsList, pollList, foodList, medicineList,
                recipesList
            )
        }

        override fun newArray(size: Int): Array<out Recommended?> {
            return arrayOfNulls(size)
        }
    }
}
