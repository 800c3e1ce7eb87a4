package verificationapi;

import app.network.RetrofitFactory;

import com.dallenia.userverification.endpoints.EmailEndPoint;

public final class EmailEndPointProvider {

    /**
     * A new service over the current Retrofit client on each call.
     */
    public static EmailEndPoint provide() {
        return RetrofitFactory.retrofit().create(EmailEndPoint.class);
    }
}
