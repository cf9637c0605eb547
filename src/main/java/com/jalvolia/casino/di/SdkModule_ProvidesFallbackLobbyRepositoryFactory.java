/*
 * Creates the FallbackLobbyRepository from a single FallbackLobbyService. get resolves the service
 * provider and passes the value to the static providesFallbackLobbyRepository, which delegates to
 * SdkModule.INSTANCE and null-checks the result.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.networking.api.service.FallbackLobbyService;
import com.jalvolia.xit.gaming.casino.repository.fallbacklobby.FallbackLobbyRepository;

import javax.inject.Provider;

public final class SdkModule_ProvidesFallbackLobbyRepositoryFactory implements Provider<FallbackLobbyRepository> {
  private final Provider<FallbackLobbyService> fallbackLobbyServiceProvider;

  /**
   * Keeps the service provider unresolved until get runs.
   */
  public SdkModule_ProvidesFallbackLobbyRepositoryFactory(
      Provider<FallbackLobbyService> fallbackLobbyServiceProvider) {
    this.fallbackLobbyServiceProvider = fallbackLobbyServiceProvider;
  }

  public static SdkModule_ProvidesFallbackLobbyRepositoryFactory create(
      Provider<FallbackLobbyService> fallbackLobbyServiceProvider) {
    return new SdkModule_ProvidesFallbackLobbyRepositoryFactory(fallbackLobbyServiceProvider);
  }

  /**
   * Static path for a caller that already has the service. The module's result passes through
   * Preconditions.checkNotNullFromProvides before being returned.
   */
  public static FallbackLobbyRepository providesFallbackLobbyRepository(
      FallbackLobbyService fallbackLobbyService) {
    FallbackLobbyRepository repository = SdkModule.INSTANCE.providesFallbackLobbyRepository(fallbackLobbyService);
    // A null repository from the module ends in a NullPointerException here.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public FallbackLobbyRepository get() {
    // The service is requested again on every call and the module is asked again; this class holds
    // no built repository.
    return providesFallbackLobbyRepository(fallbackLobbyServiceProvider.get());
  }
}
