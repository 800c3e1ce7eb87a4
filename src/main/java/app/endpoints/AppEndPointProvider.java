package app.endpoints;

import com.velvovan.app.endpoint.AppEndPoint;

import dagger.internal.Preconditions;

/**
 * Only a static accessor; the class holds no state of its own.
 */
public final class AppEndPointProvider {

    /**
     * Nothing is cached here, so every call builds the service again.
     */
    public static AppEndPoint provide() {
        return Preconditions.checkNotNullFromProvides(ApiEndPoints.INSTANCE.getAppEndPoint());
    }
}
