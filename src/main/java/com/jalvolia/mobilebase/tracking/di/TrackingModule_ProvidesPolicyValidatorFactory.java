package com.jalvolia.mobilebase.tracking.di;

import model.Utils;

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.tracking.util.PolicyValidator;

import inject.LazyProvider;

/**
 * A FeatureConfigurationCoordinator is the only input. The resulting validator is the type the
 * Omnom, Braze and New Relic factories take.
 */
public final class TrackingModule_ProvidesPolicyValidatorFactory implements LazyProvider<PolicyValidator> {
  private final LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  public TrackingModule_ProvidesPolicyValidatorFactory(
      LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
  }

  public static TrackingModule_ProvidesPolicyValidatorFactory create(
      LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    return new TrackingModule_ProvidesPolicyValidatorFactory(featureConfigurationCoordinatorProvider);
  }

  public static PolicyValidator providesPolicyValidator(
      FeatureConfigurationCoordinator featureConfigurationCoordinator) {
    PolicyValidator policyValidator = TrackingModule.INSTANCE.providesPolicyValidator(featureConfigurationCoordinator);
    Utils.throwIfNullProvided(policyValidator);
    return policyValidator;
  }

  @Override
  public PolicyValidator get() {
    // The coordinator is fetched on every get(), and this class keeps no validator between calls.
    return providesPolicyValidator(featureConfigurationCoordinatorProvider.get());
  }
}
