package com.jalvolia.marketingplatformsdk.di;

import model.o_2;

import com.jalvolia.app.Environment;
import com.jalvolia.marketingplatformsdk.notification.data.api.RevereApiClient;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository;

import fe.a_2;

import th.t1_2;

/**
 * Supplies NotificationRepository from a RevereApiClient and an environment source. The wildcard
 * accepts a source of any Environment subtype.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvideNotificationRepositoryFactory implements a_2<NotificationRepository> {
  private final MarketingPlatformModule module;

  private final a_2<RevereApiClient> revereApiClientProvider;

  private final a_2<t1_2<? extends Environment>> environmentFlowProvider;

  public MarketingPlatformModule_ProvideNotificationRepositoryFactory(
      MarketingPlatformModule module, a_2<RevereApiClient> revereApiClientProvider,
      a_2<t1_2<? extends Environment>> environmentFlowProvider) {
    this.module = module;
    this.revereApiClientProvider = revereApiClientProvider;
    this.environmentFlowProvider = environmentFlowProvider;
  }

  @Override
  public NotificationRepository get() {
    // Both providers are resolved on every call. No repository is held by this factory.
    return provideNotificationRepository(module, revereApiClientProvider.get(), environmentFlowProvider.get());
  }

  public static MarketingPlatformModule_ProvideNotificationRepositoryFactory create(
      MarketingPlatformModule module, a_2<RevereApiClient> revereApiClientProvider,
      a_2<t1_2<? extends Environment>> environmentFlowProvider) {
    return new MarketingPlatformModule_ProvideNotificationRepositoryFactory(module, revereApiClientProvider, environmentFlowProvider);
  }

  public static NotificationRepository provideNotificationRepository(
      MarketingPlatformModule instance, RevereApiClient revereApiClient,
      t1_2<? extends Environment> environmentFlow) {
    // A null module instance throws NullPointerException here, before o_2.f is reached.
    NotificationRepository repository = instance.provideNotificationRepository(revereApiClient, environmentFlow);
    o_2.f(repository);
    return repository;
  }
}
