/*
 * Finds the activities screen's views once, when the binding is built over the inflated root, and
 * keeps them as fields for the screen to fill, show or hide. The app bar's views are grouped in
 * AppBar, and the error area gets a data binding of its own.
 */
package activities.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import app.ui.binding.HandBinding
import com.google.android.material.tabs.TabLayout
import com.velvovan.app.R
import error.ErrorLayoutBinding

/** The activities screen (activity_activities): its app bar, filter tabs, progress and error state (views by id). */
class ActivitiesBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {

    /** The app bar's views: search bar, title and the buttons the screen shows or hides. */
    class AppBar(root: View) {
        /**
         * Each lookup runs once, at construction. An id missing from the layout makes the non-null
         * field throw there, not at first use.
         */
        val toolbar: Toolbar = root.findViewById(R.id.toolbar)
        val imgExtra: AppCompatImageView = root.findViewById(R.id.img_extra)
        val etSearch: AppCompatEditText = root.findViewById(R.id.et_search)
        val btnBack: AppCompatImageView = root.findViewById(R.id.back)
        val groupSearchBar: View = root.findViewById(R.id.group_search_bar)
        val btnDone: View = root.findViewById(R.id.btn_done)
        val groupCancel: View = root.findViewById(R.id.group_cancel)
        val groupClear: View = root.findViewById(R.id.group_clear)
        val imgLogo: View = root.findViewById(R.id.img_logo)
        val title: AppCompatTextView = root.findViewById(R.id.title)
    }

    /**
     * AppBar searches the same root as the other fields, so its ids are matched across the whole
     * screen.
     */
    val appBarLayout = AppBar(root)

    /**
     * The !! makes a null result from bind throw while the binding is being built.
     */
    val includeError: ErrorLayoutBinding = DataBindingUtil.bind(root.findViewById(R.id.error_container))!!

    val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)

    val progress: ProgressBar = root.findViewById(R.id.progress)
}
