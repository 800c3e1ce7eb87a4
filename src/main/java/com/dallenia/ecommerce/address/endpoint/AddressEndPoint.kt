/*
 * Declares Retrofit suspend calls for the shop's address book. Each call wraps the app's response
 * envelope in Retrofit's Response, so callers can check the HTTP status before they read the body.
 * Most calls take their full address from the caller as @Url, while pin codes and contact details
 * use fixed paths against the base URL.
 */
package com.dallenia.ecommerce.address.endpoint

import com.dallenia.ecommerce.address.models.BillingInformation
import com.dallenia.ecommerce.address.models.ContactDetails
import com.dallenia.ecommerce.address.models.CountryOptionsResponse
import com.dallenia.ecommerce.address.models.PinCodeInformation
import com.dallenia.ecommerce.address.models.ShippingDetails
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The shop's address book: shipping and billing addresses, postal areas and contact details. */
interface AddressEndPoint {

    /**
     * Each entry of the map is sent as a form field, so the caller decides the field names.
     */
    @FormUrlEncoded
    @POST
    suspend fun markDefaultShippingAddress(@Url url: String, @FieldMap params: HashMap<String, String>):
            Response<com.dallenia.utils.network.Response<Any>>

    /**
     * A DELETE carries no form body, so the parameters go in the query string.
     */
    @DELETE
    suspend fun deleteShippingAddress(@Url url: String, @QueryMap params: HashMap<String, String>):
            Response<com.dallenia.utils.network.Response<Any>>

    @GET
    suspend fun fetchBillingAddress(@Url url: String): Response<com.dallenia.utils.network.Response<List<BillingInformation>>>

    @GET
    suspend fun fetchShippingAddress(@Url url: String): Response<com.dallenia.utils.network.Response<List<ShippingDetails>>>

    @FormUrlEncoded
    @POST
    suspend fun saveBillingAddress(@Url url: String, @FieldMap params: HashMap<String, String>):
            Response<com.dallenia.utils.network.Response<Any>>

    @FormUrlEncoded
    @POST
    suspend fun saveShippingAddress(@Url url: String, @FieldMap params: HashMap<String, String>):
            Response<com.dallenia.utils.network.Response<Any>>

    /**
     * Updates use PUT with form fields, while saves use POST.
     */
    @FormUrlEncoded
    @PUT
    suspend fun updateBillingAddress(@Url url: String, @FieldMap params: HashMap<String, String>):
            Response<com.dallenia.utils.network.Response<Any>>

    @FormUrlEncoded
    @PUT
    suspend fun updateShippingAddress(@Url url: String, @FieldMap params: HashMap<String, String>):
            Response<com.dallenia.utils.network.Response<Any>>

    /**
     * This relative path is resolved against the Retrofit base URL. It answers with a list,
     * because one postal code can cover several areas.
     */
    @GET("api/v3/pincode-details")
    suspend fun fetchPinCodes(@Query("country") countryCode: String, @Query("pincode") pincode: String):
            Response<com.dallenia.utils.network.Response<List<PinCodeInformation>>>

    @GET
    suspend fun fetchPhoneCountries(
        @Url url: String = "https://app.example/api/v3/drop-down-field-options/phone_country_code",
        @Query("country") countryCode: String? = null
    ): Response<com.dallenia.utils.network.Response<CountryOptionsResponse>>

    @GET("api/v3/commerce/contact-details")
    suspend fun fetchContactDetails(): Response<com.dallenia.utils.network.Response<ContactDetails>>

    @FormUrlEncoded
    @POST("api/v3/commerce/contact-details")
    suspend fun saveCommerceContactDetails(@FieldMap params: HashMap<String, String>):
            Response<com.dallenia.utils.network.Response<Any>>
}
