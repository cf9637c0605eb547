/*
 * Produces the NotificationRepository by handing a RevereApiClient and the environment StateFlow
 * to MarketingPlatformModule.provideNotificationRepository. Each get() fetches both dependencies
 * afresh from their providers and routes them through the static provideNotificationRepository,
 * which can also be called directly with ready objects.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.Environment;
import com.jalvolia.marketingplatformsdk.notification.data.api.RevereApiClient;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvideNotificationRepositoryFactory implements Provider<NotificationRepository> {
  private final MarketingPlatformModule module;

  private final Provider<RevereApiClient> revereApiClientProvider;

  // The provider may return a StateFlow of Environment or of any subtype of it.
  private final Provider<StateFlow<? extends Environment>> environmentFlowProvider;

  public MarketingPlatformModule_ProvideNotificationRepositoryFactory(
      MarketingPlatformModule module, Provider<RevereApiClient> revereApiClientProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider) {
    this.module = module;
    this.revereApiClientProvider = revereApiClientProvider;
    this.environmentFlowProvider = environmentFlowProvider;
  }

  @Override
  public NotificationRepository get() {
    // The RevereApiClient is resolved before the environment flow, and neither is kept here. Two
    // get() calls may therefore pass different objects unless those providers cache.
    return provideNotificationRepository(module, revereApiClientProvider.get(), environmentFlowProvider.get());
  }

  public static MarketingPlatformModule_ProvideNotificationRepositoryFactory create(
      MarketingPlatformModule module, Provider<RevereApiClient> revereApiClientProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider) {
    return new MarketingPlatformModule_ProvideNotificationRepositoryFactory(module, revereApiClientProvider, environmentFlowProvider);
  }

  public static NotificationRepository provideNotificationRepository(
      MarketingPlatformModule instance, RevereApiClient revereApiClient,
      StateFlow<? extends Environment> environmentFlow) {
    // A null module instance throws NullPointerException here, before Preconditions.checkNotNullFromProvides is reached.
    NotificationRepository repository = instance.provideNotificationRepository(revereApiClient, environmentFlow);
    // If the module returned null this throws NullPointerException, so callers of get() never
    // receive a null repository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
