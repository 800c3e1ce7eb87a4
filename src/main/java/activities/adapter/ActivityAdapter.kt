package activities.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import base.BaseRowItem
import com.dallenia.activities.data.entities.ActivityEntity
import com.velvovan.app.R

/** An activity row of a list; a tap hands the activity to its listener. */
class ActivityAdapter(val fragment: Fragment, val listener: AdapterListener, val activityEntity: ActivityEntity) : BaseRowItem() {

    interface AdapterListener {
        fun onActivityClick(activityEntity: ActivityEntity, context: Context, categoryName: String, itemId: String)
    }

    override fun getLayoutId(): Int = R.layout.row_activity

    fun onClick(context: Context) =
        listener.onActivityClick(activityEntity, context, activityEntity.categoryName ?: "", activityEntity.id.toString())
}
