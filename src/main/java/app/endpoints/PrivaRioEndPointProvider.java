package app.endpoints;

import com.dallenia.community.endpoints.CommunityPrivaRioEndPoint;

import dagger.internal.Preconditions;

public final class PrivaRioEndPointProvider {

    /**
     * Nothing is cached here, so every call builds the service again.
     */
    public static CommunityPrivaRioEndPoint provide() {
        return Preconditions.checkNotNullFromProvides(ApiEndPoints.INSTANCE.getCommunityPrivaRioEndPoint());
    }
}
