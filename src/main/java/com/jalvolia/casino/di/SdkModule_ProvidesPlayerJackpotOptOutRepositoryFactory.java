/*
 * Supplies a PlayerJackpotOptOutRepository on each get() call by taking the
 * PlayerJackpotOptOutService from its one stored provider and passing it to SdkModule.INSTANCE,
 * rejecting a null result.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.networking.api.service.PlayerJackpotOptOutService;
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.PlayerJackpotOptOutRepository;

import javax.inject.Provider;

public final class SdkModule_ProvidesPlayerJackpotOptOutRepositoryFactory implements Provider<PlayerJackpotOptOutRepository> {
  private final Provider<PlayerJackpotOptOutService> playerJackpotOptOutServiceProvider;

  public SdkModule_ProvidesPlayerJackpotOptOutRepositoryFactory(
      Provider<PlayerJackpotOptOutService> playerJackpotOptOutServiceProvider) {
    this.playerJackpotOptOutServiceProvider = playerJackpotOptOutServiceProvider;
  }

  public static SdkModule_ProvidesPlayerJackpotOptOutRepositoryFactory create(
      Provider<PlayerJackpotOptOutService> playerJackpotOptOutServiceProvider) {
    return new SdkModule_ProvidesPlayerJackpotOptOutRepositoryFactory(playerJackpotOptOutServiceProvider);
  }

  /**
   * Callable directly with a service already in hand. Preconditions.checkNotNullFromProvides
   * throws a NullPointerException if the module returns null, so callers never receive null from
   * here.
   */
  public static PlayerJackpotOptOutRepository providesPlayerJackpotOptOutRepository(
      PlayerJackpotOptOutService playerJackpotOptOutService) {
    PlayerJackpotOptOutRepository instance = SdkModule.INSTANCE.providesPlayerJackpotOptOutRepository(playerJackpotOptOutService);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public PlayerJackpotOptOutRepository get() {
    // Asks the provider for the service on every call, since nothing is cached in this factory.
    return providesPlayerJackpotOptOutRepository(playerJackpotOptOutServiceProvider.get());
  }
}
