package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot;

import android.content.Context;

import com.jalvolia.casino.core.util.CasinoGatedActionUtility;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider;

import di.LazyProvider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new JackpotSectionViewModelImpl on each get() and keeps no instance, so reuse is the
 * caller's concern.
 */
public final class JackpotSectionViewModelImpl_Factory implements LazyProvider<JackpotSectionViewModelImpl> {
  private final LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  private final LazyProvider<CasinoGatedActionUtility> gatedActionUtilityProvider;

  private final LazyProvider<CasinoLobbyProvider> casinoLobbyProvider;

  private final LazyProvider<GameDataRepository> gameDataRepositoryProvider;

  private final LazyProvider<AuthenticationManager> authenticationManagerProvider;

  /**
   * The dispatcher comes from whichever CoroutineDispatcher binding is supplied, and this factory
   * adds no qualifier or default of its own.
   */
  private final LazyProvider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final LazyProvider<Context> contextProvider;

  /**
   * Stores each provider unresolved, so building the factory triggers none of the dependencies.
   */
  public JackpotSectionViewModelImpl_Factory(
      LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      LazyProvider<CasinoGatedActionUtility> gatedActionUtilityProvider,
      LazyProvider<CasinoLobbyProvider> casinoLobbyProvider,
      LazyProvider<GameDataRepository> gameDataRepositoryProvider,
      LazyProvider<AuthenticationManager> authenticationManagerProvider,
      LazyProvider<CoroutineDispatcher> coroutineDispatcherProvider,
      LazyProvider<Context> contextProvider) {
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.gatedActionUtilityProvider = gatedActionUtilityProvider;
    this.casinoLobbyProvider = casinoLobbyProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves all seven providers on every call, left to right in parameter order, so side effects
   * in providers happen in that order.
   */
  @Override
  public JackpotSectionViewModelImpl get() {
    return newInstance(multiJackpotRepositoryProvider.get(), gatedActionUtilityProvider.get(), casinoLobbyProvider.get(), gameDataRepositoryProvider.get(), authenticationManagerProvider.get(), coroutineDispatcherProvider.get(), contextProvider.get());
  }

  public static JackpotSectionViewModelImpl_Factory create(
      LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      LazyProvider<CasinoGatedActionUtility> gatedActionUtilityProvider,
      LazyProvider<CasinoLobbyProvider> casinoLobbyProvider,
      LazyProvider<GameDataRepository> gameDataRepositoryProvider,
      LazyProvider<AuthenticationManager> authenticationManagerProvider,
      LazyProvider<CoroutineDispatcher> coroutineDispatcherProvider,
      LazyProvider<Context> contextProvider) {
    return new JackpotSectionViewModelImpl_Factory(multiJackpotRepositoryProvider, gatedActionUtilityProvider, casinoLobbyProvider, gameDataRepositoryProvider, authenticationManagerProvider, coroutineDispatcherProvider, contextProvider);
  }

  /**
   * Takes resolved dependencies in the constructor's order. All seven types differ, so swapping
   * two arguments fails to compile instead of miswiring.
   */
  public static JackpotSectionViewModelImpl newInstance(MultiJackpotRepository multiJackpotRepository,
      CasinoGatedActionUtility gatedActionUtility, CasinoLobbyProvider casinoLobbyProvider,
      GameDataRepository gameDataRepository,
      AuthenticationManager authenticationManager, CoroutineDispatcher coroutineDispatcher,
      Context context) {
    return new JackpotSectionViewModelImpl(multiJackpotRepository, gatedActionUtility, casinoLobbyProvider, gameDataRepository, authenticationManager, coroutineDispatcher, context);
  }
}
