package app.base2

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import base.BaseRowItem
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseRecyclerFragmentTest {

    private class Row : BaseRowItem() {
        override fun getLayoutId() = R.layout.row_list_loading
    }

    /** Gives [rowsPerPage] rows for each page asked for. */
    class ListFragment(private val rowsPerPage: Int) : BaseRecyclerFragment() {
        var pagesAsked = 0

        override fun loadData() {
            pagesAsked++
            baseRecyclerViewModel.showLoading(baseRecyclerViewModel.getLoadingLayout())
            repeat(rowsPerPage) { addItem(Row()) }
            showContent()
        }

        override fun onClick(v: View?) {}
    }

    private fun start(fragment: ListFragment): ListFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun reachingTheEndOfTheListAsksForTheNextPage() {
        val fragment = start(ListFragment(20))
        assertEquals(20, fragment.binding.recyclerView.adapter!!.itemCount)

        fragment.binding.recyclerView.scrollBy(0, 100_000)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, fragment.pagesAsked)
        assertEquals(2, fragment.getPageCount())
        assertEquals(40, fragment.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun anEmptyListShowsTheEmptyStateAndAFailureTheErrorState() {
        val fragment = start(ListFragment(0))
        fragment.binding.executePendingBindings()
        val retry = fragment.binding.retryLayout
        assertEquals(View.VISIBLE, retry.root.visibility)
        assertEquals(fragment.getString(R.string.recycler_label_no_result), retry.txtError.text.toString())

        fragment.showError(Throwable())
        fragment.binding.executePendingBindings()
        assertEquals(View.VISIBLE, retry.root.visibility)
        assertEquals(View.GONE, fragment.binding.swipeRefreshLayout.visibility)
    }
}
