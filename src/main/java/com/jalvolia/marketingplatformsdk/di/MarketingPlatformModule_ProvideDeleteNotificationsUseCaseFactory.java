/*
 * Supplies DeleteNotificationsUseCase by combining a NotificationRepository with the StateFlow of
 * MPAuthEvent values. The use case receives the flow itself, not its current value. The factory
 * holds only providers, so it calls the module method again on each get().
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.DeleteNotificationsUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds DeleteNotificationsUseCase from a NotificationRepository and an auth-event StateFlow. Both are
 * resolved on every get(), repository first.
 */
public final class MarketingPlatformModule_ProvideDeleteNotificationsUseCaseFactory implements Provider<DeleteNotificationsUseCase> {
  private final MarketingPlatformModule module;

  private final Provider<NotificationRepository> repositoryProvider;

  /**
   * Holds the provider of the auth StateFlow; the wildcard lets a flow of any MPAuthEvent subtype
   * be supplied.
   */
  private final Provider<StateFlow<? extends MPAuthEvent>> authEventProvider;

  public MarketingPlatformModule_ProvideDeleteNotificationsUseCaseFactory(
      MarketingPlatformModule module, Provider<NotificationRepository> repositoryProvider,
      Provider<StateFlow<? extends MPAuthEvent>> authEventProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.authEventProvider = authEventProvider;
  }

  @Override
  public DeleteNotificationsUseCase get() {
    return provideDeleteNotificationsUseCase(module, repositoryProvider.get(), authEventProvider.get());
  }

  public static MarketingPlatformModule_ProvideDeleteNotificationsUseCaseFactory create(
      MarketingPlatformModule module, Provider<NotificationRepository> repositoryProvider,
      Provider<StateFlow<? extends MPAuthEvent>> authEventProvider) {
    return new MarketingPlatformModule_ProvideDeleteNotificationsUseCaseFactory(module, repositoryProvider, authEventProvider);
  }

  /**
   * Takes resolved values instead of providers, so it can build a use case from an existing
   * repository and flow; a null from the module ends in an exception.
   */
  public static DeleteNotificationsUseCase provideDeleteNotificationsUseCase(
      MarketingPlatformModule instance, NotificationRepository repository,
      StateFlow<? extends MPAuthEvent> authEventFlow) {
    DeleteNotificationsUseCase useCase = instance.provideDeleteNotificationsUseCase(repository, authEventFlow);
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
