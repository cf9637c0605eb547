/*
 * Builds a PolicyValidator from a FeatureConfigurationCoordinator by calling TrackingModule, which
 * holds the construction logic. The coordinator is resolved lazily in get(), and a null validator
 * is rejected. The Braze, NewRelic and Omnom factories each take a PolicyValidator as input.
 */
package com.jalvolia.mobilebase.tracking.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.tracking.util.PolicyValidator;

import javax.inject.Provider;

public final class TrackingModule_ProvidesPolicyValidatorFactory implements Provider<PolicyValidator> {
  private final Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  public TrackingModule_ProvidesPolicyValidatorFactory(
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
  }

  public static TrackingModule_ProvidesPolicyValidatorFactory create(
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    // Returns a new factory each time. The single provider is not checked for null until get()
    // uses it.
    return new TrackingModule_ProvidesPolicyValidatorFactory(featureConfigurationCoordinatorProvider);
  }

  public static PolicyValidator providesPolicyValidator(
      FeatureConfigurationCoordinator featureConfigurationCoordinator) {
    PolicyValidator policyValidator = TrackingModule.INSTANCE.providesPolicyValidator(featureConfigurationCoordinator);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(policyValidator);
    return policyValidator;
  }

  @Override
  public PolicyValidator get() {
    return providesPolicyValidator(featureConfigurationCoordinatorProvider.get());
  }
}
