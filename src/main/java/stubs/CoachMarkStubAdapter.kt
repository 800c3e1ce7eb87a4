package stubs

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvovan.app.R.id as Id

/**
 * A coach mark target over some rows of a list: a see-through view (id coachmarkstub) laid over
 * the list that covers the rows asked for, whose click reaches the first of them.
 */
class CoachMarkStubAdapter private constructor(private val recyclerView: RecyclerView) {

    /**
     * The stub over rows [first]..[last] (adapter positions), or null while either is not laid out.
     * includeBelow stretches it to the last row's bottom (else its top), includeAbove to the list's top.
     */
    fun getStubView(first: Int, last: Int, includeBelow: Boolean, includeAbove: Boolean): View? {
        val top = recyclerView.findViewHolderForAdapterPosition(first)?.itemView ?: return null
        val bottom = recyclerView.findViewHolderForAdapterPosition(last)?.itemView ?: return null
        val parent = recyclerView.parent as? ViewGroup ?: return null
        parent.findViewById<View>(Id.coachmarkstub)?.let { parent.removeView(it) }
        val from = if (includeAbove) 0 else top.top
        val to = if (includeBelow) bottom.bottom else bottom.top
        val stub = View(recyclerView.context).apply {
            id = Id.coachmarkstub
            layoutParams = FrameLayout.LayoutParams(recyclerView.width, (to - from).coerceAtLeast(1))
            x = recyclerView.x
            y = recyclerView.y + from
            setOnClickListener { top.performClick() }
        }
        parent.addView(stub)
        return stub
    }

    companion object {
        fun attach(recyclerView: RecyclerView) = CoachMarkStubAdapter(recyclerView)
    }
}
