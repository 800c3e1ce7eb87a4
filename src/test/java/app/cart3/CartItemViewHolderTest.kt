/*
 * Binds one cart line and checks its name, discount text, prices and stock marking. It also checks
 * how increment, decrement and remove taps reach a cart listener or show a toast. The listener
 * records each call as a string, so a test compares the whole ordered sequence of calls. The list
 * belongs to the test instance, so each test starts with it empty. show builds a line and returns
 * its binding, and one test calls it twice.
 */
package app.cart3

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import adapter.ObservableListAdapter
import androidx.databinding.ObservableArrayList
import app.cart.CartListener
import app.databinding7.CartItemQuantityBinding
import base.BaseRowItem
import com.dallenia.ecommerce.cart.data.models.CartItems
import com.dallenia.ecommerce.cart.data.models.Currency
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CartItemViewHolderTest {
    private val context = ContextThemeWrapper(Robolectric.setupActivity(Activity::class.java), R.style.AppTheme)
    private val updates = mutableListOf<String>()
    private val listener = object : CartListener {
        override fun onCartUpdated(bmGuId: String, cartItems: CartItems, isMyInventory: Boolean, appCurrency: Currency?) {
            // Records the quantity sent and its direction: isMyInventory true is written as down,
            // false as up.
            updates += "$bmGuId ${if (isMyInventory) "down" else "up"}"
        }
        // Records the quantity passed with a removal.
        override fun onItemQuantityChanged(cartItem: CartItems, quantity: Int) { updates += "remove at $quantity" }
    }

    private fun show(quantity: Int, max: Int, stock: String = "instock", currency: Currency? = Currency("THB", "฿")): CartItemQuantityBinding {
        val item = CartItems(id = 7, name = "Baby lotion", quantity = CartItems.Quantity(quantity, max),
            salePrice = "199", regularPrice = "250", discount = "15", stockStatus = stock)
        // The last argument is 3, and the remove tap in the first test is recorded as remove at 3.
        val rows = ObservableArrayList<BaseRowItem>().apply { add(CartItemViewHolder(true, currency, item, listener, 3)) }
        val adapter = ObservableListAdapter(rows)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder.binding as CartItemQuantityBinding
    }

    @Test
    fun aCartLineShowsItsProductAndChangesItsQuantityWithinTheLimits() {
        val binding = show(quantity = 1, max = 2)
        assertEquals("Baby lotion", binding.itemNameView.text.toString())
        assertEquals("15% " + context.getString(R.string.cart_offer), binding.discountView.text.toString())
        assertEquals("1", binding.buttonAction.text.toString())
        assertEquals(View.GONE, binding.leftContainer.visibility)

        // At quantity 1 of max 2, increment records 2 up, while decrement at 1 records nothing and
        // shows one toast instead.
        binding.imageIncrement.performClick()
        binding.imageDecrement.performClick()
        assertEquals(1, ShadowToast.shownToastCount())
        binding.imgRemove.performClick()
        assertEquals(listOf("2 up", "remove at 3"), updates)

        // A new line already at its max of 2: increment records nothing and shows a second toast,
        // while decrement records 1 down.
        val full = show(quantity = 2, max = 2)
        full.imageIncrement.performClick()
        full.imageDecrement.performClick()
        assertEquals(listOf("2 up", "remove at 3", "1 down"), updates)
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun aLineWithNoCurrencyShowsItsPricesWithoutASymbol() {
        // A null currency leaves both prices as bare numbers.
        val binding = show(quantity = 1, max = 2, currency = null)
        assertEquals("199", binding.salePriceView.text.toString())
        assertEquals("250", binding.oldPriceView.text.toString())
    }

    @Test
    fun anOutOfStockLineIsMarkedAndIgnoresQuantityTaps() {
        // Out of stock with max -1: the left container shows and neither quantity tap records a
        // call.
        val binding = show(quantity = 1, max = -1, stock = "outofstock")
        assertEquals(View.VISIBLE, binding.leftContainer.visibility)
        binding.imageIncrement.performClick()
        binding.imageDecrement.performClick()
        assertTrue(updates.isEmpty())
    }
}
