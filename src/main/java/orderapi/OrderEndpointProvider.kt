/*
 * Creates an OrderEndPoint proxy from the shared Retrofit instance in RetrofitFactory on each
 * call.
 */
package orderapi

import com.dallenia.ecommerce.order.endpoint.OrderEndPoint
import app.network.RetrofitFactory

object OrderEndpointProvider {
    fun createOrderEndpoint(): OrderEndPoint {
        return RetrofitFactory.retrofit.create(OrderEndPoint::class.java)
    }
}
