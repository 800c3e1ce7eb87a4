/*
 * Supplies a constant fully qualified class name as a string; nothing is computed.
 */
package viewmodel.names;

public final class DynamicFormFieldsViewModelName {
    public static String getFieldsViewModelName() {
        return "com.dallenia.dynamicform.viewmodel.DynamicFormFieldsViewModel";
    }
}
