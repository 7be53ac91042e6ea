package registry;

import kotlin.jvm.functions.Function0;

import provider.AdProvider;

/**
 * Holds the factory of the ad provider, which the library's caller registers with setFactory;
 * until then it is null.
 */
public final class ProviderRegistry {

    private static Function0<? extends AdProvider> factory;

    private ProviderRegistry() {
    }

    public static void setFactory(Function0<? extends AdProvider> factory) {
        ProviderRegistry.factory = factory;
    }

    public static Function0<? extends AdProvider> getFactory() {
        return factory;
    }
}
