/*
 * Builds a PermissionViewModel from a TrackingCoordinator, a PolicyValidator and a
 * StartupEnvironment. The factory keeps one provider for each. Every get resolves all three and
 * hands them to newInstance, which calls the view-model constructor in that order.
 */
package com.jalvolia.mobilebase.common.viewmodel;

import com.jalvolia.mobilebase.common.startup.StartupEnvironment;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.tracking.util.PolicyValidator;

import javax.inject.Provider;

public final class PermissionViewModel_Factory implements Provider<PermissionViewModel> {
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<PolicyValidator> policyValidatorProvider;

  private final Provider<StartupEnvironment> startupEnvironmentProvider;

  public PermissionViewModel_Factory(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<PolicyValidator> policyValidatorProvider,
      Provider<StartupEnvironment> startupEnvironmentProvider) {
    // Only references are kept here; no dependency is resolved until get runs.
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.policyValidatorProvider = policyValidatorProvider;
    this.startupEnvironmentProvider = startupEnvironmentProvider;
  }

  public static PermissionViewModel_Factory create(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<PolicyValidator> policyValidatorProvider,
      Provider<StartupEnvironment> startupEnvironmentProvider) {
    return new PermissionViewModel_Factory(trackingCoordinatorProvider, policyValidatorProvider, startupEnvironmentProvider);
  }

  public static PermissionViewModel newInstance(TrackingCoordinator trackingCoordinator,
      PolicyValidator policyValidator, StartupEnvironment startupEnvironment) {
    return new PermissionViewModel(trackingCoordinator, policyValidator, startupEnvironment);
  }

  @Override
  public PermissionViewModel get() {
    // A fresh view model per call; the providers are queried in order tracking, policy, startup,
    // and their own scoping decides whether values are reused.
    return newInstance(trackingCoordinatorProvider.get(), policyValidatorProvider.get(), startupEnvironmentProvider.get());
  }
}
