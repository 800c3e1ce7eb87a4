package app.endpoints;

import com.dallenia.community.endpoints.CommunityPrivaRioEndPoint;

import network.AuthEndPointFactory;
import javax.inject.Provider;

public final class PrivaRioEndPointProvider implements Provider {

    /**
     * Nothing is cached here, so every call goes through AuthEndPointFactory again with the
     * community photo booth endpoint config.
     */
    public static CommunityPrivaRioEndPoint getPrivaRioEndPoint() {
        return AuthEndPointFactory.create(ApiEndPoints.INSTANCE.communityPrivaRioEndPoint());
    }
}
