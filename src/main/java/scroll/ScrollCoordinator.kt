package scroll

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Lets lists inside a bottom sheet scroll without dragging the sheet: while a finger is on a list
 * that can still scroll up, the sheet can't be dragged; at the list's top the sheet drags again.
 * [dismissWithAnimation] is the sheet dialog's setting, kept for whoever hides the sheet.
 */
class ScrollCoordinator(
    private val parent: CoordinatorLayout?,
    private val behavior: BottomSheetBehavior<*>,
    val dismissWithAnimation: Boolean
) {
    private val recyclers = mutableListOf<RecyclerView>()

    fun addRecycler(recycler: RecyclerView?) {
        recycler?.let { recyclers.add(it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attach() {
        recyclers.forEach { recycler ->
            recycler.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    behavior.isDraggable = e.actionMasked == MotionEvent.ACTION_UP || !rv.canScrollVertically(-1)
                    return false
                }
            })
        }
        parent?.requestLayout()
    }
}
