/*
 * Keeps the user's contact details and the billing information being edited, and sends them as
 * billing-address save or update requests. fetchContactDetails fills the contact-details flow
 * through performRequest. isPhoneValid, buildBillingInformation and saveBillingAddress all read
 * that flow, so they see nulls or defaults until the fetch succeeds. setBillingInformation decides
 * whether a later save updates an existing address or creates a new one. Each request reports
 * loading, errors and results by dispatching PinCodeEvent values.
 */
package com.dallenia.ecommerce.address.ui.fragments

import android.app.Application
import app.address.repository.AddressNetworkRepository
import com.velvovan.app.R.string as AppStrings
import app.cart.EcommerceAnalytics
import app.common.ResourceText
import app.common.StringText
import app.ecommerce.address.performRequest
import app.ecommerce.address.BaseViewModel
import com.dallenia.ecommerce.address.models.BillingInformation
import com.dallenia.ecommerce.address.models.ContactDetails
import com.dallenia.ecommerce.address.models.PinCodeInformation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BillingAddressDetailsViewModel(context: Application, private val addressNetworkRepository: AddressNetworkRepository) : BaseViewModel<PinCodeEvent>(context) {

    /**
     * Stays null until fetchContactDetails succeeds, so every reader must handle the missing case.
     */
    private val _contactDetails = MutableStateFlow<ContactDetails?>(null)

    val contactDetails : StateFlow<ContactDetails?>
        get() = _contactDetails.asStateFlow()

    /**
     * Holds a default instance until setBillingInformation replaces it.
     */
    var billingInformation : BillingInformation = BillingInformation()
        private set

    /**
     * Set by setBillingInformation. It makes saveBillingAddress update rather than create, and it
     * skips the add-success analytics event.
     */
    private var savedBilling = false

    // Falls back to 6..12 digits when no phone country info is known
    fun isPhoneValid(phone: String): Boolean {
        val minValue = contactDetails.value?.phoneCountryInfo?.minLength ?: 6
        val maxValue = contactDetails.value?.phoneCountryInfo?.maxLength ?: 12
        // Both bounds are inclusive: with no country info, a 5-digit phone fails, while a 6-digit
        // or a 12-digit phone passes.
        return phone.length >= minValue && phone.length<=maxValue
    }

    val hasSavedBilling : Boolean get() = savedBilling

    /**
     * A null argument means there is no stored address. The fallback copies the current contact
     * details, so calling this before the fetch completes gives all-null fields.
     */
    fun setBillingInformation(information: BillingInformation?) {
        savedBilling = information != null
        billingInformation = information ?: buildBillingInformation()
    }

    private fun updateContactDetails(details: ContactDetails?) {
        _contactDetails.update {
            details
        }
    }

    /**
     * Every field comes from the current contact details and is null while they are unloaded.
     * syncWithProfile is always true here.
     */
    fun buildBillingInformation(): BillingInformation {
        val fullName = contactDetails.value?.fullName
        val email = contactDetails.value?.email
        val phone = contactDetails.value?.mobileNumber
        val isVerified = contactDetails.value?.mobileNumberVerified
        val countryCode = contactDetails.value?.phoneCountryInfo?.optionKey
        val isoCode = contactDetails.value?.phoneCountryInfo?.optionIsoCode
        return BillingInformation(
            mobileNumber = phone,
            phoneNumberVerified = isVerified,
            email = email,
            countryCode = countryCode,
            isoCode = isoCode,
            syncWithProfile = true,
            fullName = fullName
        )
    }

    /**
     * On success, loading is hidden and the analytics event fires only when a new address is
     * created.
     */
    fun saveBillingAddress() = performRequest (
        inFlight = {
            dispatchEvent(PinCodeEvent.Loading)
        },
        error = {
            dispatchEvent(PinCodeEvent.ShowError(message = ResourceText(AppStrings.recycler_something_went_wrong)))
        },
        failure = { message ->
            if(message == null){
                dispatchEvent(PinCodeEvent.ShowError(message = ResourceText(AppStrings.recycler_something_went_wrong)))
            }else{
                dispatchEvent(PinCodeEvent.ShowError(message = StringText(message)))
            }
        },
        success = {
            dispatchEvent(PinCodeEvent.Hidden)
            if(!hasSavedBilling){
                EcommerceAnalytics.trackAddSuccessfulBillingAd()
            }
        }
    ){
        // Missing values are sent as empty strings rather than left out of the body.
        val body = hashMapOf<String,String>()
        if(hasSavedBilling){
            // An update requires the saved billingInformation to carry a non-null addressId.
            body["address_id"] = billingInformation.addressId!!.toString()
        }
        // Name, phone, email and the country codes come from the fetched contact details, while
        // the address fields below come from billingInformation.
        body["full_name"] = contactDetails.value?.fullName ?: ""
        body["mobile_number"] = contactDetails.value?.mobileNumber ?: ""
        body["email"] = contactDetails.value?.email ?: ""
        body["country_code"] = contactDetails.value?.phoneCountryInfo?.optionKey ?: ""
        body["iso_code"] = contactDetails.value?.phoneCountryInfo?.optionIsoCode ?: ""
        body["address_field"] = billingInformation.address ?: ""
        body["postal_code"] = billingInformation.postalCode ?: ""
        body["sub_district"] = billingInformation.subDistrict ?: ""
        body["district"] = billingInformation.district ?: ""
        body["province"] = billingInformation.province ?: ""
        body["country"] = billingInformation.country ?: ""
        body["sync_with_profile"] = billingInformation.syncWithProfile.toString()
        // An existing billing address is updated, otherwise a new one is saved
        if(hasSavedBilling){
            addressNetworkRepository.updateBillingAddress(application, body)
        }else{
            addressNetworkRepository.saveBillingAddress(application, body)
        }
    }

    /**
     * Success only stores the result in the flow. No Hidden event is dispatched here, unlike in
     * saveBillingAddress.
     */
    fun fetchContactDetails() = performRequest (
        inFlight = {
            dispatchEvent(PinCodeEvent.Loading)
        },
        error = {
            dispatchEvent(PinCodeEvent.ShowError(message = ResourceText(AppStrings.recycler_something_went_wrong)))
        },
        failure = { message ->
            if(message == null){
                dispatchEvent(PinCodeEvent.ShowError(message = ResourceText(AppStrings.recycler_something_went_wrong)))
            }else{
                dispatchEvent(PinCodeEvent.ShowError(message = StringText(message)))
            }
        },
        success = {
            updateContactDetails(it)
        }
    ){
        addressNetworkRepository.fetchContactDetails()
    }


    /**
     * Every outcome ends with a PinCodesFetched event. Error and failure send null after the error
     * message, while success turns a null list into an empty one, so null means the request failed
     * and empty means no matches.
     */
    fun fetchPinCodes(areaCode: String, country: String) = performRequest (
        inFlight = {
            dispatchEvent(PinCodeEvent.Loading)
        },
        null,
        null,
        null,
        error = {
            dispatchEvent(PinCodeEvent.ShowError(message = ResourceText(AppStrings.recycler_something_went_wrong)))
            dispatchEvent(PinCodeEvent.PinCodesFetched(pinCodes = null))
        },
        failure = { message ->
            if(message == null){
                dispatchEvent(PinCodeEvent.ShowError(message = ResourceText(AppStrings.recycler_something_went_wrong)))
            }else{
                dispatchEvent(PinCodeEvent.ShowError(message = StringText(message)))
            }
            dispatchEvent(PinCodeEvent.PinCodesFetched(pinCodes = null))
        },
        success = { pinCodes: List<PinCodeInformation>? ->
            dispatchEvent(PinCodeEvent.PinCodesFetched(pinCodes = pinCodes ?: emptyList()))
        }
    ){
        addressNetworkRepository.fetchPinCodes(areaCode, country)
    }
}
