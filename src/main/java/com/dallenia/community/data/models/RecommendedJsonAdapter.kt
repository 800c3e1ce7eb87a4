/*
 * Converts Recommended, a bundle of six optional lists (articles, posts, polls, food, medicine and
 * recipes), to and from a JSON object. fromJson hands each list to a Moshi adapter for its element
 * type and tracks the keys it finds in a bit mask. It then builds Recommended directly when all
 * six keys appeared, or otherwise through the default-argument constructor, which is found by
 * reflection and cached in constructorRef. toJson writes the six lists under fixed key names
 * through the same adapters.
 */
package com.dallenia.community.data.models

import com.dallenia.food.data.models.Food
import com.dallenia.medicines.data.entities.backend.Medicine
import com.dallenia.recipe.data.Recipes
import com.dallenia.trackerx.data.models.RecommendedPosts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RecommendedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Recommended>() {
    /**
     * The index order here matches both the selectName results and the mask bit numbers below;
     * "polls" is index 2 and bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articles", "posts", "polls",
            "food", "medicine", "recipes")

    private val nullableListOfRecommendedArticleAdapter:
            JsonAdapter<List<RecommendedArticle>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            RecommendedArticle::class.java), emptySet(), "articles")

    /**
     * This adapter serves both the posts and the polls keys, so both lists hold RecommendedPosts
     * elements.
     */
    private val nullableListOfRecommendedPostsAdapter:
            JsonAdapter<List<RecommendedPosts>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            RecommendedPosts::class.java), emptySet(), "posts")

    private val nullableListOfFoodAdapter: JsonAdapter<List<Food>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Food::class.java), emptySet(), "food")

    private val nullableListOfMedicineAdapter: JsonAdapter<List<Medicine>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Medicine::class.java), emptySet(), "medicine")

    private val nullableListOfRecipesAdapter: JsonAdapter<List<Recipes>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Recipes::class.java), emptySet(), "recipes")

    @Volatile
    private var constructorRef: Constructor<Recommended>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Recommended" + ")"
    }

    override fun fromJson(reader: JsonReader): Recommended? {
        var articles: List<RecommendedArticle>? = null
        var posts: List<RecommendedPosts>? = null
        var polls: List<RecommendedPosts>? = null
        var food: List<Food>? = null
        var medicine: List<Medicine>? = null
        var recipes: List<Recipes>? = null
        // All bits are set at the start, and each key read clears its bit. For example, reading
        // only articles and food clears bits 0 and 3, giving 0xfffffff6, so the other four lists
        // take their constructor defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their whole value, nested arrays and objects
            // included, so extra sections in the response do not break parsing.
            when (reader.selectName(this.options)) {
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    articles = this.nullableListOfRecommendedArticleAdapter.fromJson(reader)
                    mask = mask and (1L shl 0).inv().toInt()
                }
                1 -> {
                    posts = this.nullableListOfRecommendedPostsAdapter.fromJson(reader)
                    mask = mask and (1L shl 1).inv().toInt()
                }
                2 -> {
                    polls = this.nullableListOfRecommendedPostsAdapter.fromJson(reader)
                    mask = mask and (1L shl 2).inv().toInt()
                }
                3 -> {
                    food = this.nullableListOfFoodAdapter.fromJson(reader)
                    mask = mask and (1L shl 3).inv().toInt()
                }
                4 -> {
                    medicine = this.nullableListOfMedicineAdapter.fromJson(reader)
                    mask = mask and (1L shl 4).inv().toInt()
                }
                5 -> {
                    recipes = this.nullableListOfRecipesAdapter.fromJson(reader)
                    mask = mask and (1L shl 5).inv().toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 means the low six bits are all clear, so every one of the six keys was
        // present, even if some held JSON null.
        return if (mask == 0xffffffc0.toInt()) {
// All parameters set - invoke the constructor directly (faster)
            Recommended(
                articles?.toMutableList(),
                posts?.toMutableList(),
                polls?.toMutableList(),
                food?.toMutableList(),
                medicine?.toMutableList(),
                recipes?.toMutableList()
            )
        } else {
            // Looked up once and cached; the six List parameters are followed by the Int mask and
            // the default-constructor marker that Kotlin adds for default arguments.
            val localConstructor: Constructor<Recommended> = this.constructorRef ?:
                    Recommended::class.java.getDeclaredConstructor(List::class.java,
                            List::class.java, List::class.java, List::class.java, List::class.java,
                            List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Bits still set in the mask make the constructor use its declared defaults for those
            // lists in place of the nulls passed here.
            localConstructor.newInstance(
                articles,
                posts,
                polls,
                food,
                medicine,
                recipes,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Recommended?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has the six keys in this order, whatever order the input used; null
        // lists follow the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("articles")
        this.nullableListOfRecommendedArticleAdapter.toJson(writer, value.articles)

        writer.name("posts")
        this.nullableListOfRecommendedPostsAdapter.toJson(writer, value.posts)

        writer.name("polls")
        this.nullableListOfRecommendedPostsAdapter.toJson(writer, value.polls)

        writer.name("food")
        this.nullableListOfFoodAdapter.toJson(writer, value.food)

        writer.name("medicine")
        this.nullableListOfMedicineAdapter.toJson(writer, value.medicine)

        writer.name("recipes")
        this.nullableListOfRecipesAdapter.toJson(writer, value.recipes)

        writer.endObject()
    }
}
