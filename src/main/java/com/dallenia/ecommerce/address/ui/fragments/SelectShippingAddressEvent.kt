package com.dallenia.ecommerce.address.ui.fragments

import app.common.DeviceBase

/**
 * One-off signals to the fragment. ShowError text is resolved only when it is shown.
 */
sealed class SelectShippingAddressEvent {
  data class ShowError(val text: DeviceBase) : SelectShippingAddressEvent()
  object NoInternet : SelectShippingAddressEvent()
  object RefreshDone : SelectShippingAddressEvent()
}
