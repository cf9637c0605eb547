/*
 * Builds a GameLaunchProviderImpl from seven collaborators, among them a LiveGLGWEventsHandler,
 * navigation, auth, game data and jackpot repositories, a casino gated-action utility and a
 * WiseauSingleGameRepository. The constructor and create() only store the seven Providers, and
 * get() resolves them and calls newInstance, which invokes the constructor directly. Nothing is
 * cached, so each get() produces a new launch provider from fresh lookups.
 */
package com.jalvolia.casino.di.providers;

import com.jalvolia.casino.core.di.providers.LiveGLGWEventsHandler;
import com.jalvolia.casino.core.util.CasinoGatedActionUtility;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;

import javax.inject.Provider;

public final class GameLaunchProviderImpl_Factory implements Provider {
  /**
   * Game data and multi-jackpot repositories here are separate Providers from those used by the
   * other factories in this package, so whether they are shared depends on what those Providers
   * return.
   */
  private final Provider<LiveGLGWEventsHandler> glgwEventsHandlerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<AuthProvider> authProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  private final Provider<CasinoGatedActionUtility> gatedActionUtilityProvider;

  private final Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider;

  /**
   * Stores the seven Providers without resolving or checking them, deferring any failure to get().
   */
  public GameLaunchProviderImpl_Factory(Provider<LiveGLGWEventsHandler> glgwEventsHandlerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AuthProvider> authProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<CasinoGatedActionUtility> gatedActionUtilityProvider,
      Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider) {
    this.glgwEventsHandlerProvider = glgwEventsHandlerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.authProvider = authProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.gatedActionUtilityProvider = gatedActionUtilityProvider;
    this.wiseauSingleGameRepositoryProvider = wiseauSingleGameRepositoryProvider;
  }

  /**
   * Static counterpart of the constructor; the parameter order must match the constructor's,
   * ending with the gated-action utility and then the single-game repository.
   */
  public static GameLaunchProviderImpl_Factory create(
      Provider<LiveGLGWEventsHandler> glgwEventsHandlerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AuthProvider> authProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<CasinoGatedActionUtility> gatedActionUtilityProvider,
      Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider) {
    return new GameLaunchProviderImpl_Factory(glgwEventsHandlerProvider, navigationManagerProvider, authProvider, gameDataRepositoryProvider, multiJackpotRepositoryProvider, gatedActionUtilityProvider, wiseauSingleGameRepositoryProvider);
  }

  /**
   * Callable directly with resolved collaborators, so the Provider lookups in get() are skipped.
   */
  public static GameLaunchProviderImpl newInstance(LiveGLGWEventsHandler glgwEventsHandler,
      NavigationManager navigationManager, AuthProvider authProvider,
      GameDataRepository gameDataRepository, MultiJackpotRepository multiJackpotRepository,
      CasinoGatedActionUtility gatedActionUtility,
      WiseauSingleGameRepository wiseauSingleGameRepository) {
    // Calls the constructor with no null check on its arguments or result, unlike the
    // SdkModule-backed factories that run Preconditions.checkNotNullFromProvides.
    return new GameLaunchProviderImpl(glgwEventsHandler, navigationManager, authProvider, gameDataRepository, multiJackpotRepository, gatedActionUtility, wiseauSingleGameRepository);
  }

  @Override
  public GameLaunchProviderImpl get() {
    // Resolves all seven Provider values in declaration order and builds a new GameLaunchProviderImpl
    // each time. A throw from any get() aborts before construction.
    return newInstance(glgwEventsHandlerProvider.get(), navigationManagerProvider.get(), authProvider.get(), gameDataRepositoryProvider.get(), multiJackpotRepositoryProvider.get(), gatedActionUtilityProvider.get(), wiseauSingleGameRepositoryProvider.get());
  }
}
