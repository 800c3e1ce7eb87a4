package verificationapi;

import app.network.RetrofitFactory;

import com.dallenia.userverification.endpoints.MobileEndPoint;

public final class MobileEndPointProvider {

    /**
     * A new service over the current Retrofit client on each call.
     */
    public static MobileEndPoint provide() {
        return RetrofitFactory.retrofit().create(MobileEndPoint.class);
    }
}
