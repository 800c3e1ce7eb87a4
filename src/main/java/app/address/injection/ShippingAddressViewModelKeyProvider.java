package app.address.injection;

public final class ShippingAddressViewModelKeyProvider implements uu.a_2 {

    /**
     * The key is derived from the class name string, so both change together.
     */
    public static String getViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ShippingAddressViewModelName.getViewModelClassName());
    }
}
