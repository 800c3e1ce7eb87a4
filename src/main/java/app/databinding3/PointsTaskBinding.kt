/*
 * On each bind call, fills a points task row: each view is looked up by id under root, the task's
 * label and short description and the row's current points value are written, and taps on the
 * whole row go to the item.
 */
package app.databinding3

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.items.TaskItem
import app.ui.binding.HandBinding
import com.velvovan.app.R

/** A points task (row_points): its icon, title, description and points; a tap opens the task. */
class PointsTaskBinding(component: DataBindingComponent?, root: View) : HandBinding<TaskItem>(component, root, TaskItem::class.java) {
    override fun bind(row: TaskItem) {
        TaskItem.bindIcon(root.findViewById(R.id.img_task), row)
        root.findViewById<TextView>(R.id.txt_title).text = row.mTask.label
        root.findViewById<TextView>(R.id.txt_desc).text = row.mTask.shortDesc
        root.findViewById<TextView>(R.id.txt_points).text = row.points.get()
        root.setOnClickListener(row::onItemClick)
    }
}
