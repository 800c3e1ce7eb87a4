/*
 * Parcelable container for six optional recommendation lists: articles, posts, polls, food,
 * medicine and recipes. writeToParcel emits each list in that fixed order as a presence flag (1 or
 * 0), followed for present lists by a size and the elements, and createFromParcel reads the same
 * sequence back, so the two methods must change together. A null list stays null after the round
 * trip, while an empty list comes back as an empty ArrayList.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.food.data.models.Food
import com.dallenia.medicines.data.entities.backend.Medicine
import com.dallenia.recipe.data.Recipes
import com.dallenia.trackerx.data.models.RecommendedPosts

@Keep
@JsonClass(generateAdapter = true)
data class Recommended constructor(
  @Json(name = "articles")
  var articles: MutableList<RecommendedArticle>? = null,

  @Json(name = "posts")
  val posts: MutableList<RecommendedPosts>? = null,

  @Json(name = "polls")
  val polls: MutableList<RecommendedPosts>? = null,

  @Json(name = "food")
  var food: MutableList<Food>? = null,

  @Json(name = "medicine")
  val medicine: MutableList<Medicine>? = null,

  @Json(name = "recipes")
  val recipes: MutableList<Recipes>? = null

) :Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // articles and food are var properties, which Kotlin cannot smart-cast after the null check,
    // hence the !! on each use.
    if (articles != null) {
      parcel.writeInt(1)
      parcel.writeInt(articles!!.size)
      for (article in articles!!) {
        // Articles are written field by field with no class header, so they can only be read back
        // through RecommendedArticle.CREATOR, not readParcelable.
        article.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }

    if (posts != null) {
      parcel.writeInt(1)
      parcel.writeInt(posts.size)
      // Unlike articles, these elements go through writeParcelable, so the reader uses
      // readParcelable for them.
      posts.forEach { parcel.writeParcelable(it, flags) }
    } else {
      parcel.writeInt(0)
    }

    if (polls != null) {
      parcel.writeInt(1)
      parcel.writeInt(polls.size)
      polls.forEach { parcel.writeParcelable(it, flags) }
    } else {
      parcel.writeInt(0)
    }

    if (food != null) {
      parcel.writeInt(1)
      parcel.writeInt(food!!.size)
      food!!.forEach { parcel.writeParcelable(it, flags) }
    } else {
      parcel.writeInt(0)
    }

    if (medicine != null) {
      parcel.writeInt(1)
      parcel.writeInt(medicine.size)
      medicine.forEach { parcel.writeParcelable(it, flags) }
    } else {
      parcel.writeInt(0)
    }

    if (recipes != null) {
      parcel.writeInt(1)
      parcel.writeInt(recipes.size)
      recipes.forEach { parcel.writeParcelable(it, flags) }
    } else {
      parcel.writeInt(0)
    }

  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Recommended> {
    override fun createFromParcel(parcel: Parcel): Recommended {

      // For example, with articles null and posts holding two items, the writer emits 0, then 1, 2
      // and two parcelables; this reads 0 and yields null for articles, then reads flag 1 and size
      // 2 for posts.
      val articles: ArrayList<RecommendedArticle>? =
        if (parcel.readInt() != 0) {
          var size = parcel.readInt()
          val localArticles = ArrayList<RecommendedArticle>(size)
          // Counting size down to zero reads exactly as many elements as the writer recorded, and
          // the ArrayList capacity is preallocated from the same count.
          while (size != 0) {
            localArticles.add(RecommendedArticle.CREATOR.createFromParcel(parcel) as RecommendedArticle)
            size--
          }
          localArticles
        } else {
          null
        }

      val posts: ArrayList<RecommendedPosts>? =
        if (parcel.readInt() != 0) {
          var size = parcel.readInt()
          val localPosts = ArrayList<RecommendedPosts>(size)
          while (size != 0) {
            // The class loader passed here is used to load each element's class as named in the
            // parcel.
            localPosts.add(parcel.readParcelable(Recommended::class.java.classLoader) as RecommendedPosts)
            size--
          }
          localPosts
        } else {
          null
        }

      val polls: ArrayList<RecommendedPosts>? =
        if (parcel.readInt() != 0) {
          var size = parcel.readInt()
          val localPolls = ArrayList<RecommendedPosts>(size)
          while (size != 0) {
            localPolls.add(parcel.readParcelable(Recommended::class.java.classLoader) as RecommendedPosts)
            size--
          }
          localPolls
        } else {
          null
        }

      val food: ArrayList<Food>? =
        if (parcel.readInt() != 0) {
          var size = parcel.readInt()
          val localFood = ArrayList<Food>(size)
          while (size != 0) {
            localFood.add(parcel.readParcelable(Recommended::class.java.classLoader) as Food)
            size--
          }
          localFood
        } else {
          null
        }

      val medicine: ArrayList<Medicine>? =
        if (parcel.readInt() != 0) {
          var size = parcel.readInt()
          val localMedicine = ArrayList<Medicine>(size)
          while (size != 0) {
            localMedicine.add(parcel.readParcelable(Recommended::class.java.classLoader) as Medicine)
            size--
          }
          localMedicine
        } else {
          null
        }

      val recipes: ArrayList<Recipes>? =
        if (parcel.readInt() != 0) {
          var size = parcel.readInt()
          val localRecipes = ArrayList<Recipes>(size)
          while (size != 0) {
            localRecipes.add(parcel.readParcelable(Recommended::class.java.classLoader) as Recipes)
            size--
          }
          localRecipes
        } else {
          null
        }

      // The argument order matches the constructor's declared order, so each list lands in its own
      // property.
      return Recommended(articles, posts, polls, food, medicine, recipes)
    }

    override fun newArray(size: Int): Array<Recommended?> {
      return arrayOfNulls(size)
    }
  }

}
