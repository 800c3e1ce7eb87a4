/*
 * Holds the user's shipping addresses for a selection screen and runs the fetch, delete and
 * mark-default requests through performRequest. Failures are reported as
 * SelectShippingAddressEvent values. The list lives in a state flow that is null until the first
 * fetch succeeds; fetch replaces the list, delete fetches it again, and mark-default re-sorts it.
 * Selection is a flag on the list's items, set by fetch and selectAddress and read back by
 * selectedAddress.
 */
package com.dallenia.ecommerce.address.ui.fragments

import android.app.Application
import com.dallenia.ecommerce.address.models.ShippingDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import recycler.R
import app.address.repository.AddressNetworkRepository
import app.common.ResourceText
import app.common.StringText
import app.ecommerce.address.BaseViewModel

class SelectShippingAddressViewModel(
    context: Application,
    private val addressRepository: AddressNetworkRepository
) : BaseViewModel<SelectShippingAddressEvent>(context) {
    /**
     * Null means no fetch has succeeded yet; a fetch that returns null data stores an empty list.
     */
    private val shippingAddressesFlow = MutableStateFlow<List<ShippingDetails>?>(null)
    val shippingAddresses: StateFlow<List<ShippingDetails>?>
        get() = shippingAddressesFlow.asStateFlow()

    /**
     * Get the selected address
     */
    val selectedAddress: ShippingDetails?
        get() {
            // Returns null before the first fetch or when no item is flagged; if several items are
            // flagged, the first in list order wins.
            val addresses = shippingAddressesFlow.value ?: return null
            return addresses.firstOrNull { it.isSelected }
        }

    /**
     * Select the address
     */
    fun selectAddress(shippingDetails: ShippingDetails) {
        // The flags change on the shared items in place; the list held by the flow is not
        // replaced.
        shippingAddressesFlow.value?.forEach { it.isSelected = false }
        shippingDetails.isSelected = true
    }

    fun deleteShippingAddress(shippingDetails: ShippingDetails) {
        // After a successful delete, the whole list is fetched again with the loader shown, rather
        // than the item being removed locally.
        performRequest(
            onNoInternet = { dispatchEvent(SelectShippingAddressEvent.NoInternet) },
            onFail = {
                dispatchEvent(SelectShippingAddressEvent.ShowError(ResourceText(R.string.recycler_something_went_wrong)))
            },
            onFailWithMessage = {
                if (it == null) {
                    // A failure that carries a server message shows that text; a null message
                    // falls back to the generic string.
                    dispatchEvent(SelectShippingAddressEvent.ShowError(ResourceText(R.string.recycler_something_went_wrong)))
                } else {
                    dispatchEvent(SelectShippingAddressEvent.ShowError(StringText(it)))
                }
            },
            onSuccessData = { fetchShippingAddress(true) }
        ) {
            val map = HashMap<String, String>()
            // The address is identified by its id, sent as a string in the request map.
            map["address_id"] = shippingDetails.addressId.toString()
            addressRepository.deleteShippingAddress(getAppContext(), map)
        }
    }

    /**
     * Fetch the address
     */
    fun fetchShippingAddress(showLoader: Boolean = false) {
        // On success a null list becomes empty, a stable sort moves entries whose isDefault is
        // true to the front, and the first entry is flagged as selected; for [A, B(default), C]
        // the result is [B, A, C] with B selected.
        performRequest(
            onNoInternet = {
                dispatchEvent(SelectShippingAddressEvent.NoInternet)
            },
            null,
            onStart = { if (showLoader) showProgress() },
            onComplete = { if (showLoader) hideProgress() },
            onFail = {
                dispatchEvent(SelectShippingAddressEvent.ShowError(ResourceText(R.string.recycler_something_went_wrong)))
            },
            onFailWithMessage = {
                if (it == null) {
                    dispatchEvent(SelectShippingAddressEvent.ShowError(ResourceText(R.string.recycler_something_went_wrong)))
                } else {
                    dispatchEvent(SelectShippingAddressEvent.ShowError(StringText(it)))
                }
            },
            onSuccessData = {
                val data = (it ?: listOf())
                    .sortedByDescending { details -> details.isDefault }
                data.firstOrNull()?.isSelected = true
                shippingAddressesFlow.update { data.toMutableList() }
            }) {
            addressRepository.fetchShippingAddress(getAppContext())
        }
    }

    fun markDefaultShippingAddress(shippingDetails: ShippingDetails) {
        // Only after the request succeeds are the local default values reset to "0" and this
        // address set to "1"; RefreshDone is then dispatched.
        performRequest(
            onNoInternet = { dispatchEvent(SelectShippingAddressEvent.NoInternet) },
            onFail = {
                dispatchEvent(SelectShippingAddressEvent.ShowError(ResourceText(R.string.recycler_something_went_wrong)))
            },
            onFailWithMessage = {
                if (it == null) {
                    dispatchEvent(SelectShippingAddressEvent.ShowError(ResourceText(R.string.recycler_something_went_wrong)))
                } else {
                    dispatchEvent(SelectShippingAddressEvent.ShowError(StringText(it)))
                }
            },
            onSuccessData = {
                shippingAddressesFlow.value?.forEach { address ->
                    address.default = "0"
                }
                shippingDetails.default = "1"
                shippingAddressesFlow.update {
                    // Re-sorts so that entries with isDefault true come first; a null list stays
                    // null.
                    it?.sortedByDescending { address -> address.isDefault }?.toMutableList()
                }
                dispatchEvent(SelectShippingAddressEvent.RefreshDone)
            }
        ) {
            val map = HashMap<String, String>()
            map["address_id"] = shippingDetails.addressId.toString()
            addressRepository.markDefaultShippingAddress(getAppContext(), map)
        }
    }

    companion object
}
