/*
 * Interface the generated component is cast to for injecting a select shipping address fragment.
 */
package app.address.injection;

import com.dallenia.ecommerce.address.ui.fragments.SelectShippingAddressFragment;

public interface SelectShippingAddressFragmentInjector {

    void inject(SelectShippingAddressFragment fragment);
}
