/*
 * Supplies JackpotListViewModel instances from eight javax.inject providers: navigation, the
 * multi-jackpot and game-data repositories, an Android Context, authentication, a gated-action
 * utility, the lobby provider and game details. The constructor and create() only keep the
 * providers. Each get() resolves all eight in a fixed order and passes them to newInstance(), the
 * one place the view model constructor is invoked.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot;

import android.content.Context;

import com.jalvolia.casino.core.util.CasinoGatedActionUtility;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;

import javax.inject.Provider;

public final class JackpotListViewModel_Factory implements Provider<JackpotListViewModel> {
  /**
   * Every field is a provider, so nothing is resolved until get(). A null provider is not rejected
   * here and only fails later with a NullPointerException.
   */
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  /**
   * The Context is taken from its provider at each get(), so which Context the view model receives
   * depends on how that provider is bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AuthProvider> authProvider;

  private final Provider<CasinoGatedActionUtility> casinoGatedActionUtilityProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<CasinoLobbyProvider> casinoLobbyProvider;

  private final Provider<GameDetailsProvider> gameDetailsProvider;

  public JackpotListViewModel_Factory(Provider<NavigationManager> navigationManagerProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<Context> contextProvider, Provider<AuthProvider> authProvider,
      Provider<CasinoGatedActionUtility> casinoGatedActionUtilityProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<GameDetailsProvider> gameDetailsProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
    this.casinoGatedActionUtilityProvider = casinoGatedActionUtilityProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.casinoLobbyProvider = casinoLobbyProvider;
    this.gameDetailsProvider = gameDetailsProvider;
  }

  @Override
  public JackpotListViewModel get() {
    // Calls the providers left to right in the constructor's parameter order and builds one new
    // view model per call. Each gets whatever its providers return at that moment, and nothing is
    // cached between calls.
    return newInstance(navigationManagerProvider.get(), multiJackpotRepositoryProvider.get(), contextProvider.get(), authProvider.get(), casinoGatedActionUtilityProvider.get(), gameDataRepositoryProvider.get(), casinoLobbyProvider.get(), gameDetailsProvider.get());
  }

  /**
   * Static alternative to the constructor, with the same arguments in the same order.
   */
  public static JackpotListViewModel_Factory create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<Context> contextProvider, Provider<AuthProvider> authProvider,
      Provider<CasinoGatedActionUtility> casinoGatedActionUtilityProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<GameDetailsProvider> gameDetailsProvider) {
    return new JackpotListViewModel_Factory(navigationManagerProvider, multiJackpotRepositoryProvider, contextProvider, authProvider, casinoGatedActionUtilityProvider, gameDataRepositoryProvider, casinoLobbyProvider, gameDetailsProvider);
  }

  public static JackpotListViewModel newInstance(NavigationManager navigationManager,
      MultiJackpotRepository multiJackpotRepository, Context context, AuthProvider authProvider,
      CasinoGatedActionUtility casinoGatedActionUtility, GameDataRepository gameDataRepository,
      CasinoLobbyProvider casinoLobbyProvider, GameDetailsProvider gameDetailsProvider) {
    // Builds the view model from resolved values directly, with no providers involved. The
    // argument order here must match the view model's constructor.
    return new JackpotListViewModel(navigationManager, multiJackpotRepository, context, authProvider, casinoGatedActionUtility, gameDataRepository, casinoLobbyProvider, gameDetailsProvider);
  }
}
