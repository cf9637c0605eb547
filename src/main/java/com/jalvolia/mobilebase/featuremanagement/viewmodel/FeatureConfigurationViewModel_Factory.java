/*
 * Creates a FeatureConfigurationViewModel from a FeatureConfigurationCoordinator. get() fetches
 * the coordinator from the stored provider and passes it to newInstance, which calls the view
 * model's constructor, so every get() builds a fresh view model.
 */
package com.jalvolia.mobilebase.featuremanagement.viewmodel;

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;

import javax.inject.Provider;

public final class FeatureConfigurationViewModel_Factory implements Provider<FeatureConfigurationViewModel> {
    private final Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

    public FeatureConfigurationViewModel_Factory(Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
        this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
    }

    public static FeatureConfigurationViewModel_Factory create(Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
        return new FeatureConfigurationViewModel_Factory(featureConfigurationCoordinatorProvider);
    }

    /**
     * Static, so code already holding a coordinator can build the view model without going through
     * a provider.
     */
    public static FeatureConfigurationViewModel newInstance(FeatureConfigurationCoordinator featureConfigurationCoordinator) {
        return new FeatureConfigurationViewModel(featureConfigurationCoordinator);
    }

    @Override
    public FeatureConfigurationViewModel get() {
        // Whether successive view models share one coordinator depends only on what the
        // coordinator provider returns.
        return newInstance(this.featureConfigurationCoordinatorProvider.get());
    }
}
