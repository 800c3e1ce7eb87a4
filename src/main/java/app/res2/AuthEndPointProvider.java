package app.res2;

import com.dallenia.loginsignup.endpoint.AuthEndPoint;

import api.AuthEndPointFactory;
import app.contest.ui.Provider;

public final class AuthEndPointProvider implements Provider {

    /**
     * @return the {@link AuthEndPoint} created by {@link AuthEndPointFactory}
     */
    public static AuthEndPoint get() {
        // Nothing is cached here; each call goes through the factory again.
        return AuthEndPointFactory.create(ClientFactory.INSTANCE.get());
    }

}
