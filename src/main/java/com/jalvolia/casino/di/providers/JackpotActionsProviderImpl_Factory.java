/*
 * Builds a JackpotActionsProviderImpl from the game data repository, the player jackpot opt-out
 * repository, the multi-jackpot repository and a coroutine scope. The four are held as Providers
 * and resolved on each get(), then passed to the constructor through newInstance. No instance is
 * cached, so each call builds a new object.
 */
package com.jalvolia.casino.di.providers;

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.PlayerJackpotOptOutRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class JackpotActionsProviderImpl_Factory implements Provider {
  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<PlayerJackpotOptOutRepository> playerJackpotOptOutRepositoryProvider;

  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  /**
   * The CoroutineScope is resolved per get(), so whether separate JackpotActionsProviderImpl
   * instances share a scope depends on what this Provider returns.
   */
  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Assigns the four Providers with no validation, leaving any null Provider to fail at get().
   */
  public JackpotActionsProviderImpl_Factory(
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<PlayerJackpotOptOutRepository> playerJackpotOptOutRepositoryProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.playerJackpotOptOutRepositoryProvider = playerJackpotOptOutRepositoryProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.scopeProvider = scopeProvider;
  }

  public static JackpotActionsProviderImpl_Factory create(
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<PlayerJackpotOptOutRepository> playerJackpotOptOutRepositoryProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new JackpotActionsProviderImpl_Factory(gameDataRepositoryProvider, playerJackpotOptOutRepositoryProvider, multiJackpotRepositoryProvider, scopeProvider);
  }

  /**
   * Constructs directly from resolved values in the order game data, opt-out, multi-jackpot,
   * scope, without a null check.
   */
  public static JackpotActionsProviderImpl newInstance(GameDataRepository gameDataRepository,
      PlayerJackpotOptOutRepository playerJackpotOptOutRepository,
      MultiJackpotRepository multiJackpotRepository, CoroutineScope scope) {
    return new JackpotActionsProviderImpl(gameDataRepository, playerJackpotOptOutRepository, multiJackpotRepository, scope);
  }

  @Override
  public JackpotActionsProviderImpl get() {
    // Arguments resolve left to right, so the scope is looked up last, and a throw from any
    // repository lookup prevents both the scope lookup and construction.
    return newInstance(gameDataRepositoryProvider.get(), playerJackpotOptOutRepositoryProvider.get(), multiJackpotRepositoryProvider.get(), scopeProvider.get());
  }
}
