package viewext

import android.view.View
import android.view.ViewGroup

/** Sets the same top and bottom margin. */
fun View.setVerticalMargin(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = margin
    params.bottomMargin = margin
    layoutParams = params
}
