package registry;

import kotlin.jvm.functions.Function0;

import provider.AdProvider;

/**
 * Holds the factory of the ad provider; null until one is registered.
 */
public final class ProviderRegistry {

    private static volatile Function0<? extends AdProvider> factory;

    private ProviderRegistry() {
    }

    public static Function0<? extends AdProvider> getFactory() {
        return factory;
    }

    public static void setFactory(Function0<? extends AdProvider> factory) {
        ProviderRegistry.factory = factory;
    }
}
