/*
 * Events for loading pin codes: a loading state, a fetched list that may be null, a hidden state,
 * and an error message.
 */
package com.dallenia.ecommerce.address.ui.fragments

import com.dallenia.ecommerce.address.models.PinCodeInformation
import app.common.DisplayText

sealed class PinCodeEvent {
    object Loading : PinCodeEvent()
    data class PinCodesFetched(val pinCodes: List<PinCodeInformation>?) : PinCodeEvent()
    object Hidden : PinCodeEvent()
    data class ShowError(val message: DisplayText) : PinCodeEvent()
}
