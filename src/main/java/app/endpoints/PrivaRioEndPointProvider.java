package app.endpoints;

import com.dallenia.community.endpoints.CommunityPrivaRioEndPoint;

import network.AuthEndPointFactory;

public final class PrivaRioEndPointProvider {

    /**
     * Nothing is cached here, so every call goes through AuthEndPointFactory again with the
     * community photo booth endpoint config.
     */
    public static CommunityPrivaRioEndPoint provide() {
        return AuthEndPointFactory.create(ApiEndPoints.INSTANCE.communityPrivaRioEndPoint());
    }
}
