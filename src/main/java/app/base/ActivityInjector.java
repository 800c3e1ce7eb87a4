/*
 * Callback that a component uses to inject dependencies into an InjectableActivity.
 */
package app.base;

public interface ActivityInjector {
    void inject(InjectableActivity activity);
}
