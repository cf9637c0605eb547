/*
 * Creates AccountPermissionCheckUseCase instances by calling its constructor directly with six
 * dependencies. No module method is involved. The fields hold providers, not instances. get()
 * resolves all six at call time, in constructor order, and then builds the use case through
 * newInstance(). create() wraps providers for the graph. newInstance() serves callers that already
 * hold the dependencies. Because PerformCorrectiveActionsUseCase and CheckPermissionUseCase also
 * come from providers, building this use case also invokes their providers on every call.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase;

import com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountPermissionCheckUseCase_Factory implements Provider {
  private final Provider<PermissionConfiguration> permissionConfigurationProvider;

  private final Provider<BuildCorrectiveActionRequestUseCase> buildCorrectiveActionRequestUseCaseProvider;

  private final Provider<PerformCorrectiveActionsUseCase> performCorrectiveActionsUseCaseProvider;

  private final Provider<CheckPermissionUseCase> checkPermissionUseCaseProvider;

  // CheckPermissionUseCase_Factory also requests a GetJWEUseCase. Both requests go through
  // providers, so whether this use case and its CheckPermissionUseCase share one GetJWEUseCase
  // depends on how those providers are bound.
  private final Provider<GetJWEUseCase> getJWEUseCaseProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public AccountPermissionCheckUseCase_Factory(
      Provider<PermissionConfiguration> permissionConfigurationProvider,
      Provider<BuildCorrectiveActionRequestUseCase> buildCorrectiveActionRequestUseCaseProvider,
      Provider<PerformCorrectiveActionsUseCase> performCorrectiveActionsUseCaseProvider,
      Provider<CheckPermissionUseCase> checkPermissionUseCaseProvider,
      Provider<GetJWEUseCase> getJWEUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.permissionConfigurationProvider = permissionConfigurationProvider;
    this.buildCorrectiveActionRequestUseCaseProvider = buildCorrectiveActionRequestUseCaseProvider;
    this.performCorrectiveActionsUseCaseProvider = performCorrectiveActionsUseCaseProvider;
    this.checkPermissionUseCaseProvider = checkPermissionUseCaseProvider;
    this.getJWEUseCaseProvider = getJWEUseCaseProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public AccountPermissionCheckUseCase get() {
    // Providers are read left to right in constructor order. If one throws, the providers after it
    // are not read and no use case is created.
    return newInstance(permissionConfigurationProvider.get(), buildCorrectiveActionRequestUseCaseProvider.get(), performCorrectiveActionsUseCaseProvider.get(), checkPermissionUseCaseProvider.get(), getJWEUseCaseProvider.get(), trackingManagerProvider.get());
  }

  public static AccountPermissionCheckUseCase_Factory create(
      Provider<PermissionConfiguration> permissionConfigurationProvider,
      Provider<BuildCorrectiveActionRequestUseCase> buildCorrectiveActionRequestUseCaseProvider,
      Provider<PerformCorrectiveActionsUseCase> performCorrectiveActionsUseCaseProvider,
      Provider<CheckPermissionUseCase> checkPermissionUseCaseProvider,
      Provider<GetJWEUseCase> getJWEUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Stores the providers without checking them. A null provider fails only when get() calls it.
    return new AccountPermissionCheckUseCase_Factory(permissionConfigurationProvider, buildCorrectiveActionRequestUseCaseProvider, performCorrectiveActionsUseCaseProvider, checkPermissionUseCaseProvider, getJWEUseCaseProvider, trackingManagerProvider);
  }

  public static AccountPermissionCheckUseCase newInstance(
      PermissionConfiguration permissionConfiguration,
      BuildCorrectiveActionRequestUseCase buildCorrectiveActionRequestUseCase,
      PerformCorrectiveActionsUseCase performCorrectiveActionsUseCase,
      CheckPermissionUseCase checkPermissionUseCase, GetJWEUseCase getJWEUseCase,
      TrackingManager trackingManager) {
    // A constructor call cannot return null, so, unlike the module-backed factories, no null check
    // is needed here.
    return new AccountPermissionCheckUseCase(permissionConfiguration, buildCorrectiveActionRequestUseCase, performCorrectiveActionsUseCase, checkPermissionUseCase, getJWEUseCase, trackingManager);
  }
}
