/*
 * One-off events the shipping-address screen handles: an error to show, no connection, or a
 * finished refresh.
 */
package com.dallenia.ecommerce.address.ui.fragments

import app.common.DisplayText

sealed class SelectShippingAddressEvent {
  data class ShowError(val text: DisplayText) : SelectShippingAddressEvent()
  object NoInternet : SelectShippingAddressEvent()
  object RefreshDone : SelectShippingAddressEvent()
}
