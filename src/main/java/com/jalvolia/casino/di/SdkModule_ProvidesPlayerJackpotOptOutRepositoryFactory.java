package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.xit.gaming.casino.core.networking.api.service.PlayerJackpotOptOutService;
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.PlayerJackpotOptOutRepository;

import inject.LazyProvider;

/**
 * Builds PlayerJackpotOptOutRepository from a single service provider through SdkModule.INSTANCE.
 * Nothing is cached here.
 */
public final class SdkModule_ProvidesPlayerJackpotOptOutRepositoryFactory implements LazyProvider<PlayerJackpotOptOutRepository> {
  private final LazyProvider<PlayerJackpotOptOutService> playerJackpotOptOutServiceProvider;

  public SdkModule_ProvidesPlayerJackpotOptOutRepositoryFactory(
      LazyProvider<PlayerJackpotOptOutService> playerJackpotOptOutServiceProvider) {
    this.playerJackpotOptOutServiceProvider = playerJackpotOptOutServiceProvider;
  }

  public static SdkModule_ProvidesPlayerJackpotOptOutRepositoryFactory create(
      LazyProvider<PlayerJackpotOptOutService> playerJackpotOptOutServiceProvider) {
    return new SdkModule_ProvidesPlayerJackpotOptOutRepositoryFactory(playerJackpotOptOutServiceProvider);
  }

  public static PlayerJackpotOptOutRepository providesPlayerJackpotOptOutRepository(
      PlayerJackpotOptOutService playerJackpotOptOutService) {
    PlayerJackpotOptOutRepository instance = SdkModule.INSTANCE.providesPlayerJackpotOptOutRepository(playerJackpotOptOutService);
    // This is the only check on the module result before a caller receives it.
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public PlayerJackpotOptOutRepository get() {
    // The service is fetched on each get(), not when the factory is built.
    return providesPlayerJackpotOptOutRepository(playerJackpotOptOutServiceProvider.get());
  }
}
