package app.address;

import com.dallenia.ecommerce.address.endpoint.AddressEndPoint;

import endpoint.AuthEndPointFactory;

import provider.ValueProvider;

public final class AddressEndPointProvider implements ValueProvider {

    /**
     * Wraps the holder's endpoint through AuthEndPointFactory on every call; the holder's endpoint
     * is never returned bare.
     */
    public static AddressEndPoint getAddressEndPoint() {
        return AuthEndPointFactory.create(AddressEndPointHolder.INSTANCE.addressEndPoint());
    }
}
