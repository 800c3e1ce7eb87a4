/*
 * Builds a CartEndPoint from RetrofitFactory's Retrofit, creating a new proxy on each call.
 */
package cartapi;

import app.network.RetrofitFactory;

import com.dallenia.ecommerce.cart.endpoint.CartEndPoint;

public final class CartEndPointProvider {

    public static CartEndPoint provide() {
        return RetrofitFactory.retrofit().create(CartEndPoint.class);
    }
}
