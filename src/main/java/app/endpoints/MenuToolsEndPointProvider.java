package app.endpoints;

import com.dallenia.community.endpoints.MenuToolsEndPoints;

import dagger.internal.Preconditions;

public final class MenuToolsEndPointProvider {

    /**
     * Nothing is cached here, so every call builds the service again.
     */
    public static MenuToolsEndPoints provide() {
        return Preconditions.checkNotNullFromProvides(ApiEndPoints.INSTANCE.getMenuToolsEndPoint());
    }
}
