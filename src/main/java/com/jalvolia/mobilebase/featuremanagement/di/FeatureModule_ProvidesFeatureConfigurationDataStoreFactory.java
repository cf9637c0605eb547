package com.jalvolia.mobilebase.featuremanagement.di;

import android.content.Context;

import model.Utils;

import com.jalvolia.mobilebase.featuremanagement.data.FeatureConfigurationDataStore;

import inject.LazyProvider;

import coroutines.CoroutineScope;

/**
 * Unlike FeatureConfigurationDataStore_Factory, this goes through
 * FeatureModule.providesFeatureConfigurationDataStore instead of the constructor. Both take a
 * Context provider and a CoroutineScope provider.
 */
public final class FeatureModule_ProvidesFeatureConfigurationDataStoreFactory implements LazyProvider<FeatureConfigurationDataStore> {
    private final LazyProvider<Context> contextProvider;
    private final LazyProvider<CoroutineScope> coroutineScopeProvider;
    private final FeatureModule module;

    public FeatureModule_ProvidesFeatureConfigurationDataStoreFactory(FeatureModule module, LazyProvider<Context> contextProvider, LazyProvider<CoroutineScope> coroutineScopeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static FeatureModule_ProvidesFeatureConfigurationDataStoreFactory create(FeatureModule featureModule, LazyProvider<Context> contextProvider, LazyProvider<CoroutineScope> coroutineScopeProvider) {
        return new FeatureModule_ProvidesFeatureConfigurationDataStoreFactory(featureModule, contextProvider, coroutineScopeProvider);
    }

    /**
     * Static, so get() and direct callers share one path. The module's result is passed to
     * Utils.throwIfNullProvided before return.
     */
    public static FeatureConfigurationDataStore providesFeatureConfigurationDataStore(FeatureModule featureModule, Context context, CoroutineScope coroutineScope) {
        FeatureConfigurationDataStore providesFeatureConfigurationDataStore = featureModule.providesFeatureConfigurationDataStore(context, coroutineScope);
        Utils.throwIfNullProvided(providesFeatureConfigurationDataStore);
        return providesFeatureConfigurationDataStore;
    }

    @Override
    public FeatureConfigurationDataStore get() {
        // Both providers are called on every get(), context first and then the scope.
        return providesFeatureConfigurationDataStore(this.module, this.contextProvider.get(), this.coroutineScopeProvider.get());
    }
}
