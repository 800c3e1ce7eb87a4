/*
 * Covers the recipe rows built from a landing recipe entity and the tracker recipe card that nests
 * its own list. Each row goes through the shared show helper, which runs the adapter's create and
 * bind steps for one item and returns the binding for the row's chosen layout. The list card's
 * layout depends on the type string it is given. The tracker card's inner RecyclerView must be
 * measured and laid out by hand before it has children to inspect.
 */
package app.recipe.viewmodel

import android.app.Activity
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import adapter.ObservableListAdapter
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import app.databinding.RecyclerBaseBinding2
import app.databinding2.ChoosableRecipeBinding
import app.databinding2.RecipeCardBinding
import app.engine.database.recipe.model.LandingRecipeEntity
import app.engine.database.recipe.model.TagsEntity
import app.tracker.cards.RecipeCardViewModel
import base.BaseRowItem
import com.dallenia.recipe.data.Recipes
import com.bumptech.glide.Glide
import com.dallenia.recipe.ui.RecipeDetailsActivity
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.texts

@RunWith(RobolectricTestRunner::class)
class RecipeRowsTest {
    private val activity = Robolectric.setupActivity(Activity::class.java)

    /**
     * Both tags have labels, so the subtitle is built from two parts.
     */
    private val recipe = LandingRecipeEntity(
        0, "101", "Chicken porridge", null, null, null, true, null,
        listOf(TagsEntity(label = "Malaysian", key = "11", type = "cuisine"), TagsEntity(label = "8+ months", key = "8m", type = "age")),
        null, null, "NA"
    )

    private fun show(row: BaseRowItem): ViewDataBinding {
        val adapter = ObservableListAdapter(ObservableArrayList<BaseRowItem>().apply { add(row) })
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme)), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder.binding
    }

    @Test
    fun bigCardShowsTheRecipeWithItsTagsAndOpensItsDetails() {
        val binding = show(RecipeTypeTwoBigViewModel(recipe)) as RecipeCardBinding

        assertEquals("Chicken porridge", binding.titleText.text.toString())
        // Each tag label is followed by a space and tags are separated by a bullet, so two tags
        // give "Malaysian • 8+ months " with a trailing space.
        assertEquals("Malaysian \u2022 8+ months ", binding.subtitleText.text.toString())
        binding.cardView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RecipeDetailsActivity::class.java.name, intent.component!!.className)
        // The details screen receives the whole entity as a parcelable under "recipe data", and
        // its id must survive the round trip.
        assertEquals("101", intent.getParcelableExtra<LandingRecipeEntity>("recipe data")!!.id)
    }

    @Test
    fun listCardLayoutFollowsTheRecipeTypeAndShowsTheBookmark() {
        val glide = Glide.with(activity)
        // "recipe_1" selects layout type one, "recipe_3" selects type three, and a null type falls
        // back to type two.
        assertEquals(R.layout.row_recipe_type_one, RecipeTypeTwoViewModel(recipe, "recipe_1", glide).getLayoutId())
        assertEquals(R.layout.row_recipe_type_three, RecipeTypeTwoViewModel(recipe, "recipe_3", glide).getLayoutId())
        assertEquals(R.layout.row_recipe_type_two, RecipeTypeTwoViewModel(recipe, null, glide).getLayoutId())

        val binding = show(RecipeTypeTwoViewModel(recipe, "recipe_1", glide)) as ChoosableRecipeBinding
        assertEquals("Chicken porridge", binding.title.text.toString())
        // The bookmark checkbox is expected to be checked for this recipe.
        assertEquals(true, binding.checkBox.isChecked)
    }

    @Test
    fun aTrackerRecipeCardWithOneRecipeShowsItsBigCard() {
        val one = Recipes().apply { id = "101"; label = "Chicken porridge" }
        val binding = show(RecipeCardViewModel(arrayListOf(one))) as RecyclerBaseBinding2
        val list = binding.recyclerView
        // The width is exactly 1000 px; a height spec of 0 is UNSPECIFIED with size 0, so the list
        // may grow to fit its content.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1000, 1000)
        // One recipe yields exactly one child row, and that row's text views include the label.
        assertEquals(1, list.childCount)
        assertTrue(texts(list.getChildAt(0)).contains("Chicken porridge"))
    }

    @Test
    fun aRecycledTrackerRecipeCardShowsTheRecipesOfTheCardBoundToIt() {
        val porridge = RecipeCardViewModel(arrayListOf(Recipes().apply { id = "101"; label = "Chicken porridge" }))
        val soup = RecipeCardViewModel(arrayListOf(Recipes().apply { id = "102"; label = "Fish soup" }))
        val adapter = ObservableListAdapter(ObservableArrayList<BaseRowItem>().apply { add(porridge); add(soup) })
        // A single holder is reused for all three binds, the way a RecyclerView recycles a row
        // that has scrolled off.
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme)), adapter.getItemViewType(0))
        // The row scrolls away, shows the other card, then comes back to the first.
        listOf(0, 1, 0).forEach { adapter.onBindViewHolder(holder, it) }
        val list = (holder.binding as RecyclerBaseBinding2).recyclerView
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1000, 1000)
        // After position 0 is bound again, the nested list must show the first card's recipe
        // rather than keep the soup from position 1.
        assertTrue(texts(list.getChildAt(0)).contains("Chicken porridge"))
    }
}
