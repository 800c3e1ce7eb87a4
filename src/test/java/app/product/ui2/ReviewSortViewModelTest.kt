/*
 * Checks how ReviewSortViewModel.bindSortSpinner filters spinner selections before they reach a
 * ReviewSortClickListener. A selection counts only after a touch on the spinner, and only when it
 * differs from the current sort. Selections are fed straight into the item-selected listener that
 * the binding installs, so no adapter or layout is needed.
 */
package app.product.ui2

import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSpinner
import org.robolectric.RuntimeEnvironment
import com.dallenia.products.v2.data.dtos.SortingOption
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReviewSortViewModelTest {

    @Test
    fun sortChoiceReachesListenerOnlyAfterTouchAndOnlyWhenItChanges() {
        val chosen = ArrayList<String?>()
        // The model starts at position 0, Newest, which is the current sort.
        val model = ReviewSortViewModel(
            0,
            listOf(SortingOption("Newest", "newest", true), SortingOption("Top rated", "rating", false)),
            object : ReviewSortViewModel.ReviewSortClickListener {
                override fun onSortSelected(sortType: String?) { chosen.add(sortType) }
            }
        )
        val spinner = AppCompatSpinner(RuntimeEnvironment.getApplication())
        ReviewSortViewModel.bindSortSpinner(spinner, model)
        val listener = spinner.onItemSelectedListener!!

        // Before the user touches the spinner, selections are ignored.
        listener.onItemSelected(spinner, null, 1, 1)
        assertEquals(emptyList<String?>(), chosen)

        val now = SystemClock.uptimeMillis()
        // A down event stands for the user's touch. After it, picking 1 sends rating, picking 1
        // again sends nothing, and picking 0 sends newest.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        listener.onItemSelected(spinner, null, 1, 1)
        // Re-picking the current sort does not notify again.
        listener.onItemSelected(spinner, null, 1, 1)
        listener.onItemSelected(spinner, null, 0, 0)
        assertEquals(listOf("rating", "newest"), chosen)
    }
}
