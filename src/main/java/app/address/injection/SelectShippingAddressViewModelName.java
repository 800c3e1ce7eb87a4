/*
 * Holds the select shipping address view model's fully qualified class name as a string.
 */
package app.address.injection;

public final class SelectShippingAddressViewModelName {

    public static String getViewModelClassName() {
        return "com.dallenia.ecommerce.address.ui.fragments.SelectShippingAddressViewModel";
    }
}
