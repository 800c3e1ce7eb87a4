package app.endpoints;

import com.velvovan.app.endpoint.AppEndPoint;

import network.AuthEndPointFactory;
import javax.inject.Provider;

/**
 * Only a static accessor; the class holds no state of its own.
 */
public final class AppEndPointProvider implements Provider {

    /**
     * Nothing is cached here, so every call goes through AuthEndPointFactory again with the app
     * endpoint config.
     */
    public static AppEndPoint getAppEndPoint() {
        return AuthEndPointFactory.create(ApiEndPoints.INSTANCE.appEndPoint());
    }
}
