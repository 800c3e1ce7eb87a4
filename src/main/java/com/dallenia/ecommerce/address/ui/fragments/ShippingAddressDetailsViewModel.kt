/*
 * Holds the state of a multi-step address flow and sends contact details and shipping addresses to
 * AddressNetworkRepository. Each network method hands launchRequest callbacks that turn loading,
 * failure, error messages and success into PinCodeEvent2 values sent through dispatchEvent.
 * Contact details live in a MutableStateFlow filled by fetchContactDetails, and phone country
 * options live in a second flow filled by fetchPhoneCountries. Set step before calling
 * setShippingDetails or saveContactDetails, because both read it. Call setShippingDetails before
 * saveShippingAddress, which reads shippingDetails and isExistingAddress.
 */
package com.dallenia.ecommerce.address.ui.fragments

import android.app.Application
import com.velvovan.app.R.string as AppStrings
import app.cart.EcommerceAnalytics
import com.dallenia.ecommerce.address.models.ContactDetails
import com.dallenia.ecommerce.address.models.CountryOption
import com.dallenia.ecommerce.address.models.ShippingDetails
import app.common.ResourceText
import app.common.StringText
import app.ecommerce.address.BaseViewModel
import app.ecommerce.address.launchRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.address.repository.AddressNetworkRepository

class ShippingAddressDetailsViewModel(context: Application, private val addressNetworkRepository: AddressNetworkRepository) :  BaseViewModel<PinCodeEvent2>(context) {
    /**
     * Starts at 0. isOnFirstStep, the early return in saveContactDetails and the default flag in
     * setShippingDetails all read it.
     */
    var step: Int = 0
        private set

    /**
     * Filled by fetchContactDetails through updateContactDetails. The contactDetails getter below
     * reads its current value.
     */
    var contactDetailsFlow = MutableStateFlow(ContactDetails())
        private set
    val contactDetails: ContactDetails
        get() = this.contactDetailsFlow.value

    /**
     * The address that saveShippingAddress turns into request fields. It is replaced through
     * setShippingDetails.
     */
    var shippingDetails: ShippingDetails = ShippingDetails(); private set

    /**
     * True when setShippingDetails got a non-null address. It picks update over save, adds
     * address_id and skips the analytics call.
     */
    var isExistingAddress: Boolean = false; private set

    private val phoneCountriesFlow: MutableStateFlow<List<CountryOption>> = MutableStateFlow(
        emptyList()
    )
    val phoneCountries: StateFlow<List<CountryOption>>
        get() = this.phoneCountriesFlow.asStateFlow()

    fun setStep(step: Int) {
        this.step = step
    }

    fun isOnFirstStep() = (step == 0)

    /**
     * Bounds come from the selected phone country and fall back to 6 and 12 when phoneCountryInfo
     * is null. For example, with no country info a 5-character number fails, while 6 through 12
     * characters pass.
     */
    fun isPhoneLengthValid(phone: String): Boolean {
        return if(phone.length >= (contactDetails.phoneCountryInfo?.minLength ?: 6) && phone.length <= (contactDetails.phoneCountryInfo?.maxLength ?: 12)) true else false
    }

    fun saveContactDetails() {
        // Contact details are only sent from the first step. On any later step the method returns
        // before a Loading event or a request is made.
        if (step > 0) {
            // do nothing
            return
        }

        launchRequest(requestEvent = {
            dispatchEvent(PinCodeEvent2.Loading)
        }, responseFailedEvent = {
            dispatchEvent(PinCodeEvent2.ShowError(ResourceText(AppStrings.recycler_something_went_wrong)))
        }, errorResponseEvent = { message ->
            if (message == null) {
                // A null error message falls back to the generic string resource. Otherwise the
                // server text is shown as it is.
                dispatchEvent(PinCodeEvent2.ShowError(ResourceText(AppStrings.recycler_something_went_wrong)))
            } else {
                dispatchEvent(PinCodeEvent2.ShowError(message = StringText(message)))
            }
        }, success = {
            dispatchEvent(PinCodeEvent2.Idle)
        }) {
            // Null fields are sent as empty strings, so the request always carries all four keys.
            hashMapOf<String, String>().also {
                contactDetails.apply {
                    it["fullname"] = fullName ?: ""
                    it["email"] = email ?: ""
                    it["phone"] = mobileNumber ?: ""
                    it["phone_country_code"] = phoneCountryInfo?.optionKey ?: ""
                }
            }.let { addressNetworkRepository.saveCommerceContactDetails(it) }
        }
    }

    private fun updateContactDetails(context: ContactDetails?) {
        // A null response resets the flow to an empty ContactDetails rather than keeping the
        // earlier values.
        contactDetailsFlow.update { context ?: ContactDetails() }
    }

    fun setShippingDetails(sd: ShippingDetails?) {
        // A null argument means a new address is being created.
        this.isExistingAddress = sd != null
        // A new address defaults to the home type. It is flagged as default ("1") only when
        // created on step 0, and gets "0" on any later step.
        this.shippingDetails = sd ?: ShippingDetails().apply {
            addressType = "home"
            isDefault = if(step == 0) "1" else "0"
        }
    }

    fun saveShippingAddress() {
        launchRequest(requestEvent = {
            dispatchEvent(PinCodeEvent2.Loading)
        }, responseFailedEvent = {
            dispatchEvent(PinCodeEvent2.ShowError(ResourceText(AppStrings.recycler_something_went_wrong)))
        }, errorResponseEvent = { message ->
            if (message == null) {
                dispatchEvent(PinCodeEvent2.ShowError(ResourceText(AppStrings.recycler_something_went_wrong)))
            } else {
                dispatchEvent(PinCodeEvent2.ShowError(message = StringText(message)))
            }
        }, success = {
            dispatchEvent(PinCodeEvent2.Reset)
            if (!this.isExistingAddress) {
                EcommerceAnalytics.trackAddSuccessfulAd()
            }
        }) {

            hashMapOf<String, String>().also {
                shippingDetails.apply {
                    if (this@ShippingAddressDetailsViewModel.isExistingAddress) {
                        // An existing address must carry an addressId, since the !! throws when it
                        // is null.
                        it["address_id"] = addressId!!.toString()
                    }
                    it["full_name"] = fullName ?: ""
                    it["mobile_number"] = mobileNumber ?: ""
                    it["country_code"] = (countryCode ?:"")
                    it["iso_code"] = (isoCode ?: "")
                    it["address_field"] = address ?: ""
                    it["postal_code"] = postalCode ?: ""
                    it["sub_district"] = subDistrict ?: ""
                    it["district"] = district ?: ""
                    it["province"] = province ?: ""
                    it["country"] = country ?: ""
                    // Unlike the other fields, a missing default flag is sent as "0" rather than
                    // an empty string.
                    it["is_default"] = isDefault ?: "0"
                    it["address_type"] = addressType ?: ""
                }
            }.let {
                // The same map goes to the update endpoint for existing addresses and to the save
                // endpoint for new ones.
                if(this.isExistingAddress)
                    addressNetworkRepository.updateShippingAddress(application,it)
                else
                    addressNetworkRepository.saveShippingAddress(application,it)

            }

        }
    }

    fun fetchContactDetails() {
        launchRequest(requestEvent = {
            dispatchEvent(PinCodeEvent2.Loading)
        }, responseFailedEvent = {
            dispatchEvent(PinCodeEvent2.ShowError(ResourceText(AppStrings.recycler_something_went_wrong)))
        }, errorResponseEvent = { message ->
            if (message == null) {
                dispatchEvent(PinCodeEvent2.ShowError(ResourceText(AppStrings.recycler_something_went_wrong)))
            } else {
                dispatchEvent(PinCodeEvent2.ShowError(message = StringText(message)))
            }
        }, success = {
            this@ShippingAddressDetailsViewModel.updateContactDetails(it)
        }) {
            addressNetworkRepository.fetchContactDetails()
        }
    }

    fun fetchPhoneCountries() {
        launchRequest(requestEvent = {
            dispatchEvent(PinCodeEvent2.Loading)
        }, responseFailedEvent = {
            dispatchEvent(PinCodeEvent2.ShowError(ResourceText(AppStrings.recycler_something_went_wrong)))
        }, errorResponseEvent = { message ->
            if (message == null) {
                dispatchEvent(PinCodeEvent2.ShowError(ResourceText(AppStrings.recycler_something_went_wrong)))
            } else {
                dispatchEvent(PinCodeEvent2.ShowError(message = StringText(message)))
            }
        }, success = { response ->
            phoneCountriesFlow.update {
                // A null response or list leaves an empty list, so observers never see null.
                response?.valueList ?: emptyList()
            }
        }) {
            addressNetworkRepository.fetchPhoneCountries()
        }
    }

    fun fetchPinCodes(areaCode: String, country: String) {
        // No handlers are set for remove, error or no-network outcomes here. On a failed response
        // or an error message, PinCodesFetched(null) follows the error event. Success always sends
        // a non-null list, with an empty one when the result is null, so null marks a failure to
        // the observer.
        launchRequest(removeEvent = null, errorEvent = null, requestEvent = {
            dispatchEvent(PinCodeEvent2.Loading)
        }, noNetworkEvent = null, responseFailedEvent = {
            dispatchEvent(PinCodeEvent2.ShowError(ResourceText(AppStrings.recycler_something_went_wrong)))
            dispatchEvent(event = PinCodeEvent2.PinCodesFetched(null))
        }, errorResponseEvent = { message ->
            if (message == null) {
                dispatchEvent(PinCodeEvent2.ShowError(ResourceText(AppStrings.recycler_something_went_wrong)))
            } else {
                dispatchEvent(PinCodeEvent2.ShowError(message = StringText(message)))
            }
            dispatchEvent(event = PinCodeEvent2.PinCodesFetched(null))
        }, success = {
            dispatchEvent(event = PinCodeEvent2.PinCodesFetched(it ?: emptyList()))
        }) {
            // Arguments go to the repository as country then areaCode, the reverse of this
            // method's parameter order.
            addressNetworkRepository.fetchPinCodes(country, areaCode)
        }
    }

    companion object
}
