/*
 * A list row model for an activity category, drawn from row_activity_category; onClick passes its
 * position, category and activities to the listener.
 */
package items

import base.BaseRowItem
import com.dallenia.activities.data.entities.ActivityEntity
import com.dallenia.activities.data.entities.CategoryEntity
import com.velvovan.app.R

/** A category row of the activities screen; a tap hands the category to its listener. */
class CategorySelectedEvent(
    val position: Int,
    val categoryEntity: CategoryEntity?,
    val activities: ArrayList<ActivityEntity?>?,
    val listener: CategorySelectionListener
) : BaseRowItem() {

    interface CategorySelectionListener {
        fun showCategory(position: Int, categoryEntity: CategoryEntity, listActivityEntity: ArrayList<ActivityEntity>)
    }

    override fun getLayoutId(): Int = R.layout.row_activity_category

    fun onClick() {
        // A null category makes the tap do nothing; null activities give an empty list, and null
        // entries are dropped, so [a, null, b] becomes [a, b].
        categoryEntity?.let { listener.showCategory(position, it, ArrayList(activities?.filterNotNull() ?: emptyList())) }
    }
}
