/*
 * Wraps a Provider of ProductConfigProvider as a no-argument function, putting off the provider
 * lookup until the function is called.
 */
package com.jalvolia.gaming.common.utils

import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import javax.inject.Provider

/**
 * Initializes [ProductConfigProvider].
 */
internal class ProductConfigInitializer(
    private val productConfigProvider: Provider<ProductConfigProvider>
) : () -> ProductConfigProvider {

    override fun invoke(): ProductConfigProvider {
        return productConfigProvider.get()
    }
}
