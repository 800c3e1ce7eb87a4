/*
 * Interface that the generated component is cast to, so it can inject a billing address fragment.
 */
package app.address.injection;

import com.dallenia.ecommerce.address.ui.fragments.BillingAddressDetailsFragment;

public interface BillingAddressFragmentInjector {

    void inject(BillingAddressDetailsFragment fragment);
}
