/*
 * Binds an order summary row and checks its subtotal, delivery and total texts. It covers the
 * first bind, a later change of shipping method and a shipping method with no price. Each test
 * builds the row, creates and binds its holder through the observable list adapter, then reads the
 * data-bound text views.
 */
package app.cart.row

import android.app.Activity
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import adapter.ObservableListAdapter
import androidx.databinding.ObservableArrayList
import app.databinding7.OrderSummaryBinding
import base.BaseRowItem
import com.dallenia.ecommerce.cart.data.models.Currency
import com.dallenia.ecommerce.cart.data.models.Totals
import com.dallenia.ecommerce.order.data.models.ShippingMethod
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderSummaryRowTest {
    private val context = ContextThemeWrapper(Robolectric.setupActivity(Activity::class.java), R.style.AppTheme)

    @Test
    fun theSummaryShowsSubtotalDeliveryAndTotalAndFollowsTheShippingPicked() {
        // Subtotal 100 plus shipping 20 gives a total of 120, each shown after the currency symbol
        // and a space.
        val row = OrderSummaryRow(context, Currency("IDR", "Rp"), Totals("100", "100"), ShippingMethod(1, "Regular", "20"))
        val adapter = ObservableListAdapter(ObservableArrayList<BaseRowItem>().apply { add(row) })
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val binding = holder.binding as OrderSummaryBinding

        assertEquals("Rp 100", binding.txtValueSubTotal.text.toString())
        assertEquals("Rp 20", binding.txtValueDelivery.text.toString())
        assertEquals("Rp 120", binding.txtValueTotal.text.toString())

        // Switching to shipping at 50 keeps the subtotal, so once pending bindings run the total
        // is 100 + 50 = 150.
        row.updateShipping(ShippingMethod(2, "Express", "50"))
        binding.executePendingBindings()
        assertEquals("Rp 50", binding.txtValueDelivery.text.toString())
        assertEquals("Rp 150", binding.txtValueTotal.text.toString())
    }

    @Test
    fun aShippingMethodWithNoPriceAddsNothingToTheTotal() {
        // A null shipping price adds nothing, so the total stays at the subtotal of 100.
        val row = OrderSummaryRow(context, Currency("IDR", "Rp"), Totals("100", "100"), ShippingMethod(3, "Pickup", null))
        val adapter = ObservableListAdapter(ObservableArrayList<BaseRowItem>().apply { add(row) })
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Rp 100", (holder.binding as OrderSummaryBinding).txtValueTotal.text.toString())
    }
}
