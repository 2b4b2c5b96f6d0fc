package app.permissions;

import java.util.Random;

import callback.ValueSupplier;

/**
 * get() returns null on every call, so callers must accept null.
 */
public final class RandomSupplier implements ValueSupplier {

    @Override
    public final Object get() {
        // Reading the field initializes AdSettings; no value is supplied.
        Random random = AdSettings.random;

        return null;
    }
}
