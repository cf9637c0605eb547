/*
 * Creates JackpotSectionViewModelImpl objects from seven javax.inject providers, including a
 * coroutine dispatcher and an Android Context alongside repositories, the lobby provider, an
 * authentication manager and a gated-action utility. The constructor and create() merely store the
 * providers. get() resolves each one in the view model's constructor order and delegates to
 * newInstance(), the only place the constructor runs.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot;

import android.content.Context;

import com.jalvolia.casino.core.util.CasinoGatedActionUtility;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class JackpotSectionViewModelImpl_Factory implements Provider<JackpotSectionViewModelImpl> {
  /**
   * Stored as providers, not values, so every dependency is looked up again on each get(). A null
   * provider is accepted here and only fails with a NullPointerException when get() reaches it.
   */
  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  private final Provider<CasinoGatedActionUtility> gatedActionUtilityProvider;

  private final Provider<CasinoLobbyProvider> casinoLobbyProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  /**
   * The dispatcher is injected rather than fixed, so the view model receives whichever
   * CoroutineDispatcher this provider supplies.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<Context> contextProvider;

  public JackpotSectionViewModelImpl_Factory(
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<CasinoGatedActionUtility> gatedActionUtilityProvider,
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<Context> contextProvider) {
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.gatedActionUtilityProvider = gatedActionUtilityProvider;
    this.casinoLobbyProvider = casinoLobbyProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public JackpotSectionViewModelImpl get() {
    // Providers are called left to right, so if one throws, the ones after it are never called and
    // no view model is built.
    return newInstance(multiJackpotRepositoryProvider.get(), gatedActionUtilityProvider.get(), casinoLobbyProvider.get(), gameDataRepositoryProvider.get(), authenticationManagerProvider.get(), coroutineDispatcherProvider.get(), contextProvider.get());
  }

  /**
   * Same as the public constructor, offered as a static entry point.
   */
  public static JackpotSectionViewModelImpl_Factory create(
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<CasinoGatedActionUtility> gatedActionUtilityProvider,
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<Context> contextProvider) {
    return new JackpotSectionViewModelImpl_Factory(multiJackpotRepositoryProvider, gatedActionUtilityProvider, casinoLobbyProvider, gameDataRepositoryProvider, authenticationManagerProvider, coroutineDispatcherProvider, contextProvider);
  }

  public static JackpotSectionViewModelImpl newInstance(MultiJackpotRepository multiJackpotRepository,
      CasinoGatedActionUtility gatedActionUtility, CasinoLobbyProvider casinoLobbyProvider,
      GameDataRepository gameDataRepository,
      AuthenticationManager authenticationManager, CoroutineDispatcher coroutineDispatcher,
      Context context) {
    // Accepts resolved arguments directly, so a view model can be built here without going through
    // any provider.
    return new JackpotSectionViewModelImpl(multiJackpotRepository, gatedActionUtility, casinoLobbyProvider, gameDataRepository, authenticationManager, coroutineDispatcher, context);
  }
}
