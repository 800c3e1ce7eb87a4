package app.address;

import com.dallenia.ecommerce.address.endpoint.AddressEndPoint;

import endpoint.AuthEndPointFactory;

public final class AddressEndPointProvider {

    /**
     * Wraps the holder's endpoint through AuthEndPointFactory on every call; the holder's endpoint
     * is never returned bare.
     */
    public static AddressEndPoint provide() {
        return AuthEndPointFactory.create(AddressEndPointHolder.INSTANCE.addressEndPoint());
    }
}
