/*
 * Supplies an AdProvider from the registry's factory, or null when ProviderRegistry.getFactory()
 * yields null.
 */
package ads.bridge

import provider.AdProvider
import registry.ProviderRegistry

internal object DefaultProviderSupplier : () -> AdProvider? {

    override fun invoke(): AdProvider? {
        return ProviderRegistry.getFactory()?.invoke()
    }

}
