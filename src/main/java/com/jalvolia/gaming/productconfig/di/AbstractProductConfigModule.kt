package com.jalvolia.gaming.productconfig.di

import com.jalvolia.gaming.productconfig.ProductConfigManager
import com.jalvolia.gaming.productconfig.ProductConfigManagerImpl
import com.jalvolia.gaming.productconfig.provider.DefaultProductConfigProviderImpl
import com.jalvolia.gaming.productconfig.provider.NetworkProductConfigProvider
import com.jalvolia.gaming.productconfig.provider.contract.DefaultProductConfigProvider
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.ConfigManager
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Module to define all bindings from interfaces to their implementations
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AbstractProductConfigModule {
    /** Binds the product config provider interface */
    @Binds
    @Singleton
    abstract fun bindsNetworkProductConfigProvider(
        impl: NetworkProductConfigProvider
    ): ProductConfigProvider

    @Binds
    @Singleton
    abstract fun bindsProductConfigManager(
        impl: ProductConfigManagerImpl
    ): ProductConfigManager
    /** Binds [ConfigManager] interface to its app-config's [AppConfigManager] implementation */
    @Binds
    @Singleton
    abstract fun bindsConfigManager(
        impl: AppConfigManager
    ): ConfigManager

    /**
     * Binds the [DefaultProductConfigProvider] interface to its default bundled
     * implementation. This provider is a fallback source of product config.
     */
    @Binds
    @Singleton
    abstract fun bindsDefaultProductConfigProvider(
        impl: DefaultProductConfigProviderImpl
    ): DefaultProductConfigProvider
}
