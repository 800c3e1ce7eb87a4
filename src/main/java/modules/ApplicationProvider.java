/*
 * Static provider that returns the Application held by the given module.
 */
package modules;

import android.app.Application;

public final class ApplicationProvider {
    public static Application provideApplication(ApplicationModule module) {
        return module.application;
    }
}
