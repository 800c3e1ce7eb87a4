package viewmodel.names;

/**
 * The returned value is whatever dagger.internal.Preconditions.checkNotNullFromProvides gives back for the raw name from
 * DynamicFormFieldsViewModelName.
 */
public final class DynamicFormFieldsViewModelNameResolver {
    public static String getResolvedFieldsViewModelName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DynamicFormFieldsViewModelName.getFieldsViewModelName());
    }
}
