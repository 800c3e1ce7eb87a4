package app.endpoints;

import com.velvovan.app.endpoint.AppEndPoint;

import network.AuthEndPointFactory;

/**
 * Only a static accessor; the class holds no state of its own.
 */
public final class AppEndPointProvider {

    /**
     * Nothing is cached here, so every call goes through AuthEndPointFactory again with the app
     * endpoint config.
     */
    public static AppEndPoint provide() {
        return AuthEndPointFactory.create(ApiEndPoints.INSTANCE.appEndPoint());
    }
}
