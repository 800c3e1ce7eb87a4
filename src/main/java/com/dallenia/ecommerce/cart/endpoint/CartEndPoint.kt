package com.dallenia.ecommerce.cart.endpoint

import com.dallenia.ecommerce.cart.data.models.CartConfigResponse
import com.dallenia.utils.network.Response
import retrofit2.http.GET
import retrofit2.http.Url

/** The shop's API; its URLs are built by CommerceUrlBuilder. */
interface CartEndPoint {

    @GET
    suspend fun fetchCartConfigData(@Url url: String): retrofit2.Response<Response<CartConfigResponse>>
}
