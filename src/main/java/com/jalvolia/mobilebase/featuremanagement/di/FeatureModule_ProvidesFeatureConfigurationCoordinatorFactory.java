/*
 * Supplies a FeatureConfigurationCoordinator through an instance of FeatureModule rather than a
 * constructor. get() obtains a FeatureConfigurationDataStore from its provider and passes it, with
 * the stored module, to the static providesFeatureConfigurationCoordinator. The module is held
 * directly, not through a provider, so one module object serves every call. Nothing is cached
 * here: each get() asks the data store provider again and calls the module method again.
 */
package com.jalvolia.mobilebase.featuremanagement.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.mobilebase.featuremanagement.data.FeatureConfigurationDataStore;

import javax.inject.Provider;

public final class FeatureModule_ProvidesFeatureConfigurationCoordinatorFactory implements Provider<FeatureConfigurationCoordinator> {
    private final Provider<FeatureConfigurationDataStore> featureConfigurationDataStoreProvider;
    /**
     * If null is passed in for the module, nothing fails until get() runs, when calling through it
     * raises a NullPointerException.
     */
    private final FeatureModule module;

    public FeatureModule_ProvidesFeatureConfigurationCoordinatorFactory(FeatureModule module, Provider<FeatureConfigurationDataStore> featureConfigurationDataStoreProvider) {
        this.module = module;
        this.featureConfigurationDataStoreProvider = featureConfigurationDataStoreProvider;
    }

    public static FeatureModule_ProvidesFeatureConfigurationCoordinatorFactory create(FeatureModule featureModule, Provider<FeatureConfigurationDataStore> featureConfigurationDataStoreProvider) {
        return new FeatureModule_ProvidesFeatureConfigurationCoordinatorFactory(featureModule, featureConfigurationDataStoreProvider);
    }

    /**
     * Static, so get() and direct callers share one path. The module's result goes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static FeatureConfigurationCoordinator providesFeatureConfigurationCoordinator(FeatureModule featureModule, FeatureConfigurationDataStore featureConfigurationDataStore) {
        FeatureConfigurationCoordinator providesFeatureConfigurationCoordinator = featureModule.providesFeatureConfigurationCoordinator(featureConfigurationDataStore);
        // A null coordinator from the module stops here with an exception, raised at the get()
        // call rather than when the factory was created.
        Preconditions.checkNotNullFromProvides(providesFeatureConfigurationCoordinator);
        return providesFeatureConfigurationCoordinator;
    }

    @Override
    public FeatureConfigurationCoordinator get() {
        // The data store is resolved before the module method runs, so if its provider throws, the
        // module is never called.
        return providesFeatureConfigurationCoordinator(this.module, this.featureConfigurationDataStoreProvider.get());
    }
}
