/*
 * Checks that the holder objects' resource id constants point at the resources their names say. It
 * asks the app's Resources for each id's entry name, type name or contents, so an id pointing at a
 * different resource fails by name.
 */
package app.resources

import app.recipe.ArrayResourceIds
import app.recipe.MenuResourceIds
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.cart.DrawableIds

@RunWith(RobolectricTestRunner::class)
class PinnedIdsTest {
    @Test
    fun holderIdsResolveToTheResourcesTheyName() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals("placeholder_square", res.getResourceEntryName(DrawableResources.placeholder_square))
        assertEquals("ic_location_pin", res.getResourceEntryName(DrawableIds.ic_location_pin))
        // The type and entry names are joined so the menu id can be compared against
        // "menu/recipe_menu" in one assertion.
        assertEquals("menu/recipe_menu", res.getResourceTypeName(MenuResourceIds.recipe_menu) + "/" +
                res.getResourceEntryName(MenuResourceIds.recipe_menu))
        assertArrayEquals(arrayOf("Ingredients", "Steps"), res.getStringArray(ArrayResourceIds.recipe_detail_pager_array))
    }
}
