/*
 * Supplies a constant fully qualified class name as a string; nothing is computed.
 */
package viewmodel.names;

public final class BaseDynamicFormViewModelName {
    public static String getViewModelName() {
        return "com.dallenia.dynamicform.viewmodel.BaseDynamicFormViewModel";
    }
}
