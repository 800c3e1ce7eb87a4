/*
 * Returns the AddressEndPoint held by AddressEndPointHolder.INSTANCE, and throws if that endpoint
 * is null.
 */
package app.address;

import com.dallenia.ecommerce.address.endpoint.AddressEndPoint;

import dagger.internal.Preconditions;

public final class AddressEndPointProvider {

    public static AddressEndPoint provide() {
        return Preconditions.checkNotNullFromProvides(AddressEndPointHolder.INSTANCE.addressEndPoint());
    }
}
