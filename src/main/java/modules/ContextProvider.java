/*
 * Static provider that hands out the module's Application as the Context.
 */
package modules;

import android.content.Context;

public final class ContextProvider {
    public static Context provideContext(ApplicationModule module) {
        return module.application;
    }
}
