/*
 * Checks the row model's tag text, its cap on property chips and its click target. The recipe
 * helper builds a recipe with the given tag labels and N properties named p1 to pN.
 */
package app.recipe.viewmodel

import android.app.Activity
import app.engine.database.recipe.model.LandingRecipeEntity
import app.engine.database.recipe.model.PropertyEntity
import app.engine.database.recipe.model.TagsEntity
import com.bumptech.glide.Glide
import com.nex3z.flowlayout.FlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecipeTypeTwoViewModel2Test {
    private val activity = Robolectric.setupActivity(Activity::class.java)

    private fun recipe(tags: List<String>, properties: Int) = LandingRecipeEntity(
        1, "42", "Porridge", null, null, null, true, null, tags.map { TagsEntity(label = it) },
        (1..properties).map { PropertyEntity("p$it", "Prop $it", null) }, null, null
    )

    @Test
    fun aRecipeRowJoinsItsTagsShowsAtMostThreePropertiesAndOpensTheRecipe() {
        val model = RecipeTypeTwoViewModel2(recipe(listOf("Vegan", "Quick"), 4), Glide.with(activity))
        // The tags "Vegan" and "Quick" become "Vegan • Quick ": each label gets a trailing space,
        // and a bullet sits between them.
        assertEquals("Vegan \u2022 Quick ", model.tagsText.get())
        assertTrue(model.selected.get())

        val flow = FlowLayout(activity)
        RecipeTypeTwoViewModel2.bindProperties(flow, model)
        // Four properties are supplied, but only three chips are added to the flow layout.
        assertEquals(3, flow.childCount)

        model.onClick(flow)
        // Tapping the flow layout must start an activity that carries the recipe's id "42" under
        // "recipe_id".
        assertEquals("42", shadowOf(activity).nextStartedActivity.getStringExtra("recipe_id"))
    }
}
