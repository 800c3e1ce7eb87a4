/*
 * Returns the select shipping address view model class name as a key, failing if it is null.
 */
package app.address.injection;

public final class SelectShippingAddressViewModelKeyProvider {

    public static String getViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SelectShippingAddressViewModelName.getViewModelClassName());
    }
}
