/*
 * Callbacks from the shipping address list: edit, delete, add, set-default and select actions,
 * each given the chosen address, or the view for add.
 */
package app.ecommerce.address

import android.view.View
import com.dallenia.ecommerce.address.models.ShippingDetails

interface ShippingActionListener {
        fun onEditAddress(details: ShippingDetails)
        fun onDeleteAddress(details: ShippingDetails)
        fun onAddAddress(view: View)
        fun onSetDefaultAddress(details: ShippingDetails)
        fun onSelectAddress(details: ShippingDetails)
    }
