/*
 * Builds CasinoGameSearchViewModel instances from five javax.inject Providers: tracking
 * coordinator, casino lobby, game data repository, game launch and search environment factory. The
 * constructor, or the static create method, stores the providers without calling them. Each get
 * call resolves all five and passes them to newInstance, which calls the view model constructor.
 * Because values are read only inside get, nothing is resolved until a view model is actually
 * requested.
 */
package com.jalvolia.casino.viewmodels;

import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider;
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider;
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.SearchViewEnvironmentFactory;

import javax.inject.Provider;

public final class CasinoGameSearchViewModel_Factory implements Provider {
  private final Provider<ICasinoTrackingCoordinator> casinoTrackingCoordinatorProvider;

  private final Provider<CasinoLobbyProvider> casinoLobbyProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<GameLaunchProvider> gameLaunchProvider;

  private final Provider<SearchViewEnvironmentFactory> environmentFactoryProvider;

  public CasinoGameSearchViewModel_Factory(
      Provider<ICasinoTrackingCoordinator> casinoTrackingCoordinatorProvider,
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<GameLaunchProvider> gameLaunchProvider,
      Provider<SearchViewEnvironmentFactory> environmentFactoryProvider) {
    this.casinoTrackingCoordinatorProvider = casinoTrackingCoordinatorProvider;
    this.casinoLobbyProvider = casinoLobbyProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.gameLaunchProvider = gameLaunchProvider;
    this.environmentFactoryProvider = environmentFactoryProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are called in parameter order. If
   * one of them throws, the providers after it are never asked and no view model is built. Each
   * call yields a new view model.
   */
  @Override
  public CasinoGameSearchViewModel get() {
    return newInstance(casinoTrackingCoordinatorProvider.get(), casinoLobbyProvider.get(), gameDataRepositoryProvider.get(), gameLaunchProvider.get(), environmentFactoryProvider.get());
  }

  public static CasinoGameSearchViewModel_Factory create(
      Provider<ICasinoTrackingCoordinator> casinoTrackingCoordinatorProvider,
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<GameLaunchProvider> gameLaunchProvider,
      Provider<SearchViewEnvironmentFactory> environmentFactoryProvider) {
    return new CasinoGameSearchViewModel_Factory(casinoTrackingCoordinatorProvider, casinoLobbyProvider, gameDataRepositoryProvider, gameLaunchProvider, environmentFactoryProvider);
  }

  /**
   * Takes already-resolved dependencies, so code holding instances rather than providers can build
   * the view model directly. It passes all five straight to the view model constructor in the same
   * order, so any change to that constructor's parameters needs matching changes here, in get, in
   * create and in the fields.
   */
  public static CasinoGameSearchViewModel newInstance(
      ICasinoTrackingCoordinator casinoTrackingCoordinator, CasinoLobbyProvider casinoLobbyProvider,
      GameDataRepository gameDataRepository, GameLaunchProvider gameLaunchProvider,
      SearchViewEnvironmentFactory environmentFactory) {
    return new CasinoGameSearchViewModel(casinoTrackingCoordinator, casinoLobbyProvider, gameDataRepository, gameLaunchProvider, environmentFactory);
  }
}
