/*
 * Retrofit calls in which the caller passes each request's address through @Url. Every call
 * answers with retrofit's Response around the app's Response envelope, so HTTP status and body are
 * both available.
 */
package com.dallenia.ecommerce.cart.endpoint

import com.dallenia.ecommerce.cart.data.models.CartConfigResponse
import com.dallenia.ecommerce.cart.data.models.CartDataResponse
import com.dallenia.utils.network.Response
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The shop's cart calls; each answers with the cart as it is after the call. */
interface CartEndPoint {

    @GET
    suspend fun fetchCartConfigData(@Url url: String): retrofit2.Response<Response<CartConfigResponse>>

    /**
     * Each map entry is sent as one form-encoded field of the POST body.
     */
    @FormUrlEncoded
    @POST
    suspend fun addProductToCart(
        @FieldMap map: HashMap<String, String?>,
        @Url url: String
    ): retrofit2.Response<Response<CartDataResponse>>

    @GET
    suspend fun fetchCartItems(@Url url: String): retrofit2.Response<Response<CartDataResponse>>

    /**
     * The item to remove is named only by the address passed in.
     */
    @DELETE
    suspend fun removeCartItem(@Url url: String): retrofit2.Response<Response<CartDataResponse>>

    /**
     * The map's entries become form fields, such as the new quantity.
     */
    @FormUrlEncoded
    @POST
    suspend fun updateItemQuantity(
        @FieldMap map: HashMap<String, String>,
        @Url url: String
    ): retrofit2.Response<Response<CartDataResponse>>
}
