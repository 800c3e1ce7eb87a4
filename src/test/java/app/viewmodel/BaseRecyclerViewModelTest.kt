/*
 * Drives BaseRecyclerViewModel through its paging cycle under Robolectric: showLoading, then rows
 * added, then onContentShown or onError. After each step it checks the item count, page count,
 * load-more flag and the visibility fields. JUnit builds a new test class for each test, so every
 * test starts from a fresh view model.
 */
package app.viewmodel

import android.view.View
import app.items.LoadingItem
import base.BaseRowItem
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseRecyclerViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val viewModel = BaseRecyclerViewModel(context, null)

    /**
     * A row with no behaviour of its own, so the assertions compare rows only by identity and
     * position.
     */
    private class Row : BaseRowItem()

    @Test
    fun theLoadingRowStandsWhileAPageLoadsAndItsRowsReplaceIt() {
        val first = Row()
        // The layout passed in is the one the view model reports, so the loading row matches
        // whatever getLoadingLayout returns.
        viewModel.showLoading(viewModel.getLoadingLayout())
        assertTrue(viewModel.getItem(0) is LoadingItem)
        assertTrue(viewModel.isLoading())
        assertFalse(viewModel.canLoadMore())

        viewModel.addItem(first)
        viewModel.addItem(Row())
        // onContentShown ends the page and must follow the addItem calls. The loading row is gone
        // afterwards, so the count below is 2, not 3, and one page is counted.
        viewModel.onContentShown()

        assertEquals(2, viewModel.getItemCount())
        assertEquals(first, viewModel.getItem(0))
        assertEquals(1, viewModel.getPageCount())
        assertTrue(viewModel.canLoadMore())
        assertEquals(View.GONE, viewModel.stateVisibility.get())
    }

    @Test
    fun anEmptyPageShowsTheEmptyState() {
        // Set before the page ends, since the assertion below reads this message through
        // errorViewModel after an empty onContentShown.
        viewModel.setEmptyStateConfig(BaseRecyclerViewModel.Config.Builder().setMessage(R.string.list_load_more).build())
        viewModel.showLoading(viewModel.getLoadingLayout())
        viewModel.onContentShown()

        assertEquals(0, viewModel.getItemCount())
        assertTrue(viewModel.isContentEmpty())
        assertEquals(View.VISIBLE, viewModel.stateVisibility.get())
        assertEquals(context.getString(R.string.list_load_more), viewModel.errorViewModel.message.get())
    }

    @Test
    fun aReloadWithRowsAfterAnEmptyPageShowsTheListAgain() {
        viewModel.showLoading(viewModel.getLoadingLayout())
        viewModel.onContentShown()
        assertEquals(View.GONE, viewModel.getContentVisibility().get())

        // reloadData comes before the next showLoading, so the second page starts over; the list
        // shows again once a page ends with a row.
        viewModel.reloadData()
        viewModel.showLoading(viewModel.getLoadingLayout())
        viewModel.addItem(Row())
        viewModel.onContentShown()

        assertEquals(View.VISIBLE, viewModel.getContentVisibility().get())
        assertEquals(View.GONE, viewModel.stateVisibility.get())
    }

    @Test
    fun aFailedPageIsAskedForAgain() {
        viewModel.showLoading(viewModel.getLoadingLayout())
        // onError with no rows counts no page and leaves canLoadMore true, so the same page can be
        // asked for again.
        viewModel.onError()

        assertEquals(0, viewModel.getItemCount())
        assertEquals(0, viewModel.getPageCount())
        assertTrue(viewModel.canLoadMore())
    }
}
