/*
 * Checks that FoodMapper.toFoodEntity turns each FoodPermission status into a badge drawable, with
 * "CAUTIOUS" in upper case mapping like the lower-case statuses. An unknown status keeps the badge
 * it was given. The entity's shareUrl here is the share message, and once shareMessage is null
 * resolveShareLink yields an empty string.
 */
package food

import com.dallenia.food.data.models.Food
import com.dallenia.food.data.models.FoodPermission
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FoodMapperTest {

    @Test
    fun permissionsGetTheirBadgeAndShareLinkFallsBackToMessage() {
        // The four known statuses come in the order of the expected drawables, and the fifth,
        // unknown one carries badge 5, which must come through unchanged.
        val permissions = listOf(
            FoodPermission("Pregnant", "pregnant", "CAUTIOUS"),
            FoodPermission("Baby", "baby", "not_allowed"),
            FoodPermission("Toddler", "toddler", "little_allowed"),
            FoodPermission("Mum", "mum", "allowed"),
            FoodPermission("Other", "other", "unknown", badge = 5)
        )
        val food = Food(3, "Papaya", null, "Share this", null, null, null, null, 1, "Fruit", permissions)

        // Badges are compared by resource id, so the list below depends on the mapper choosing
        // R.drawable ids per status.
        val entity = FoodMapper.toFoodEntity(food)

        assertEquals(
            listOf(R.drawable.ic_cautious, R.drawable.ic_not_allowed, R.drawable.ic_little_allowed, R.drawable.ic_allowed, 5),
            entity.permissions!!.map { it.badge }
        )
        assertEquals("Share this", entity.shareUrl)
        assertEquals("", FoodMapper.resolveShareLink(food.copy(shareMessage = null)))
    }
}
