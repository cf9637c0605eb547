/*
 * Maps the core ProductConfigProvider contract to ProductConfigProviderImpl. Unlike the other
 * bindings in this package, this one carries no scope annotation.
 */
package com.jalvolia.casino.di

import com.jalvolia.casino.di.providers.ProductConfigProviderImpl
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface ProductConfigProviderModule {

    @Binds
    fun bindsProductConfigProvider(
        productConfigProviderImpl: ProductConfigProviderImpl
    ): ProductConfigProvider
}
