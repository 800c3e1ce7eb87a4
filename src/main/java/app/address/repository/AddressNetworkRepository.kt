/*
 * Gives callers suspend functions for address, pin-code, phone-country and contact-detail requests
 * on AddressEndPoint. Each method passes the endpoint's result through handleResponse, inherited
 * from BaseRepository, and returns it as a Resource. The billing and shipping methods first build
 * their URL with CommerceUrlBuilder.buildV1Url from a path segment. The pin-code, phone-country
 * and contact methods pass their arguments straight to the endpoint without building a URL.
 */
package app.address.repository

import android.content.Context
import app.cart.CommerceUrlBuilder
import base.BaseRepository
import resource.Resource
import com.dallenia.ecommerce.address.endpoint.AddressEndPoint
import com.dallenia.ecommerce.address.models.BillingInformation
import com.dallenia.ecommerce.address.models.ContactDetails
import com.dallenia.ecommerce.address.models.CountryOptionsResponse
import com.dallenia.ecommerce.address.models.PinCodeInformation
import com.dallenia.ecommerce.address.models.ShippingDetails
import com.dallenia.utils.network.Response

/**
 * The constructor context is read only by fetchBillingAddress; every other URL-building method
 * uses the context passed to it.
 */
class AddressNetworkRepository(
    private val context: Context,
    private val addressEndPoint: AddressEndPoint,
) : BaseRepository() {

    suspend fun markDefaultShippingAddress(
        context: Context,
        params: HashMap<String, String>,
    ): Resource<Response<Any>> {
        // The context parameter shadows the constructor field, so the URL comes from the caller's
        // context.
        val endPoint = CommerceUrlBuilder.buildV1Url(context, "address/default")
        return handleResponse(addressEndPoint.markDefaultShippingAddress(endPoint, params))
    }

    /**
     * The path matches fetch, save and update shipping, so only the endpoint method chosen decides
     * which operation runs.
     */
    suspend fun deleteShippingAddress(
        context: Context,
        params: HashMap<String, String>,
    ): Resource<Response<Any>> {
        val endPoint = CommerceUrlBuilder.buildV1Url(context, "address/shipping")
        return handleResponse(addressEndPoint.deleteShippingAddress(endPoint, params))
    }

    /**
     * Takes no context argument, unlike the other URL-building methods, so it uses the one given
     * at construction.
     */
    suspend fun fetchBillingAddress(): Resource<Response<List<BillingInformation>>> {
        val endPoint = CommerceUrlBuilder.buildV1Url(context, "address/billing")
        return handleResponse(addressEndPoint.fetchBillingAddress(endPoint))
    }

    suspend fun fetchShippingAddress(context: Context): Resource<Response<List<ShippingDetails>>> {
        // The path is shared with the save, update and delete shipping calls.
        val endPoint = CommerceUrlBuilder.buildV1Url(context, "address/shipping")
        return handleResponse(addressEndPoint.fetchShippingAddress(endPoint))
    }

    suspend fun saveBillingAddress(
        context: Context,
        params: HashMap<String, String>,
    ): Resource<Response<Any>> {
        // Save and update billing build the same path and differ only in the endpoint method they
        // call.
        val endPoint = CommerceUrlBuilder.buildV1Url(context, "address/billing")
        return handleResponse(addressEndPoint.saveBillingAddress(endPoint, params))
    }

    suspend fun saveShippingAddress(
        context: Context,
        params: HashMap<String, String>,
    ): Resource<Response<Any>> {
        // Same path as update shipping; the parameter map is passed through unchanged.
        val endPoint = CommerceUrlBuilder.buildV1Url(context, "address/shipping")
        return handleResponse(addressEndPoint.saveShippingAddress(endPoint, params))
    }

    suspend fun updateBillingAddress(
        context: Context,
        params: HashMap<String, String>,
    ): Resource<Response<Any>> {
        val endPoint = CommerceUrlBuilder.buildV1Url(context, "address/billing")
        return handleResponse(addressEndPoint.updateBillingAddress(endPoint, params))
    }

    suspend fun updateShippingAddress(
        context: Context,
        params: HashMap<String, String>,
    ): Resource<Response<Any>> {
        val endPoint = CommerceUrlBuilder.buildV1Url(context, "address/shipping")
        return handleResponse(addressEndPoint.updateShippingAddress(endPoint, params))
    }

    suspend fun fetchPinCodes(
        countryCode: String,
        pincode: String,
    ): Resource<Response<List<PinCodeInformation>>> {
        // The country code and pincode go to the endpoint unchanged, with no check for empty
        // values here.
        return handleResponse(addressEndPoint.fetchPinCodes(countryCode, pincode))
    }

    // The endpoint's first parameter keeps its default; only the country code is passed.
    suspend fun fetchPhoneCountries(countryCode: String? = null): Resource<Response<CountryOptionsResponse>> {
        // A null country code is forwarded as null rather than being dropped.
        return handleResponse(addressEndPoint.fetchPhoneCountries(countryCode = countryCode))
    }

    suspend fun fetchContactDetails(): Resource<Response<ContactDetails>> {
        // Needs no context, since no URL is built here.
        return handleResponse(addressEndPoint.fetchContactDetails())
    }

    suspend fun saveCommerceContactDetails(parameters: HashMap<String, String>): Resource<Response<Any>> {
        // The parameter map is handed over as given, so its keys must match what the endpoint
        // expects.
        return handleResponse(addressEndPoint.saveCommerceContactDetails(parameters))
    }
}
