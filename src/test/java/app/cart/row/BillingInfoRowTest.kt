/*
 * Binds a billing info row through the observable list adapter and checks its address text and
 * read-only group. It also checks how toggling the default checkbox drives the check listener and
 * the edit button. Binding follows the adapter's own path: view type, a holder created in a
 * throwaway parent, then a bind at position 0.
 */
package app.cart.row

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import adapter.ObservableListAdapter
import androidx.databinding.ObservableArrayList
import app.databinding7.BillingInfoBindingImpl
import base.BaseRowItem
import com.dallenia.ecommerce.address.models.BillingInformation
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingInfoRowTest {
    /**
     * A themed wrapper around a set-up activity gives the inflated row the app theme.
     */
    private val context = ContextThemeWrapper(Robolectric.setupActivity(Activity::class.java), R.style.AppTheme)

    @Test
    fun theBillingRowShowsTheAddressAndItsCheckboxTurnsTheEditButtonOnAndOff() {
        val info = BillingInformation(fullName = "Ana", address = "1 Main St", country = "ID")
        // Both listeners record every call, so callbacks can be compared as ordered lists.
        val changed = mutableListOf<BillingInformation?>()
        val checks = mutableListOf<Boolean?>()
        val row = BillingInfoRow(true, info,
            object : BillingInfoRow.AddressChangeListener { override fun onChangeAddress(billingInformation: BillingInformation?) { changed += billingInformation } },
            object : BillingInfoRow.CheckedChangeListener { override fun onCheckedChanged(isChecked: Boolean?) { checks += isChecked } })
        val adapter = ObservableListAdapter(ObservableArrayList<BaseRowItem>().apply { add(row) })
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val binding = holder.binding as BillingInfoBindingImpl

        assertEquals("Ana", binding.fullNameText.text.toString())
        assertTrue(binding.addressText.text.toString().startsWith("1 Main St"))
        assertEquals(View.VISIBLE, binding.readOnlyGroup.visibility)
        assertFalse(binding.editButton.isEnabled)

        binding.defaultCheckBox.isChecked = true
        binding.defaultCheckBox.isChecked = false
        // Runs pending data bindings so the edit button's enabled state follows the last toggle.
        binding.executePendingBindings()
        // Both toggles are reported in order, and after unchecking, the edit button is enabled and
        // passes the row's billing info back when clicked.
        assertEquals(listOf<Boolean?>(true, false), checks)
        assertTrue(binding.editButton.isEnabled)
        binding.editButton.performClick()
        assertEquals(listOf<BillingInformation?>(info), changed)
    }
}
