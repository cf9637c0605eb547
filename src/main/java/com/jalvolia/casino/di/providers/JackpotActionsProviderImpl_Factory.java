package com.jalvolia.casino.di.providers;

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.PlayerJackpotOptOutRepository;

import fe.a_2;

import qh.CoroutineScope;

/**
 * Builds JackpotActionsProviderImpl from game data, the player jackpot opt-out repository,
 * MultiJackpotRepository and a CoroutineScope.
 */
public final class JackpotActionsProviderImpl_Factory implements a_2 {
  private final a_2<GameDataRepository> gameDataRepositoryProvider;

  private final a_2<PlayerJackpotOptOutRepository> playerJackpotOptOutRepositoryProvider;

  private final a_2<MultiJackpotRepository> multiJackpotRepositoryProvider;

  /**
   * The scope is passed through unchanged. Work that the built instance launches in it follows
   * that scope's lifetime.
   */
  private final a_2<CoroutineScope> scopeProvider;

  public JackpotActionsProviderImpl_Factory(
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<PlayerJackpotOptOutRepository> playerJackpotOptOutRepositoryProvider,
      a_2<MultiJackpotRepository> multiJackpotRepositoryProvider,
      a_2<CoroutineScope> scopeProvider) {
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.playerJackpotOptOutRepositoryProvider = playerJackpotOptOutRepositoryProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.scopeProvider = scopeProvider;
  }

  public static JackpotActionsProviderImpl_Factory create(
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<PlayerJackpotOptOutRepository> playerJackpotOptOutRepositoryProvider,
      a_2<MultiJackpotRepository> multiJackpotRepositoryProvider,
      a_2<CoroutineScope> scopeProvider) {
    return new JackpotActionsProviderImpl_Factory(gameDataRepositoryProvider, playerJackpotOptOutRepositoryProvider, multiJackpotRepositoryProvider, scopeProvider);
  }

  public static JackpotActionsProviderImpl newInstance(GameDataRepository gameDataRepository,
      PlayerJackpotOptOutRepository playerJackpotOptOutRepository,
      MultiJackpotRepository multiJackpotRepository, CoroutineScope scope) {
    // Argument order follows the JackpotActionsProviderImpl constructor. The scope is always last.
    return new JackpotActionsProviderImpl(gameDataRepository, playerJackpotOptOutRepository, multiJackpotRepository, scope);
  }

  @Override
  public JackpotActionsProviderImpl get() {
    // Each call resolves all four values anew and creates a separate instance.
    return newInstance(gameDataRepositoryProvider.get(), playerJackpotOptOutRepositoryProvider.get(), multiJackpotRepositoryProvider.get(), scopeProvider.get());
  }
}
