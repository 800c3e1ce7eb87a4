package app.endpoints;

import com.dallenia.community.endpoints.MenuToolsEndPoints;

import network.AuthEndPointFactory;
import javax.inject.Provider;

public final class MenuToolsEndPointProvider implements Provider {

    /**
     * Nothing is cached here, so every call goes through AuthEndPointFactory again with the menu
     * tools endpoint config.
     */
    public static MenuToolsEndPoints getMenuToolsEndPoints() {
        return AuthEndPointFactory.create(ApiEndPoints.INSTANCE.menuToolsEndPoint());
    }
}
