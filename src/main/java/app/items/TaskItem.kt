/*
 * Backs one task row in the points task list. The task's points are copied once into an observable
 * string at construction. The icon loads through the shared Glide request manager, and a click
 * hands the task to the list fragment's listener.
 */
package app.items

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import base.BaseRowItem
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.layout as LayoutRes
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.velvovan.rewards.data.dtos.Task
import com.velvovan.rewards.ui.RewardTaskListFragment

class TaskItem(
        val mTask: Task,
        private val onTaskSelectedListener: RewardTaskListFragment.TaskClickListener,
        val requestManager: RequestManager
) : BaseRowItem() {

    val points = ObservableField<String>()

    companion object {
        @JvmStatic
        @BindingAdapter("task_icon")
        fun bindIcon(view: ImageView, model: TaskItem) {
            // The icon is fit-centred, with a grey circle shown while loading and when loading
            // fails.
            model.requestManager.load(model.mTask.image)
                    .apply(RequestOptions.fitCenterTransform().placeholder(DrawableRes.circle_bg_gray)
                            .error(DrawableRes.circle_bg_gray))
                    .into(view)
        }
    }

    override fun getLayoutId() = LayoutRes.row_points

    init {
        // Set only here, so later changes to mTask.points do not reach the bound view.
        points.set(mTask.points)
    }

    fun onItemClick(view:View) {
        onTaskSelectedListener.onTaskClicked(mTask)
    }
}
