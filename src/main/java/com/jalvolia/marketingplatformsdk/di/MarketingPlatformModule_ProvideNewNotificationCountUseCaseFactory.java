/*
 * Builds a NewNotificationCountUseCase for Dagger by passing the auth event StateFlow and the
 * NotificationRepository to MarketingPlatformModule.provideNewNotificationCountUseCase. The
 * instance get() resolves both providers on every call and delegates to the static method, which
 * makes the module call and the null check. A caller that already holds plain objects can
 * therefore use the static path without any Provider, and no instance is cached here.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.NewNotificationCountUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvideNewNotificationCountUseCaseFactory implements Provider<NewNotificationCountUseCase> {
  // The module instance whose provide method does the real construction; it is held for the
  // factory's whole life and reused on every get().
  private final MarketingPlatformModule module;

  private final Provider<StateFlow<? extends MPAuthEvent>> authEventProvider;

  private final Provider<NotificationRepository> repositoryProvider;

  public MarketingPlatformModule_ProvideNewNotificationCountUseCaseFactory(
      MarketingPlatformModule module,
      Provider<StateFlow<? extends MPAuthEvent>> authEventProvider,
      Provider<NotificationRepository> repositoryProvider) {
    this.module = module;
    this.authEventProvider = authEventProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewNotificationCountUseCase get() {
    // The auth events provider is resolved before the repository provider, so if the first get()
    // throws, the repository is never requested.
    return provideNewNotificationCountUseCase(module, authEventProvider.get(), repositoryProvider.get());
  }

  public static MarketingPlatformModule_ProvideNewNotificationCountUseCaseFactory create(
      MarketingPlatformModule module,
      Provider<StateFlow<? extends MPAuthEvent>> authEventProvider,
      Provider<NotificationRepository> repositoryProvider) {
    return new MarketingPlatformModule_ProvideNewNotificationCountUseCaseFactory(module, authEventProvider, repositoryProvider);
  }

  public static NewNotificationCountUseCase provideNewNotificationCountUseCase(
      MarketingPlatformModule instance, StateFlow<? extends MPAuthEvent> authEventFlow,
      NotificationRepository repository) {
    NewNotificationCountUseCase useCase = instance.provideNewNotificationCountUseCase(authEventFlow, repository);
    // After Preconditions.checkNotNullFromProvides the same reference is returned unchanged.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
