package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.xit.gaming.casino.core.networking.api.service.FallbackLobbyService;
import com.jalvolia.xit.gaming.casino.repository.fallbacklobby.FallbackLobbyRepository;

import provider.LazyProvider;

/**
 * Takes a single provider and leaves it unresolved. Each get() fetches the service again and asks
 * the module for a repository.
 */
public final class SdkModule_ProvidesFallbackLobbyRepositoryFactory implements LazyProvider<FallbackLobbyRepository> {
  private final LazyProvider<FallbackLobbyService> fallbackLobbyServiceProvider;

  public SdkModule_ProvidesFallbackLobbyRepositoryFactory(
      LazyProvider<FallbackLobbyService> fallbackLobbyServiceProvider) {
    this.fallbackLobbyServiceProvider = fallbackLobbyServiceProvider;
  }

  public static SdkModule_ProvidesFallbackLobbyRepositoryFactory create(
      LazyProvider<FallbackLobbyService> fallbackLobbyServiceProvider) {
    return new SdkModule_ProvidesFallbackLobbyRepositoryFactory(fallbackLobbyServiceProvider);
  }

  /**
   * Static path for a caller that already has the service. The module's result passes through
   * Utils.throwIfNullProvided before being returned.
   */
  public static FallbackLobbyRepository providesFallbackLobbyRepository(
      FallbackLobbyService fallbackLobbyService) {
    FallbackLobbyRepository repository = SdkModule.INSTANCE.providesFallbackLobbyRepository(fallbackLobbyService);
    Utils.throwIfNullProvided(repository);
    return repository;
  }

  @Override
  public FallbackLobbyRepository get() {
    return providesFallbackLobbyRepository(fallbackLobbyServiceProvider.get());
  }
}
