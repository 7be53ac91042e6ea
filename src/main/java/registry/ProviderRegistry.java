package registry;

import kotlin.jvm.functions.Function0;

import provider.AdProvider;

/**
 * Holds the factory of the ad provider; nothing in the app registers one, so it is null.
 */
public final class ProviderRegistry {

    private ProviderRegistry() {
    }

    public static Function0<? extends AdProvider> getFactory() {
        return null;
    }
}
