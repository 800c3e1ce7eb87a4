/*
 * States a pin-code lookup can report: idle, reset, loading, a possibly null list of fetched pin
 * codes, or an error message.
 */
package com.dallenia.ecommerce.address.ui.fragments

import app.common.DisplayText
import com.dallenia.ecommerce.address.models.PinCodeInformation

sealed class PinCodeEvent2 {
  object Idle : PinCodeEvent2()
  object Reset : PinCodeEvent2()
  object Loading : PinCodeEvent2()
  data class PinCodesFetched(val pinCodes: List<PinCodeInformation>?) : PinCodeEvent2()
  data class ShowError(val message: DisplayText) : PinCodeEvent2()
}
