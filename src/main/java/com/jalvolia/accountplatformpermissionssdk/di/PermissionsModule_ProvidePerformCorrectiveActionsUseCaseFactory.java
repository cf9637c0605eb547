package com.jalvolia.accountplatformpermissionssdk.di;

import model.Utils;

import com.jalvolia.accountplatformpermissionssdk.domain.model.PermissionDKMobileBaseAppHost;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.PerformCorrectiveActionsUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.VerifyPermissionsChangedUseCase;
import com.jalvolia.tracking.TrackingManager;

import inject.LazyProvider;

import core.Unit;

import functions.Function0;

/**
 * Implementing LazyProvider without type arguments is why the rawtypes and unchecked suppressions
 * are needed. get() still declares PerformCorrectiveActionsUseCase as its return type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionsModule_ProvidePerformCorrectiveActionsUseCaseFactory implements LazyProvider {
  // Providers are stored unresolved, so nothing is built until get() runs. A null provider is not
  // rejected here and only fails at get() with a NullPointerException.
  private final LazyProvider<VerifyPermissionsChangedUseCase> verifyPermissionsChangedUseCaseProvider;

  private final LazyProvider<PermissionDKMobileBaseAppHost> permissionDKMobileBaseAppHostProvider;

  private final LazyProvider<TrackingManager> trackingManagerProvider;

  private final LazyProvider<Function0<Unit>> onUserInteractionListenerProvider;

  public PermissionsModule_ProvidePerformCorrectiveActionsUseCaseFactory(
      LazyProvider<VerifyPermissionsChangedUseCase> verifyPermissionsChangedUseCaseProvider,
      LazyProvider<PermissionDKMobileBaseAppHost> permissionDKMobileBaseAppHostProvider,
      LazyProvider<TrackingManager> trackingManagerProvider,
      LazyProvider<Function0<Unit>> onUserInteractionListenerProvider) {
    this.verifyPermissionsChangedUseCaseProvider = verifyPermissionsChangedUseCaseProvider;
    this.permissionDKMobileBaseAppHostProvider = permissionDKMobileBaseAppHostProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.onUserInteractionListenerProvider = onUserInteractionListenerProvider;
  }

  @Override
  public PerformCorrectiveActionsUseCase get() {
    // Each call resolves all four providers again, left to right in parameter order, and builds a
    // new use case. Whether one instance is shared depends on how this factory is wrapped.
    return providePerformCorrectiveActionsUseCase(verifyPermissionsChangedUseCaseProvider.get(), permissionDKMobileBaseAppHostProvider.get(), trackingManagerProvider.get(), onUserInteractionListenerProvider.get());
  }

  public static PermissionsModule_ProvidePerformCorrectiveActionsUseCaseFactory create(
      LazyProvider<VerifyPermissionsChangedUseCase> verifyPermissionsChangedUseCaseProvider,
      LazyProvider<PermissionDKMobileBaseAppHost> permissionDKMobileBaseAppHostProvider,
      LazyProvider<TrackingManager> trackingManagerProvider,
      LazyProvider<Function0<Unit>> onUserInteractionListenerProvider) {
    return new PermissionsModule_ProvidePerformCorrectiveActionsUseCaseFactory(verifyPermissionsChangedUseCaseProvider, permissionDKMobileBaseAppHostProvider, trackingManagerProvider, onUserInteractionListenerProvider);
  }

  // This static path takes ready instances, so the module method can be reached without any
  // providers.
  public static PerformCorrectiveActionsUseCase providePerformCorrectiveActionsUseCase(
      VerifyPermissionsChangedUseCase verifyPermissionsChangedUseCase,
      PermissionDKMobileBaseAppHost permissionDKMobileBaseAppHost, TrackingManager trackingManager,
      Function0<Unit> onUserInteractionListener) {
    PerformCorrectiveActionsUseCase useCase = PermissionsModule.INSTANCE.providePerformCorrectiveActionsUseCase(verifyPermissionsChangedUseCase, permissionDKMobileBaseAppHost, trackingManager, onUserInteractionListener);
    // The module's result goes through the not-null check before any dependent receives it.
    Utils.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
