package activities.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import base.BaseRowItem
import com.dallenia.activities.data.entities.ActivityEntity
import com.velvovan.app.R

/** An activity row of a list, showing the permission of the filter (type) chosen; a tap hands the activity to its listener. */
class ActivityRow(val fragment: Fragment, val listener: ClickListener, val activityEntity: ActivityEntity, val type: String = "") : BaseRowItem() {

    interface ClickListener {
        fun onActivityClick(activityEntity: ActivityEntity, context: Context, categoryName: String, itemId: String)
    }

    override fun getLayoutId(): Int = R.layout.row_activity

    /** The permission whose key is the filter's, else the first. */
    val permission get() = activityEntity.permissionEntities?.let { all -> all.firstOrNull { it?.key == type } ?: all.firstOrNull() }

    fun onClick(context: Context) =
        listener.onActivityClick(activityEntity, context, activityEntity.categoryName ?: "", activityEntity.id.toString())
}
