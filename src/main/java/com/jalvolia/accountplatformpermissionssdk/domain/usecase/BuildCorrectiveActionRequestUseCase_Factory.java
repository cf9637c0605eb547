/*
 * Creates BuildCorrectiveActionRequestUseCase from a gaming-session manager, a geolocation
 * manager, a TrackingManager, the PermissionsRepository and the PermissionConfiguration. The five
 * providers are stored at construction and resolved only inside get(), in parameter order, and the
 * results are handed to newInstance, which calls the constructor directly. The repository provider
 * links this use case to PermissionsModule_ProvidePermissionsRepositoryFactory's output when the
 * graph binds it that way. create() wraps providers, and newInstance() is for callers that already
 * hold the five values.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase;

import com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration;
import com.jalvolia.accountplatformpermissionssdk.domain.repository.PermissionsRepository;
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsCreateGamingSessionManager;
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsGeolocationManager;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BuildCorrectiveActionRequestUseCase_Factory implements Provider {
  // Holds the provider, not the manager. Each get() asks it again, so the manager a new use case
  // receives is whatever the provider returns at that time.
  private final Provider<PermissionsCreateGamingSessionManager> permissionsCreateGamingSessionManagerProvider;

  private final Provider<PermissionsGeolocationManager> permissionsGeolocationManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  // The repository is resolved lazily through this provider. Any chain behind it, such as building
  // a PermissionsApiClient, runs when get() is called here, not when the factory is created.
  private final Provider<PermissionsRepository> permissionsRepositoryProvider;

  private final Provider<PermissionConfiguration> permissionConfigurationProvider;

  public BuildCorrectiveActionRequestUseCase_Factory(
      Provider<PermissionsCreateGamingSessionManager> permissionsCreateGamingSessionManagerProvider,
      Provider<PermissionsGeolocationManager> permissionsGeolocationManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<PermissionConfiguration> permissionConfigurationProvider) {
    this.permissionsCreateGamingSessionManagerProvider = permissionsCreateGamingSessionManagerProvider;
    this.permissionsGeolocationManagerProvider = permissionsGeolocationManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
    this.permissionConfigurationProvider = permissionConfigurationProvider;
  }

  @Override
  public BuildCorrectiveActionRequestUseCase get() {
    // Resolution order matches the constructor parameters. An exception from any provider aborts
    // the call before the use case is built, and the providers after it are never read.
    return newInstance(permissionsCreateGamingSessionManagerProvider.get(), permissionsGeolocationManagerProvider.get(), trackingManagerProvider.get(), permissionsRepositoryProvider.get(), permissionConfigurationProvider.get());
  }

  public static BuildCorrectiveActionRequestUseCase_Factory create(
      Provider<PermissionsCreateGamingSessionManager> permissionsCreateGamingSessionManagerProvider,
      Provider<PermissionsGeolocationManager> permissionsGeolocationManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<PermissionConfiguration> permissionConfigurationProvider) {
    // Performs no null checks on the providers.
    return new BuildCorrectiveActionRequestUseCase_Factory(permissionsCreateGamingSessionManagerProvider, permissionsGeolocationManagerProvider, trackingManagerProvider, permissionsRepositoryProvider, permissionConfigurationProvider);
  }

  public static BuildCorrectiveActionRequestUseCase newInstance(
      PermissionsCreateGamingSessionManager permissionsCreateGamingSessionManager,
      PermissionsGeolocationManager permissionsGeolocationManager, TrackingManager trackingManager,
      PermissionsRepository permissionsRepository,
      PermissionConfiguration permissionConfiguration) {
    // Plain constructor call, so no null check is needed on the result.
    return new BuildCorrectiveActionRequestUseCase(permissionsCreateGamingSessionManager, permissionsGeolocationManager, trackingManager, permissionsRepository, permissionConfiguration);
  }
}
