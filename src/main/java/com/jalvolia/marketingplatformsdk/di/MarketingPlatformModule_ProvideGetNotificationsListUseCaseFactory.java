/*
 * Supplies GetNotificationsListUseCase by resolving a NotificationRepository, the auth-event
 * StateFlow and a CoroutineDispatcher on each get() and passing them to the module in that order.
 * It takes the same repository and auth-flow types as the delete-notifications factory. Both use
 * cases see one repository and one auth stream only if the two factories get the same providers. A
 * null from the module turns into an exception before it reaches the caller.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.GetNotificationsListUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds GetNotificationsListUseCase from a repository, an auth-event StateFlow and a
 * CoroutineDispatcher. The dispatcher comes from a provider, so whether it matches the one other
 * classes receive depends on how that provider is wired.
 */
public final class MarketingPlatformModule_ProvideGetNotificationsListUseCaseFactory implements Provider<GetNotificationsListUseCase> {
  private final MarketingPlatformModule module;

  private final Provider<NotificationRepository> repositoryProvider;

  private final Provider<StateFlow<? extends MPAuthEvent>> authEventProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public MarketingPlatformModule_ProvideGetNotificationsListUseCaseFactory(
      MarketingPlatformModule module, Provider<NotificationRepository> repositoryProvider,
      Provider<StateFlow<? extends MPAuthEvent>> authEventProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.authEventProvider = authEventProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetNotificationsListUseCase get() {
    // Each get() asks all three providers again, so unscoped providers can give each use case its
    // own repository and dispatcher.
    return provideGetNotificationsListUseCase(module, repositoryProvider.get(), authEventProvider.get(), dispatcherProvider.get());
  }

  public static MarketingPlatformModule_ProvideGetNotificationsListUseCaseFactory create(
      MarketingPlatformModule module, Provider<NotificationRepository> repositoryProvider,
      Provider<StateFlow<? extends MPAuthEvent>> authEventProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MarketingPlatformModule_ProvideGetNotificationsListUseCaseFactory(module, repositoryProvider, authEventProvider, dispatcherProvider);
  }

  /**
   * Static variant for callers that already hold a repository, flow and dispatcher; it makes the
   * same null check as get().
   */
  public static GetNotificationsListUseCase provideGetNotificationsListUseCase(
      MarketingPlatformModule instance, NotificationRepository repository,
      StateFlow<? extends MPAuthEvent> authEventFlow, CoroutineDispatcher dispatcher) {
    GetNotificationsListUseCase useCase = instance.provideGetNotificationsListUseCase(repository, authEventFlow, dispatcher);
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
