package app.address.injection;

public final class SelectShippingAddressViewModelKeyProvider implements uu.a_2 {

    /**
     * The key is derived from the class name string, so both change together.
     */
    public static String getViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SelectShippingAddressViewModelName.getViewModelClassName());
    }
}
