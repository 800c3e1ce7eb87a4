package com.dallenia.ecommerce.address.ui.activities

import app.common.DisplayText
import com.dallenia.ecommerce.address.models.ShippingDetails

/**
 * Each value is one whole state, so ShowError carries no address list alongside its text.
 */
sealed class ShippingAddressState{


    /**
     * Object to denote initial State of Shipping Address State.
     */
    object Idle : ShippingAddressState()


    /**
     * Emitted once the shipping addresses have been fetched.
     */
    data class OnShippingAddressesFetched(val list: List<ShippingDetails>) : ShippingAddressState()

    data class ShowError(val text: DisplayText) : ShippingAddressState()
}
