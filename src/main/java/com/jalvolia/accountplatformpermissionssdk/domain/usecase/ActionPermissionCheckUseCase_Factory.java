/*
 * Builds ActionPermissionCheckUseCase from a CheckPermissionUseCase, the PermissionConfiguration,
 * an AccountPermissionCheckUseCase and a TrackingManager. get() reads the four providers in
 * parameter order and passes the values to newInstance, which calls the constructor directly.
 * Because AccountPermissionCheckUseCase itself needs six provided dependencies, one get() here can
 * pull a deep chain of providers.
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
public final class ActionPermissionCheckUseCase_Factory implements Provider {
  private final Provider<CheckPermissionUseCase> checkPermissionUseCaseProvider;

  private final Provider<PermissionConfiguration> permissionConfigurationProvider;

  // The AccountPermissionCheckUseCase is assembled from six providers of its own. If this provider
  // is unscoped, every get() here rebuilds that whole chain.
  private final Provider<AccountPermissionCheckUseCase> accountPermissionCheckUseCaseProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public ActionPermissionCheckUseCase_Factory(
      Provider<CheckPermissionUseCase> checkPermissionUseCaseProvider,
      Provider<PermissionConfiguration> permissionConfigurationProvider,
      Provider<AccountPermissionCheckUseCase> accountPermissionCheckUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.checkPermissionUseCaseProvider = checkPermissionUseCaseProvider;
    this.permissionConfigurationProvider = permissionConfigurationProvider;
    this.accountPermissionCheckUseCaseProvider = accountPermissionCheckUseCaseProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public ActionPermissionCheckUseCase get() {
    // Values are read in constructor order. The first provider that throws stops the rest from
    // being read.
    return newInstance(checkPermissionUseCaseProvider.get(), permissionConfigurationProvider.get(), accountPermissionCheckUseCaseProvider.get(), trackingManagerProvider.get());
  }

  public static ActionPermissionCheckUseCase_Factory create(
      Provider<CheckPermissionUseCase> checkPermissionUseCaseProvider,
      Provider<PermissionConfiguration> permissionConfigurationProvider,
      Provider<AccountPermissionCheckUseCase> accountPermissionCheckUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Only forwards the providers to the constructor; nothing is resolved until get().
    return new ActionPermissionCheckUseCase_Factory(checkPermissionUseCaseProvider, permissionConfigurationProvider, accountPermissionCheckUseCaseProvider, trackingManagerProvider);
  }

  public static ActionPermissionCheckUseCase newInstance(
      CheckPermissionUseCase checkPermissionUseCase,
      PermissionConfiguration permissionConfiguration,
      AccountPermissionCheckUseCase accountPermissionCheckUseCase, TrackingManager trackingManager) {
    // Uses the direct constructor, so there is no null check and the result is never null.
    return new ActionPermissionCheckUseCase(checkPermissionUseCase, permissionConfiguration, accountPermissionCheckUseCase, trackingManager);
  }
}
