/*
 * Produces an OlympiaRepository from an OlympiaApiClient, a StateFlow of DeeplinkAuthEvent values
 * and an AttributionConfig by calling the module's provideOlympiaRepository. get() resolves the
 * three providers and hands their values, with the module, to the static provideOlympiaRepository.
 * That method null-checks what the module returns before giving it back. The API client provider
 * can be the API client factory, since that factory's get() returns an OlympiaApiClient.
 */
package com.jalvolia.marketingplatformdeeplinksdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformdeeplinksdk.auth.DeeplinkAuthEvent;
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.AttributionConfig;
import com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api.OlympiaApiClient;
import com.jalvolia.marketingplatformdeeplinksdk.olympia.domain.repository.OlympiaRepository;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class MarketingPlatformDeeplinkModule_ProvideOlympiaRepositoryFactory implements Provider {
  private final MarketingPlatformDeeplinkModule module;

  /**
   * Resolved on every get(); this factory does not hold a client of its own between calls.
   */
  private final Provider<OlympiaApiClient> olympiaApiClientProvider;

  private final Provider<StateFlow<? extends DeeplinkAuthEvent>> deeplinkAuthEventFlowProvider;

  private final Provider<AttributionConfig> attributionConfigProvider;

  /**
   * The constructor only stores references, so null arguments are not rejected until get() or the
   * module uses them.
   */
  public MarketingPlatformDeeplinkModule_ProvideOlympiaRepositoryFactory(
      MarketingPlatformDeeplinkModule module, Provider<OlympiaApiClient> olympiaApiClientProvider,
      Provider<StateFlow<? extends DeeplinkAuthEvent>> deeplinkAuthEventFlowProvider,
      Provider<AttributionConfig> attributionConfigProvider) {
    this.module = module;
    this.olympiaApiClientProvider = olympiaApiClientProvider;
    this.deeplinkAuthEventFlowProvider = deeplinkAuthEventFlowProvider;
    this.attributionConfigProvider = attributionConfigProvider;
  }

  @Override
  public OlympiaRepository get() {
    // Resolution order is the API client, then the auth event flow, then the attribution config,
    // so a failure in an earlier provider means the later ones are never asked.
    return provideOlympiaRepository(module, olympiaApiClientProvider.get(), deeplinkAuthEventFlowProvider.get(), attributionConfigProvider.get());
  }

  public static MarketingPlatformDeeplinkModule_ProvideOlympiaRepositoryFactory create(
      MarketingPlatformDeeplinkModule module,
      Provider<OlympiaApiClient> olympiaApiClientProvider,
      Provider<StateFlow<? extends DeeplinkAuthEvent>> deeplinkAuthEventFlowProvider,
      Provider<AttributionConfig> attributionConfigProvider) {
    return new MarketingPlatformDeeplinkModule_ProvideOlympiaRepositoryFactory(module, olympiaApiClientProvider, deeplinkAuthEventFlowProvider, attributionConfigProvider);
  }

  /**
   * Direct entry for resolved arguments. The module's result passes Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static OlympiaRepository provideOlympiaRepository(MarketingPlatformDeeplinkModule module,
      OlympiaApiClient olympiaApiClient,
      StateFlow<? extends DeeplinkAuthEvent> deeplinkAuthEventFlow, AttributionConfig attributionConfig) {
    OlympiaRepository repository = module.provideOlympiaRepository(olympiaApiClient, deeplinkAuthEventFlow, attributionConfig);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
