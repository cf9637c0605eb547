package com.jalvolia.accountplatformpermissionssdk.domain.usecase;

import com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration;
import com.jalvolia.tracking.TrackingManager;

import inject.LazyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountPermissionCheckUseCase_Factory implements LazyProvider {
  // All six providers stay unresolved here, so constructing the factory does not build the
  // corrective-action or JWE dependencies.
  private final LazyProvider<PermissionConfiguration> permissionConfigurationProvider;

  private final LazyProvider<BuildCorrectiveActionRequestUseCase> buildCorrectiveActionRequestUseCaseProvider;

  private final LazyProvider<PerformCorrectiveActionsUseCase> performCorrectiveActionsUseCaseProvider;

  private final LazyProvider<CheckPermissionUseCase> checkPermissionUseCaseProvider;

  private final LazyProvider<GetJWEUseCase> getJWEUseCaseProvider;

  private final LazyProvider<TrackingManager> trackingManagerProvider;

  public AccountPermissionCheckUseCase_Factory(
      LazyProvider<PermissionConfiguration> permissionConfigurationProvider,
      LazyProvider<BuildCorrectiveActionRequestUseCase> buildCorrectiveActionRequestUseCaseProvider,
      LazyProvider<PerformCorrectiveActionsUseCase> performCorrectiveActionsUseCaseProvider,
      LazyProvider<CheckPermissionUseCase> checkPermissionUseCaseProvider,
      LazyProvider<GetJWEUseCase> getJWEUseCaseProvider,
      LazyProvider<TrackingManager> trackingManagerProvider) {
    this.permissionConfigurationProvider = permissionConfigurationProvider;
    this.buildCorrectiveActionRequestUseCaseProvider = buildCorrectiveActionRequestUseCaseProvider;
    this.performCorrectiveActionsUseCaseProvider = performCorrectiveActionsUseCaseProvider;
    this.checkPermissionUseCaseProvider = checkPermissionUseCaseProvider;
    this.getJWEUseCaseProvider = getJWEUseCaseProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public AccountPermissionCheckUseCase get() {
    // Every get() resolves all six providers and builds a new use case. CheckPermissionUseCase
    // also takes its own GetJWEUseCase, so unless those providers are shared, one call can create
    // two separate GetJWEUseCase instances.
    return newInstance(permissionConfigurationProvider.get(), buildCorrectiveActionRequestUseCaseProvider.get(), performCorrectiveActionsUseCaseProvider.get(), checkPermissionUseCaseProvider.get(), getJWEUseCaseProvider.get(), trackingManagerProvider.get());
  }

  public static AccountPermissionCheckUseCase_Factory create(
      LazyProvider<PermissionConfiguration> permissionConfigurationProvider,
      LazyProvider<BuildCorrectiveActionRequestUseCase> buildCorrectiveActionRequestUseCaseProvider,
      LazyProvider<PerformCorrectiveActionsUseCase> performCorrectiveActionsUseCaseProvider,
      LazyProvider<CheckPermissionUseCase> checkPermissionUseCaseProvider,
      LazyProvider<GetJWEUseCase> getJWEUseCaseProvider,
      LazyProvider<TrackingManager> trackingManagerProvider) {
    return new AccountPermissionCheckUseCase_Factory(permissionConfigurationProvider, buildCorrectiveActionRequestUseCaseProvider, performCorrectiveActionsUseCaseProvider, checkPermissionUseCaseProvider, getJWEUseCaseProvider, trackingManagerProvider);
  }

  // This is the path for callers that already hold the dependencies. No provider and no null check
  // is involved, and the arguments reach the constructor as given.
  public static AccountPermissionCheckUseCase newInstance(
      PermissionConfiguration permissionConfiguration,
      BuildCorrectiveActionRequestUseCase buildCorrectiveActionRequestUseCase,
      PerformCorrectiveActionsUseCase performCorrectiveActionsUseCase,
      CheckPermissionUseCase checkPermissionUseCase, GetJWEUseCase getJWEUseCase,
      TrackingManager trackingManager) {
    return new AccountPermissionCheckUseCase(permissionConfiguration, buildCorrectiveActionRequestUseCase, performCorrectiveActionsUseCase, checkPermissionUseCase, getJWEUseCase, trackingManager);
  }
}
