package com.jalvolia.mobilebase.common.viewmodel;

import com.jalvolia.mobilebase.common.startup.StartupEnvironment;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.tracking.util.PolicyValidator;

import fe.a_2;

/**
 * Builds a fresh PermissionViewModel on each get(). Nothing is kept, so callers never share an
 * instance through this class.
 */
public final class PermissionViewModel_Factory implements a_2<PermissionViewModel> {
  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  private final a_2<PolicyValidator> policyValidatorProvider;

  private final a_2<StartupEnvironment> startupEnvironmentProvider;

  public PermissionViewModel_Factory(
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<PolicyValidator> policyValidatorProvider,
      a_2<StartupEnvironment> startupEnvironmentProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.policyValidatorProvider = policyValidatorProvider;
    this.startupEnvironmentProvider = startupEnvironmentProvider;
  }

  /**
   * Only stores the three sources. Nothing is fetched from them until get() runs.
   */
  public static PermissionViewModel_Factory create(
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<PolicyValidator> policyValidatorProvider,
      a_2<StartupEnvironment> startupEnvironmentProvider) {
    return new PermissionViewModel_Factory(trackingCoordinatorProvider, policyValidatorProvider, startupEnvironmentProvider);
  }

  /**
   * For callers already holding the tracking coordinator, policy validator and startup
   * environment.
   */
  public static PermissionViewModel newInstance(TrackingCoordinator trackingCoordinator,
      PolicyValidator policyValidator, StartupEnvironment startupEnvironment) {
    return new PermissionViewModel(trackingCoordinator, policyValidator, startupEnvironment);
  }

  @Override
  public PermissionViewModel get() {
    // Dependencies are fetched once per call, left to right. The order must track the
    // PermissionViewModel constructor.
    return newInstance(trackingCoordinatorProvider.get(), policyValidatorProvider.get(), startupEnvironmentProvider.get());
  }
}
