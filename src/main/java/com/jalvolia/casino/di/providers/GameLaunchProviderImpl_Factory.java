package com.jalvolia.casino.di.providers;

import com.jalvolia.casino.core.di.providers.LiveGLGWEventsHandler;
import com.jalvolia.casino.core.util.CasinoGatedActionUtility;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;

import fe.a_2;

/**
 * Feeds GameLaunchProviderImpl seven dependencies. These include three game-data sources
 * (GameDataRepository, MultiJackpotRepository, WiseauSingleGameRepository) besides events,
 * navigation, auth and gating.
 */
public final class GameLaunchProviderImpl_Factory implements a_2 {
  private final a_2<LiveGLGWEventsHandler> glgwEventsHandlerProvider;

  private final a_2<NavigationManager> navigationManagerProvider;

  private final a_2<AuthProvider> authProvider;

  private final a_2<GameDataRepository> gameDataRepositoryProvider;

  private final a_2<MultiJackpotRepository> multiJackpotRepositoryProvider;

  /**
   * This is CasinoGatedActionUtility, not the GamingGatedActionUtility that
   * CasinoLobbyProviderImpl_Factory holds under the same field name.
   */
  private final a_2<CasinoGatedActionUtility> gatedActionUtilityProvider;

  private final a_2<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider;

  public GameLaunchProviderImpl_Factory(a_2<LiveGLGWEventsHandler> glgwEventsHandlerProvider,
      a_2<NavigationManager> navigationManagerProvider,
      a_2<AuthProvider> authProvider,
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<MultiJackpotRepository> multiJackpotRepositoryProvider,
      a_2<CasinoGatedActionUtility> gatedActionUtilityProvider,
      a_2<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider) {
    this.glgwEventsHandlerProvider = glgwEventsHandlerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.authProvider = authProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.gatedActionUtilityProvider = gatedActionUtilityProvider;
    this.wiseauSingleGameRepositoryProvider = wiseauSingleGameRepositoryProvider;
  }

  public static GameLaunchProviderImpl_Factory create(
      a_2<LiveGLGWEventsHandler> glgwEventsHandlerProvider,
      a_2<NavigationManager> navigationManagerProvider,
      a_2<AuthProvider> authProvider,
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<MultiJackpotRepository> multiJackpotRepositoryProvider,
      a_2<CasinoGatedActionUtility> gatedActionUtilityProvider,
      a_2<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider) {
    return new GameLaunchProviderImpl_Factory(glgwEventsHandlerProvider, navigationManagerProvider, authProvider, gameDataRepositoryProvider, multiJackpotRepositoryProvider, gatedActionUtilityProvider, wiseauSingleGameRepositoryProvider);
  }

  /**
   * All seven parameters have distinct types, so a swapped argument fails to compile. Adding a
   * second parameter of an existing type would lose that guard.
   */
  public static GameLaunchProviderImpl newInstance(LiveGLGWEventsHandler glgwEventsHandler,
      NavigationManager navigationManager, AuthProvider authProvider,
      GameDataRepository gameDataRepository, MultiJackpotRepository multiJackpotRepository,
      CasinoGatedActionUtility gatedActionUtility,
      WiseauSingleGameRepository wiseauSingleGameRepository) {
    return new GameLaunchProviderImpl(glgwEventsHandler, navigationManager, authProvider, gameDataRepository, multiJackpotRepository, gatedActionUtility, wiseauSingleGameRepository);
  }

  @Override
  public GameLaunchProviderImpl get() {
    // Resolves all seven a_2 values in declaration order and builds a new GameLaunchProviderImpl
    // each time. A throw from any get() aborts before construction.
    return newInstance(glgwEventsHandlerProvider.get(), navigationManagerProvider.get(), authProvider.get(), gameDataRepositoryProvider.get(), multiJackpotRepositoryProvider.get(), gatedActionUtilityProvider.get(), wiseauSingleGameRepositoryProvider.get());
  }
}
