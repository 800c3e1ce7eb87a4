/*
 * One-off states the order history screen reacts to: loading, or an error with its text.
 */
package com.dallenia.ecommerce.order.ui.fragments

import app.common.DisplayText

sealed class ViewState {
    object Loading : ViewState()
    data class ShowError(val text: DisplayText) : ViewState()
}
