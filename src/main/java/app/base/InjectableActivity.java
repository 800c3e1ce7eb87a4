package app.base;

/**
 * An activity that the activity component injects: HiltBaseActivity hands itself to
 * ActivityInjector.inject as one.
 */
public interface InjectableActivity {
}
