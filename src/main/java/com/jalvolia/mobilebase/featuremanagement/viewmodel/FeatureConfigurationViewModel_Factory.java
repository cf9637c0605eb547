package com.jalvolia.mobilebase.featuremanagement.viewmodel;

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;

import inject.LazyProvider;

/**
 * Creates a new FeatureConfigurationViewModel on each get() and queries the coordinator provider
 * every time. View models share a coordinator only if that provider returns the same one.
 */
public final class FeatureConfigurationViewModel_Factory implements LazyProvider<FeatureConfigurationViewModel> {
    private final LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

    public FeatureConfigurationViewModel_Factory(LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
        this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
    }

    public static FeatureConfigurationViewModel_Factory create(LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
        return new FeatureConfigurationViewModel_Factory(featureConfigurationCoordinatorProvider);
    }

    public static FeatureConfigurationViewModel newInstance(FeatureConfigurationCoordinator featureConfigurationCoordinator) {
        return new FeatureConfigurationViewModel(featureConfigurationCoordinator);
    }

    @Override
    public FeatureConfigurationViewModel get() {
        return newInstance(this.featureConfigurationCoordinatorProvider.get());
    }
}
