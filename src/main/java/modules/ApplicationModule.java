package modules;

import android.app.Application;

/**
 * Holds the Application for the component; ApplicationProvider and ContextProvider read it.
 */
public final class ApplicationModule {
    public final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }
}
