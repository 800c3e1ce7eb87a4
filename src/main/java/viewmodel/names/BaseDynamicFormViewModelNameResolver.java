package viewmodel.names;

/**
 * The resolver adds nothing to the raw name. The returned value is whatever dagger.internal.Preconditions.checkNotNullFromProvides gives back
 * for it.
 */
public final class BaseDynamicFormViewModelNameResolver {
    public static String getResolvedViewModelName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(BaseDynamicFormViewModelName.getViewModelName());
    }
}
