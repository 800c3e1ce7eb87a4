/*
 * Checks that a cuisine row, bound through the same list adapter the screens use, shows the
 * cuisine's title and recipe count, and that tapping it starts a recipe-list screen. The show
 * helper runs the adapter's create-then-bind sequence for one row and returns the generated
 * binding. Each test casts that binding to the layout its row chose: the grid card's when the
 * first flag is true, the list row's when it is false.
 */
package app.recipe.viewmodel

import android.app.Activity
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import adapter.ObservableListAdapter
import app.databinding2.CuisineItemBinding
import app.databinding2.LandingCuisineItemBinding
import app.engine.database.recipe.model.CuisineEntity
import base.BaseRowItem
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CuisineCardItemTest {
    private val activity = Robolectric.setupActivity(Activity::class.java)

    /**
     * Only the key varies between tests; the title "Thai", type "cuisine" and subtitle "12
     * recipes" are what the assertions read back.
     */
    private fun cuisine(key: String?) = CuisineEntity(1, key, "cuisine", "Thai", null, null, "12 recipes")

    private fun show(row: BaseRowItem): ViewDataBinding {
        val adapter = ObservableListAdapter(ObservableArrayList<BaseRowItem>().apply { add(row) })
        // The parent is themed with AppTheme so theme attributes in the row layout resolve; the
        // view type comes from the row itself at position 0.
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme)), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder.binding
    }

    @Test
    fun gridCardShowsTheCuisineAndOpensItsRecipeList() {
        val binding = show(CuisineCardItem(true, cuisine("thai"))) as LandingCuisineItemBinding

        assertEquals("Thai", binding.title.text.toString())
        assertEquals("12 recipes", binding.subtitle.text.toString())
        // The click starts an activity on the shared Robolectric activity, and the key and type
        // extras come straight from the entity.
        binding.card.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("thai", intent.getStringExtra("cuisine_key"))
        assertEquals("cuisine", intent.getStringExtra("cuisine_type"))
    }

    @Test
    fun listRowShowsTheCuisineAndACuisineWithoutKeyOpensNothing() {
        val binding = show(CuisineCardItem(false, cuisine(null))) as CuisineItemBinding

        assertEquals("Thai", binding.title.text.toString())
        // Only checks that the list row gets a positive fixed width, not a specific size.
        assertTrue(binding.card.layoutParams.width > 0)
        binding.card.performClick()
        // With a null key the click must start nothing, so the next started activity is null.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
