/*
 * Creates a new AddressEndPoint Retrofit proxy on every call, using RetrofitFactory's Retrofit
 * instance.
 */
package app.address

import app.network.RetrofitFactory
import com.dallenia.ecommerce.address.endpoint.AddressEndPoint

object AddressEndPointHolder {
    fun addressEndPoint(): AddressEndPoint {
        return RetrofitFactory.getRetrofit().create(AddressEndPoint::class.java)
    }
}
