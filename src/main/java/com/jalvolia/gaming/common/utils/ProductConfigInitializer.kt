package com.jalvolia.gaming.common.utils

import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import fe.a_2

/**
 * Initializes [ProductConfigProvider].
 */
internal class ProductConfigInitializer(
    private val productConfigProvider: a_2<ProductConfigProvider>
) : () -> ProductConfigProvider {

    /**
     * The provider is held unresolved, and every invoke calls get() rather than caching a result.
     */
    override fun invoke(): ProductConfigProvider {
        return productConfigProvider.get()
    }
}
