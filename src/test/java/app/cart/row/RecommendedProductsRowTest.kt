/*
 * Binds a recommended products row twice and checks that its inner list holds 11 items rather than
 * a doubled count. It also checks that the list's first item binds as a product card.
 */
package app.cart.row

import android.app.Activity
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import adapter.ObservableListAdapter
import androidx.databinding.ObservableArrayList
import app.databinding7.ProductCardBinding
import app.databinding7.RecyclerSectionBinding
import base.BaseRowItem
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecommendedProductsRowTest {
    private val context = ContextThemeWrapper(Robolectric.setupActivity(Activity::class.java), R.style.AppTheme)

    @Test
    fun theRowFillsItsListOnceWithProductCards() {
        val row = RecommendedProductsRow()
        val adapter = ObservableListAdapter(ObservableArrayList<BaseRowItem>().apply { add(row) })
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // A second bind of the same holder must not add the products again, so the count below is
        // still 11.
        adapter.onBindViewHolder(holder, 0)

        val list = (holder.binding as RecyclerSectionBinding).recyclerView.adapter!!
        assertEquals(11, list.itemCount)
        val card = list.onCreateViewHolder(FrameLayout(context), list.getItemViewType(0))
        list.onBindViewHolder(card, 0)
        // The inner holder is cast to the observable list adapter's binding holder to reach its
        // binding.
        assertTrue((card as ObservableListAdapter.BindingHolder).binding is ProductCardBinding)
    }
}
