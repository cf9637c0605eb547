package com.jalvolia.mobilebase.featuremanagement.di;

import model.Utils;

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.mobilebase.featuremanagement.data.FeatureConfigurationDataStore;

import inject.LazyProvider;

/**
 * Delegates construction to the FeatureModule instance it was given. Each get() first asks the
 * data store provider for a store, then passes it to the module.
 */
public final class FeatureModule_ProvidesFeatureConfigurationCoordinatorFactory implements LazyProvider<FeatureConfigurationCoordinator> {
    private final LazyProvider<FeatureConfigurationDataStore> featureConfigurationDataStoreProvider;
    private final FeatureModule module;

    public FeatureModule_ProvidesFeatureConfigurationCoordinatorFactory(FeatureModule module, LazyProvider<FeatureConfigurationDataStore> featureConfigurationDataStoreProvider) {
        this.module = module;
        this.featureConfigurationDataStoreProvider = featureConfigurationDataStoreProvider;
    }

    public static FeatureModule_ProvidesFeatureConfigurationCoordinatorFactory create(FeatureModule featureModule, LazyProvider<FeatureConfigurationDataStore> featureConfigurationDataStoreProvider) {
        return new FeatureModule_ProvidesFeatureConfigurationCoordinatorFactory(featureModule, featureConfigurationDataStoreProvider);
    }

    /**
     * Static, so get() and direct callers share one path. The module's result goes through
     * Utils.throwIfNullProvided before it is returned.
     */
    public static FeatureConfigurationCoordinator providesFeatureConfigurationCoordinator(FeatureModule featureModule, FeatureConfigurationDataStore featureConfigurationDataStore) {
        FeatureConfigurationCoordinator providesFeatureConfigurationCoordinator = featureModule.providesFeatureConfigurationCoordinator(featureConfigurationDataStore);
        Utils.throwIfNullProvided(providesFeatureConfigurationCoordinator);
        return providesFeatureConfigurationCoordinator;
    }

    @Override
    public FeatureConfigurationCoordinator get() {
        return providesFeatureConfigurationCoordinator(this.module, this.featureConfigurationDataStoreProvider.get());
    }
}
