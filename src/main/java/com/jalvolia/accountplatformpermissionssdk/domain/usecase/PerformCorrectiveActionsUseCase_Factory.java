/*
 * Builds PerformCorrectiveActionsUseCase objects for a javax.inject graph. The constructor stores
 * four providers, and each get() asks them for a permission-change verifier, an app host, a
 * tracking manager and a no-argument user-interaction callback. Those values then go, in that
 * order, to the use case constructor. Callers that already hold the four values can call the
 * static newInstance and skip the providers.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase;

import com.jalvolia.accountplatformpermissionssdk.domain.model.PermissionDKMobileBaseAppHost;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PerformCorrectiveActionsUseCase_Factory implements Provider {
  private final Provider<VerifyPermissionsChangedUseCase> verifyPermissionsChangedUseCaseProvider;

  private final Provider<PermissionDKMobileBaseAppHost> permissionDKMobileBaseAppHostProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Supplies a Kotlin Function0<Unit>, a no-argument callback whose invoke returns Unit, which the
   * use case receives as it is.
   */
  private final Provider<Function0<Unit>> onUserInteractionListenerProvider;

  public PerformCorrectiveActionsUseCase_Factory(
      Provider<VerifyPermissionsChangedUseCase> verifyPermissionsChangedUseCaseProvider,
      Provider<PermissionDKMobileBaseAppHost> permissionDKMobileBaseAppHostProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Function0<Unit>> onUserInteractionListenerProvider) {
    this.verifyPermissionsChangedUseCaseProvider = verifyPermissionsChangedUseCaseProvider;
    this.permissionDKMobileBaseAppHostProvider = permissionDKMobileBaseAppHostProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.onUserInteractionListenerProvider = onUserInteractionListenerProvider;
  }

  @Override
  public PerformCorrectiveActionsUseCase get() {
    // Each call resolves all four providers again, so the provider bindings decide whether use
    // cases share dependencies or get fresh ones. A provider that throws stops construction before
    // newInstance runs.
    return newInstance(verifyPermissionsChangedUseCaseProvider.get(), permissionDKMobileBaseAppHostProvider.get(), trackingManagerProvider.get(), onUserInteractionListenerProvider.get());
  }

  /**
   * A static counterpart to the constructor that only stores the providers, so nothing is resolved
   * until get().
   */
  public static PerformCorrectiveActionsUseCase_Factory create(
      Provider<VerifyPermissionsChangedUseCase> verifyPermissionsChangedUseCaseProvider,
      Provider<PermissionDKMobileBaseAppHost> permissionDKMobileBaseAppHostProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Function0<Unit>> onUserInteractionListenerProvider) {
    return new PerformCorrectiveActionsUseCase_Factory(verifyPermissionsChangedUseCaseProvider, permissionDKMobileBaseAppHostProvider, trackingManagerProvider, onUserInteractionListenerProvider);
  }

  public static PerformCorrectiveActionsUseCase newInstance(
      VerifyPermissionsChangedUseCase verifyPermissionsChangedUseCase,
      PermissionDKMobileBaseAppHost permissionDKMobileBaseAppHost, TrackingManager trackingManager,
      Function0<Unit> onUserInteractionListener) {
    return new PerformCorrectiveActionsUseCase(verifyPermissionsChangedUseCase, permissionDKMobileBaseAppHost, trackingManager, onUserInteractionListener);
  }
}
