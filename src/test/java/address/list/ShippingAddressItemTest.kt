/*
 * Binds a title row, a default address, a non-default address and an add row through a real
 * ObservableListAdapter. It then checks the text each address shows and which listener calls its
 * clicks make. A recording ShippingActionListener writes each call with its address id, so the
 * clicks can be compared as an ordered list.
 */
package address.list

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import adapter.ObservableListAdapter
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import app.databinding7.ActionItemBinding
import app.databinding7.AddressItemBinding
import app.databinding7.TextBindingImpl
import app.ecommerce.address.ShippingActionListener
import base.BaseRowItem
import com.dallenia.ecommerce.address.models.ShippingDetails
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShippingAddressItemTest {
    /**
     * Wraps a started activity in the app theme, so the rows are inflated with that theme.
     */
    private val context = ContextThemeWrapper(Robolectric.setupActivity(Activity::class.java), R.style.AppTheme)
    private val calls = mutableListOf<String>()
    private val listener = object : ShippingActionListener {
        override fun onEditAddress(details: ShippingDetails) { calls += "edit ${details.addressId}" }
        override fun onDeleteAddress(details: ShippingDetails) { calls += "delete ${details.addressId}" }
        override fun onAddAddress(view: View) { calls += "add" }
        override fun onSetDefaultAddress(details: ShippingDetails) { calls += "default ${details.addressId}" }
        override fun onSelectAddress(details: ShippingDetails) { calls += "select ${details.addressId}" }
    }

    /**
     * Creates and binds one holder per row by hand, without a RecyclerView, and returns the
     * bindings in row order.
     */
    private fun show(rows: List<BaseRowItem>): List<ViewDataBinding> {
        val adapter = ObservableListAdapter(ObservableArrayList<BaseRowItem>().apply { addAll(rows) })
        return rows.indices.map { i ->
            adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(i)).also { adapter.onBindViewHolder(it, i) }.binding
        }
    }

    /**
     * isDefault is a string flag; the test passes "1" for the default address and "0" for the
     * other.
     */
    private fun address(id: Int, default: String) = ShippingDetails(
        addressId = id, fullName = "Ana", mobileNumber = "0812", address = "1 Main St", subDistrict = "Sub",
        district = "Dist", province = "Prov", postalCode = "10110", country = "TH", isDefault = default,
        addressType = "home"
    )

    @Test
    fun theAddressListShowsTitleAddressesAndAddRowAndPassesTheirClicksOn() {
        val bindings = show(listOf(TitleAddressItem(), ShippingAddressItem(address(1, "1"), listener),
            ShippingAddressItem(address(2, "0"), listener), AddAddressItem(listener)))

        assertTrue(bindings[0] is TextBindingImpl)
        val first = bindings[1] as AddressItemBinding
        assertEquals("Ana", first.fullNameText.text.toString())
        // The label puts the street on its own line, then sub-district, district, province, postal
        // code and country joined by ", ".
        assertEquals("1 Main St,\nSub, Dist, Prov, 10110, TH", first.addressLabel.text.toString())
        assertEquals(context.getString(R.string.address_default), first.changeText.text.toString())
        val second = bindings[2] as AddressItemBinding
        assertEquals(context.getString(R.string.address_set_as_default), second.changeText.text.toString())

        // Together, the radio click and the delete click on the second address must give edit 2
        // and then select 2, and the add row must give add. No delete or default call is expected.
        second.selectRadio.performClick()
        second.deleteText.performClick()
        (bindings[3] as ActionItemBinding).textView.performClick()
        assertEquals(listOf("edit 2", "select 2", "add"), calls)
    }
}
