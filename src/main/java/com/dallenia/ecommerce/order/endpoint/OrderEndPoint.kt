/*
 * Declares the Retrofit suspend calls for order and cart requests. Every method takes its full
 * address through @Url, so the caller builds the endpoint path. Each result is a Retrofit Response
 * wrapped around the app's own network Response type, so callers can check both the HTTP status
 * and the wrapped payload.
 */
package com.dallenia.ecommerce.order.endpoint

import com.dallenia.ecommerce.cart.data.models.CartDataResponse
import com.dallenia.ecommerce.order.data.models.CreateOrderResponse
import com.dallenia.ecommerce.order.data.models.OrderDetailsResponse
import com.dallenia.ecommerce.order.data.models.ShippingMethod
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface OrderEndPoint {

    @GET
    suspend fun fetchShippingMethod(
        @Url url: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Response<com.dallenia.utils.network.Response<List<ShippingMethod>>>

    @GET
    suspend fun getOrderDetails(
        @Url url: String?
    ): Response<com.dallenia.utils.network.Response<OrderDetailsResponse>>

    @GET
    suspend fun getInvoiceURLDownloadResponse(@Url fullUrl: String?): Response<com.dallenia.utils.network.Response<OrderDetailsResponse>>

    @GET
    suspend fun getOrders(@Url fullUrl: String): Response<com.dallenia.utils.network.Response<List<OrderDetailsResponse>>>

    @POST
    suspend fun createOrder(@Url url: String, @QueryMap queryMap: HashMap<String, String>):
            Response<com.dallenia.utils.network.Response<CreateOrderResponse>>

    /**
     * FormUrlEncoded sends the map entries as form fields in the request body, not as query
     * parameters like the other methods.
     */
    @FormUrlEncoded
    @POST
    suspend fun updateItemQuantity(
        @FieldMap queryMap: HashMap<String, String>,
        @Url url: String?
    ): Response<com.dallenia.utils.network.Response<CartDataResponse>>

    /**
     * The map goes into the query string because this DELETE sends no body.
     */
    @DELETE
    suspend fun removeCartItem(
        @Url url: String?,
        @QueryMap queryMap: HashMap<String, String>
    ): Response<com.dallenia.utils.network.Response<CartDataResponse>>
}
