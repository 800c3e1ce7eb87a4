/*
 * Looks up the walk-through sheet's pager and its page indicator once, when the binding is built.
 */
package order.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.viewpager.widget.ViewPager
import app.ui.binding.HandBinding
import com.rd.PageIndicatorView
import com.velvovan.app.R

/** The kick counter walk-through sheet (fragment_walk_through_bottom_sheet): its pages and their dots. */
class FragmentWalkThroughBottomSheetBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    /**
     * Both lookups run against root at construction, so construction fails if the layout lacks
     * either id.
     */
    val viewPager: ViewPager = root.findViewById(R.id.view_pager)
    val pageIndicator: PageIndicatorView = root.findViewById(R.id.page_indicator)
}
