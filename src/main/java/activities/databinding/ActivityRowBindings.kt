package activities.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import activities.adapter.ActivityRow
import app.ui.binding.HandBinding
import com.velvovan.app.R
import items.CategorySelectedEvent

/** An activity row (row_activity): its name and the badge of the chosen filter's permission (views by id). */
class ActivityRowBinding(component: DataBindingComponent?, root: View) :
    HandBinding<ActivityRow>(component, root, ActivityRow::class.java) {

    private val name: AppCompatTextView = root.findViewById(R.id.name)
    private val badge: AppCompatImageView = root.findViewById(R.id.badge)

    override fun bind(row: ActivityRow) {
        name.text = row.activityEntity.name
        val icon = row.permission?.badge ?: 0
        if (icon != 0) badge.setImageResource(icon) else badge.setImageDrawable(null)
        root.setOnClickListener { row.onClick(it.context) }
    }
}

/** A category row (row_activity_category): its name, checked while it is the one shown (views by id). */
class ActivityCategoryRowBinding(component: DataBindingComponent?, root: View) :
    HandBinding<CategorySelectedEvent>(component, root, CategorySelectedEvent::class.java) {

    private val name: AppCompatTextView = root.findViewById(R.id.name)

    override fun bind(row: CategorySelectedEvent) {
        name.text = row.categoryEntity?.name
        root.isSelected = row.categoryEntity?.isSelected == true
        root.setOnClickListener { row.onClick() }
    }
}
