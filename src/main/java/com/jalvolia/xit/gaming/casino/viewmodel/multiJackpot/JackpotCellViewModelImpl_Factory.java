/*
 * Builds JackpotCellViewModelImpl instances from four javax.inject providers, resolving each
 * dependency only when get() runs. The constructor and create() just store the providers. get()
 * then pulls one value from each, in the view model's constructor order, and hands them to
 * newInstance(), the single place that calls the view model constructor.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot;

import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider;

import javax.inject.Provider;

public final class JackpotCellViewModelImpl_Factory implements Provider<JackpotCellViewModelImpl> {
  /**
   * Holds providers rather than resolved objects, so each get() looks a dependency up again and
   * uses whatever that provider returns at that moment.
   */
  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  private final Provider<GameLaunchProvider> gameLaunchProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<GameDetailsProvider> gameDetailsProvider;

  public JackpotCellViewModelImpl_Factory(
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<GameLaunchProvider> gameLaunchProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<GameDetailsProvider> gameDetailsProvider) {
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.gameLaunchProvider = gameLaunchProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.gameDetailsProvider = gameDetailsProvider;
  }

  @Override
  public JackpotCellViewModelImpl get() {
    // A null provider passed to the constructor is not caught there; it surfaces here as a
    // NullPointerException on the first get().
    return newInstance(multiJackpotRepositoryProvider.get(), gameLaunchProvider.get(), gameDataRepositoryProvider.get(), gameDetailsProvider.get());
  }

  public static JackpotCellViewModelImpl_Factory create(
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<GameLaunchProvider> gameLaunchProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<GameDetailsProvider> gameDetailsProvider) {
    return new JackpotCellViewModelImpl_Factory(multiJackpotRepositoryProvider, gameLaunchProvider, gameDataRepositoryProvider, gameDetailsProvider);
  }

  public static JackpotCellViewModelImpl newInstance(
      MultiJackpotRepository multiJackpotRepository, GameLaunchProvider gameLaunchProvider,
      GameDataRepository gameDataRepository, GameDetailsProvider gameDetailsProvider) {
    // Takes already-resolved arguments, so a view model can be built without any providers.
    return new JackpotCellViewModelImpl(multiJackpotRepository, gameLaunchProvider, gameDataRepository, gameDetailsProvider);
  }
}
