/*
 * Binds an ActivityItemViewModel into an activity's page: the title, the category and, for each of
 * three included permission blocks, a name, description, title and badge. The view model is set as
 * the viewModel variable through setViewModel. bind copies the current values into the views, and
 * watched names the observables among them.
 */
package activities.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import app.activity.permission.ActivityItemViewModel
import app.ui.binding.HandBinding
import com.velvovan.app.R

/** An activity's page (fragment_activity_detail) over ActivityItemViewModel: its name, category and three permissions. */
class FragmentActivityDetailBinding(component: DataBindingComponent?, root: View) :
    HandBinding<ActivityItemViewModel>(component, root, ActivityItemViewModel::class.java) {

    val toolbar: Toolbar = root.findViewById(R.id.toolbar)

    val baseContainer: View? = root.findViewById(R.id.base_container)

    private val title: AppCompatTextView = root.findViewById(R.id.title)
    private val category: AppCompatTextView = root.findViewById(R.id.category)
    /**
     * The three blocks share child ids, so each list below looks them up inside one block. Index i
     * in names, descriptions, titles and icons is block i.
     */
    private val permissions = listOf(R.id.permission1, R.id.permission2, R.id.permission3).map { root.findViewById<View>(it) }
    private val names = permissions.map { it.findViewById<AppCompatTextView>(R.id.permission_name) }
    private val descriptions = permissions.map { it.findViewById<AppCompatTextView>(R.id.permission_description) }
    private val titles = permissions.map { it.findViewById<AppCompatTextView>(R.id.permission_title) }
    private val icons = permissions.map { it.findViewById<AppCompatImageView>(R.id.permission_badge) }

    /**
     * A null view model leaves the bound variable as it was.
     */
    fun setViewModel(viewModel: ActivityItemViewModel?) {
        viewModel?.let { setVariable(app.ids.BR.viewModel, it) }
    }

    override fun bind(row: ActivityItemViewModel) {
        title.text = row.title.get()
        category.text = row.category.get()
        // forEachIndexed fills blocks 0, 1 and 2 in order. Each source list has exactly three
        // entries, one for each block.
        listOf(row.permission1Name, row.permission2Name, row.permission3Name).forEachIndexed { i, s -> names[i].text = s }
        listOf(row.permission1Description, row.permission2Description, row.permission3Description).forEachIndexed { i, s -> descriptions[i].text = s }
        // The third block's title slot takes the subtitle, not a third permission title.
        listOf(row.permission1Title, row.permission2Title, row.subtitle).forEachIndexed { i, s -> titles[i].text = s }
        // The icons are observables, read when bind runs. A null drawable clears the badge image.
        listOf(row.firstIcon, row.secondIcon, row.thirdIcon).forEachIndexed { i, f -> icons[i].setImageDrawable(f.get()) }
    }

    override fun watched(row: ActivityItemViewModel): List<Observable> = listOf(row.title, row.category, row.firstIcon, row.secondIcon, row.thirdIcon)
}
