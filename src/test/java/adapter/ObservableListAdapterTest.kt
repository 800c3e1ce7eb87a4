/*
 * Checks that ObservableListAdapter mirrors an ObservableArrayList. Each row's layout id is its
 * view type, a view holder inflates that layout's binding, and every add, set, remove and clear on
 * the list reaches the adapter as the matching range notification. A recording observer collects
 * those notifications as strings in seen.
 */
package adapter

import android.widget.FrameLayout
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.LayoutEmailValidationInfoBinding
import base.BaseRowItem
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ObservableListAdapterTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A row that only reports a layout, which is enough to test view types without any bound data.
     */
    private class Row(private val layout: Int) : BaseRowItem() {
        override fun getLayoutId() = layout
    }

    private val rows = ObservableArrayList<BaseRowItem>()
    /**
     * The adapter is set on a RecyclerView before any row is added.
     */
    private val adapter = ObservableListAdapter(rows).also { RecyclerView(context).adapter = it }
    private val seen = mutableListOf<String>()

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { seen += "all" }
            override fun onItemRangeInserted(start: Int, count: Int) { seen += "inserted $start $count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { seen += "removed $start $count" }
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { seen += "changed $start $count" }
        })
    }

    @Test
    fun rowsAddedToTheListShowWithTheirLayoutAsViewType() {
        rows.addAll(listOf(Row(R.layout.layout_email_validation_info), Row(R.layout.toolbar)))

        assertEquals(2, adapter.itemCount)
        assertEquals(R.layout.toolbar, adapter.getItemViewType(1))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        assertTrue(holder.binding is LayoutEmailValidationInfoBinding)
    }

    @Test
    fun changesToTheListReachTheAdapter() {
        rows.add(Row(R.layout.layout_email_validation_info))
        rows.add(Row(R.layout.toolbar))
        rows[0] = Row(R.layout.toolbar)
        rows.removeAt(1)
        // Clearing the last row is reported as a removal of that range, not as a full change,
        // which is why "all" never appears.
        rows.clear()

        assertEquals(listOf("inserted 0 1", "inserted 1 1", "changed 0 1", "removed 1 1", "removed 0 1"), seen)
        assertEquals(0, adapter.itemCount)
    }
}
