/*
 * Interface the generated component is cast to for injecting a shipping address details fragment.
 */
package app.address.injection;

import com.dallenia.ecommerce.address.ui.fragments.ShippingAddressDetailsFragment;

public interface ShippingAddressFragmentInjector {

    void inject(ShippingAddressDetailsFragment fragment);
}
