package app.endpoints;

import com.dallenia.community.endpoints.MenuToolsEndPoints;

import network.AuthEndPointFactory;

public final class MenuToolsEndPointProvider {

    /**
     * Nothing is cached here, so every call goes through AuthEndPointFactory again with the menu
     * tools endpoint config.
     */
    public static MenuToolsEndPoints provide() {
        return AuthEndPointFactory.create(ApiEndPoints.INSTANCE.menuToolsEndPoint());
    }
}
