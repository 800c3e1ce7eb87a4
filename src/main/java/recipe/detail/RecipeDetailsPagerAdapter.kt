/*
 * Builds the recipe detail tabs from one bundle, which is read once in the constructor. The titles
 * array under "key_tabs" sets both the tab count and the tab labels. Position 0 gets an
 * ingredients list fragment, and every other position gets a steps list fragment. Both are built
 * from the parcelable lists under "ingredients" and "steps". Those lists may be null, and the
 * child fragments turn a null list into an empty one.
 */
package recipe.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dallenia.recipe.data.Ingredient
import com.dallenia.recipe.data.Step

class RecipeDetailsPagerAdapter(
    fragmentManager: FragmentManager,
    mBundle: Bundle
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var tabTitles = mBundle.getStringArray(KEY_TABS)
    private  var ingredients: ArrayList<Ingredient>? = mBundle.getParcelableArrayList("ingredients")
    private  var steps: ArrayList<Step>? = mBundle.getParcelableArrayList("steps")

    override fun getItem(position: Int): Fragment {
        return when (position == 0) {
            true -> {
                RecipeIngredientsFragment.newInstance(ingredients)
            }
            false -> {
                RecipeStepsFragment.newInstance(steps)
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles?.get(position) ?: ""
    }

    override fun getCount(): Int {
        return tabTitles?.size ?: 0
    }

    companion object {
        private const val KEY_TABS = "key_tabs"
    }
}
