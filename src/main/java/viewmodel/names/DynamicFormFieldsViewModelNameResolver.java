package viewmodel.names;

import uu.a_2;

/**
 * The returned value is whatever ms.b_2.d gives back for the raw name from
 * DynamicFormFieldsViewModelName.
 */
public final class DynamicFormFieldsViewModelNameResolver implements a_2 {
    public static String getResolvedFieldsViewModelName() {
        return ms.b_2.d(DynamicFormFieldsViewModelName.getFieldsViewModelName());
    }
}
