/*
 * Supplies a FeatureConfigurationDataStore through an instance of FeatureModule instead of the
 * store's constructor. get() takes a Context and a CoroutineScope from their providers and passes
 * them, with the stored module, to the static providesFeatureConfigurationDataStore. Its output is
 * the type the coordinator factory in the di package takes as input. Nothing is cached, so each
 * get() calls the module again.
 */
package com.jalvolia.mobilebase.featuremanagement.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.featuremanagement.data.FeatureConfigurationDataStore;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FeatureModule_ProvidesFeatureConfigurationDataStoreFactory implements Provider<FeatureConfigurationDataStore> {
    private final Provider<Context> contextProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;
    /**
     * Reused for every get(); a null module only fails once get() calls through it.
     */
    private final FeatureModule module;

    public FeatureModule_ProvidesFeatureConfigurationDataStoreFactory(FeatureModule module, Provider<Context> contextProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static FeatureModule_ProvidesFeatureConfigurationDataStoreFactory create(FeatureModule featureModule, Provider<Context> contextProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        return new FeatureModule_ProvidesFeatureConfigurationDataStoreFactory(featureModule, contextProvider, coroutineScopeProvider);
    }

    /**
     * Static, so get() and direct callers share one path. The module's result is passed to
     * Preconditions.checkNotNullFromProvides before return.
     */
    public static FeatureConfigurationDataStore providesFeatureConfigurationDataStore(FeatureModule featureModule, Context context, CoroutineScope coroutineScope) {
        FeatureConfigurationDataStore providesFeatureConfigurationDataStore = featureModule.providesFeatureConfigurationDataStore(context, coroutineScope);
        // A null store from the module ends here with an exception rather than reaching whoever
        // asked for it.
        Preconditions.checkNotNullFromProvides(providesFeatureConfigurationDataStore);
        return providesFeatureConfigurationDataStore;
    }

    @Override
    public FeatureConfigurationDataStore get() {
        // Context is fetched before the scope, and both before the module runs; an exception from
        // either provider skips the module call.
        return providesFeatureConfigurationDataStore(this.module, this.contextProvider.get(), this.coroutineScopeProvider.get());
    }
}
