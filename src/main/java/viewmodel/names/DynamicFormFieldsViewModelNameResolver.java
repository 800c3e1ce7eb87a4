package viewmodel.names;

import uu.a_2;

/**
 * The returned value is whatever dagger.internal.Preconditions.checkNotNullFromProvides gives back for the raw name from
 * DynamicFormFieldsViewModelName.
 */
public final class DynamicFormFieldsViewModelNameResolver implements a_2 {
    public static String getResolvedFieldsViewModelName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DynamicFormFieldsViewModelName.getFieldsViewModelName());
    }
}
