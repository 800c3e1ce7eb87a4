/*
 * Binds a recipe-of-the-day row through the list adapter and checks its title, tag line, card
 * width and the details screen its tap opens. The row model gets the host activity and a dimension
 * resource id. The test expects the card's layout width to equal that dimension truncated to an
 * int, so a row built with another dimension gets another width.
 */
package app.recipe.viewmodel

import android.app.Activity
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import adapter.ObservableListAdapter
import androidx.databinding.ObservableArrayList
import app.databinding.RecipeOfTheDayBinding
import app.engine.database.recipe.model.LandingRecipeEntity
import app.engine.database.recipe.model.TagsEntity
import com.dallenia.recipe.ui.RecipeDetailsActivity
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecipeOfTheDayRowTest {
    @Test
    fun aRecipeOfTheDayShowsItsTitleAndTagsAndOpensTheRecipe() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Two tags are given, but only the first label followed by a space is checked, so what
        // comes after it is not pinned here.
        val recipe = LandingRecipeEntity(1L, "r7", "Dal", null, null, null, false, listOf("a.png"),
            listOf(TagsEntity("Quick", "quick", "time"), TagsEntity("Veg", "veg", "diet")), null, "popular", "1")
        val rows = ObservableArrayList<RecipeTypeTwoOfTheDayViewModel>().apply {
            add(RecipeTypeTwoOfTheDayViewModel(host, recipe, R.dimen.tracker_recipe_of_the_day_small_card_width))
        }
        val adapter = ObservableListAdapter(rows)
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(host, R.style.AppTheme)), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val binding = holder.binding as RecipeOfTheDayBinding
        assertEquals("Dal", binding.title.text.toString())
        assertTrue(binding.tags.text.toString().startsWith("Quick "))
        assertEquals(host.resources.getDimension(R.dimen.tracker_recipe_of_the_day_small_card_width).toInt(), binding.card.layoutParams.width)

        // The click must start RecipeDetailsActivity on the same host activity that was passed to
        // the model.
        binding.card.performClick()
        assertEquals(RecipeDetailsActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
