/*
 * Builds CheckSecondaryPermissionUseCase from a CheckPermissionUseCase, an
 * AccountPermissionCheckUseCase and a TrackingManager. get() reads the three providers in
 * parameter order and passes the values to newInstance, which calls the constructor directly. This
 * use case depends both on CheckPermissionUseCase and on AccountPermissionCheckUseCase, which
 * needs a CheckPermissionUseCase of its own. Whether the two share one instance depends on how the
 * providers are bound.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase;

import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CheckSecondaryPermissionUseCase_Factory implements Provider {
  private final Provider<CheckPermissionUseCase> checkPermissionUseCaseProvider;

  // Resolving this provider can run AccountPermissionCheckUseCase_Factory's six-provider chain on
  // every get() if the binding is unscoped.
  private final Provider<AccountPermissionCheckUseCase> accountPermissionCheckUseCaseProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public CheckSecondaryPermissionUseCase_Factory(
      Provider<CheckPermissionUseCase> checkPermissionUseCaseProvider,
      Provider<AccountPermissionCheckUseCase> accountPermissionCheckUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.checkPermissionUseCaseProvider = checkPermissionUseCaseProvider;
    this.accountPermissionCheckUseCaseProvider = accountPermissionCheckUseCaseProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public CheckSecondaryPermissionUseCase get() {
    // Read in constructor order. A failing provider stops the call before construction.
    return newInstance(checkPermissionUseCaseProvider.get(), accountPermissionCheckUseCaseProvider.get(), trackingManagerProvider.get());
  }

  public static CheckSecondaryPermissionUseCase_Factory create(
      Provider<CheckPermissionUseCase> checkPermissionUseCaseProvider,
      Provider<AccountPermissionCheckUseCase> accountPermissionCheckUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new CheckSecondaryPermissionUseCase_Factory(checkPermissionUseCaseProvider, accountPermissionCheckUseCaseProvider, trackingManagerProvider);
  }

  public static CheckSecondaryPermissionUseCase newInstance(
      CheckPermissionUseCase checkPermissionUseCase,
      AccountPermissionCheckUseCase accountPermissionCheckUseCase, TrackingManager trackingManager) {
    // Direct constructor call with no null check, since the result cannot be null.
    return new CheckSecondaryPermissionUseCase(checkPermissionUseCase, accountPermissionCheckUseCase, trackingManager);
  }
}
