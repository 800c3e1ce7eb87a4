/*
 * Converts between a JSON object with six list-valued keys and a Recommended instance using Moshi.
 * The adapter for each list type is resolved from Moshi once, at construction, and reused for
 * every read and write. fromJson records in a bit mask which keys appeared. When all six appeared
 * it calls the primary constructor; otherwise it calls the Kotlin default-arguments constructor,
 * found by reflection and cached. toJson writes every key in one fixed order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.food.data.models.Food
import com.dallenia.medicines.data.dtos.Medicine
import com.dallenia.recipe.data.Recipes
import com.dallenia.trackerx.data.models.RecommendedPosts
import java.lang.reflect.Constructor

class RecommendedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Recommended>() {
    /**
     * The order matters: selectName returns the index of the matching name here, and the branches
     * 0 to 5 and the mask bits in fromJson rely on that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articles", "posts", "polls",
        "food", "medicine", "recipes")

    private val articlesAdapter: JsonAdapter<List<RecommendedArticle>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecommendedArticle::class.java), emptySet(), "articles")

    // Shared by "posts" and "polls"
    private val postsAdapter: JsonAdapter<List<RecommendedPosts>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecommendedPosts::class.java), emptySet(), "posts")

    private val foodAdapter: JsonAdapter<List<Food>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Food::class.java), emptySet(), "food")

    private val medicineAdapter: JsonAdapter<List<Medicine>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Medicine::class.java), emptySet(), "medicine")

    private val recipesAdapter: JsonAdapter<List<Recipes>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Recipes::class.java), emptySet(), "recipes")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; two threads racing on
     * first use each repeat the reflective lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Recommended>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Recommended"})"
    }

    override fun toJson(writer: JsonWriter, value_: Recommended?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written in the order of options, even when a list is null; each list
        // adapter decides how a null list is emitted.
        writer.beginObject()
        writer.name("articles")
        articlesAdapter.toJson(writer, value_.articles)
        writer.name("posts")
        postsAdapter.toJson(writer, value_.posts)
        writer.name("polls")
        postsAdapter.toJson(writer, value_.polls)
        writer.name("food")
        foodAdapter.toJson(writer, value_.food)
        writer.name("medicine")
        medicineAdapter.toJson(writer, value_.medicine)
        writer.name("recipes")
        recipesAdapter.toJson(writer, value_.recipes)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Recommended {
        var result: Recommended?
        reader.beginObject()
        var articles: List<RecommendedArticle>? = null
        var posts: List<RecommendedPosts>? = null
        var polls: List<RecommendedPosts>? = null
        var food: List<Food>? = null
        var medicine: List<Medicine>? = null
        var recipes: List<Recipes>? = null
        // Bits 0 to 5 stand for the six keys in options order, all set by starting at -1; each
        // branch clears its bit when that key is read, even if its value is JSON null, so an
        // explicit null replaces the default.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value are consumed, so the reader stays
                    // positioned on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    articles = articlesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    posts = postsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    polls = postsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    food = foodAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    medicine = medicineAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    recipes = recipesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with bits 0 to 5 cleared, meaning all six keys appeared; for example, JSON
        // missing only "polls" leaves bit 2 set, giving -60 and taking the else branch.
        if (mask0 == -64) {
            result = Recommended(
                articles = articles,
                posts = posts,
                polls = polls,
                food = food,
                medicine = medicine,
                recipes = recipes
            )
        } else {
            // Missing fields fall back to the defaults of the synthetic constructor
            val localConstructor: Constructor<Recommended> =
                this.constructorRef ?:  Recommended::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The synthetic constructor gives its declared default to each parameter whose bit is
            // still set, and the trailing null fills its marker parameter.
            result = localConstructor.newInstance(articles, posts, polls, food, medicine, recipes,
                mask0, null)
        }
        return result
    }
}
