/*
 * Supplies a PerformCorrectiveActionsUseCase to Dagger's object graph. It collects four
 * dependencies from their providers and passes them to
 * PermissionsModule.INSTANCE.providePerformCorrectiveActionsUseCase. The constructor only stores
 * the providers. Each get() call reads every provider again and asks the module again, so whether
 * callers share one use case depends on the module and the providers, not on this class. create()
 * wraps the providers, and the static provide method builds the use case directly from values the
 * caller already holds.
 */
package com.jalvolia.accountplatformpermissionssdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformpermissionssdk.domain.model.PermissionDKMobileBaseAppHost;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.PerformCorrectiveActionsUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.VerifyPermissionsChangedUseCase;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Implementing Provider without type arguments is why the rawtypes and unchecked suppressions
 * are needed. get() still declares PerformCorrectiveActionsUseCase as its return type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionsModule_ProvidePerformCorrectiveActionsUseCaseFactory implements Provider {
  private final Provider<VerifyPermissionsChangedUseCase> verifyPermissionsChangedUseCaseProvider;

  private final Provider<PermissionDKMobileBaseAppHost> permissionDKMobileBaseAppHostProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  // Function0<Unit> is a no-argument Kotlin callback that returns Unit. It is passed to the module
  // unchanged as the user-interaction listener.
  private final Provider<Function0<Unit>> onUserInteractionListenerProvider;

  public PermissionsModule_ProvidePerformCorrectiveActionsUseCaseFactory(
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
    // The providers are read in parameter order. Any side effects of their get() happen in that
    // order, and an exception from one stops the later ones from being read.
    return providePerformCorrectiveActionsUseCase(verifyPermissionsChangedUseCaseProvider.get(), permissionDKMobileBaseAppHostProvider.get(), trackingManagerProvider.get(), onUserInteractionListenerProvider.get());
  }

  // Only forwards to the constructor and does not check the providers. A null provider shows up as
  // a NullPointerException when get() dereferences it, not here.
  public static PermissionsModule_ProvidePerformCorrectiveActionsUseCaseFactory create(
      Provider<VerifyPermissionsChangedUseCase> verifyPermissionsChangedUseCaseProvider,
      Provider<PermissionDKMobileBaseAppHost> permissionDKMobileBaseAppHostProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Function0<Unit>> onUserInteractionListenerProvider) {
    return new PermissionsModule_ProvidePerformCorrectiveActionsUseCaseFactory(verifyPermissionsChangedUseCaseProvider, permissionDKMobileBaseAppHostProvider, trackingManagerProvider, onUserInteractionListenerProvider);
  }

  public static PerformCorrectiveActionsUseCase providePerformCorrectiveActionsUseCase(
      VerifyPermissionsChangedUseCase verifyPermissionsChangedUseCase,
      PermissionDKMobileBaseAppHost permissionDKMobileBaseAppHost, TrackingManager trackingManager,
      Function0<Unit> onUserInteractionListener) {
    PerformCorrectiveActionsUseCase useCase = PermissionsModule.INSTANCE.providePerformCorrectiveActionsUseCase(verifyPermissionsChangedUseCase, permissionDKMobileBaseAppHost, trackingManager, onUserInteractionListener);
    // Throws a NullPointerException if the module returns null, so this method never hands null to
    // its callers.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
