/*
 * Creates PPWRestrictedCasinoCreditsCardViewModel instances for dependency injection from seven
 * dependency providers. The constructor, or the static create method, only stores the providers.
 * Each get() call then pulls one value from every provider and passes them, in constructor order,
 * to newInstance, which calls the view model constructor. newInstance can also be called directly
 * with ready-made values, skipping the providers. The stored providers are the only state kept
 * between calls.
 */
package com.jalvolia.casino.viewmodels.ppw;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.init.CasinoCreditsProvider;
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.FreeCasinoCreditsRepository;
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements the raw javax.inject.Provider type, so get() can declare the view model as its return
 * type while callers holding a plain Provider receive Object.
 */
public final class PPWRestrictedCasinoCreditsCardViewModel_Factory implements Provider {
  private final Provider<CasinoDomainProvider> domainProvider;

  private final Provider<CasinoImageProvider> casinoImageProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<CasinoCreditsProvider> casinoCreditsCardProvider;

  private final Provider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Only stores the providers and calls none of them, so a dependency that cannot be created fails
   * later, inside get(), not here.
   */
  public PPWRestrictedCasinoCreditsCardViewModel_Factory(Provider<CasinoDomainProvider> domainProvider,
      Provider<CasinoImageProvider> casinoImageProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<CasinoCreditsProvider> casinoCreditsCardProvider,
      Provider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.domainProvider = domainProvider;
    this.casinoImageProvider = casinoImageProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.casinoCreditsCardProvider = casinoCreditsCardProvider;
    this.freeCasinoCreditsRepositoryProvider = freeCasinoCreditsRepositoryProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Works the same as the constructor and keeps its parameter order, returning a new factory on
   * every call.
   */
  public static PPWRestrictedCasinoCreditsCardViewModel_Factory create(
      Provider<CasinoDomainProvider> domainProvider,
      Provider<CasinoImageProvider> casinoImageProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<CasinoCreditsProvider> casinoCreditsCardProvider,
      Provider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new PPWRestrictedCasinoCreditsCardViewModel_Factory(domainProvider, casinoImageProvider, trackingCoordinatorProvider, casinoCreditsCardProvider, freeCasinoCreditsRepositoryProvider, gameDataRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * Takes resolved values rather than providers, so no lookups run here; each argument goes
   * straight to the view model constructor in the same position.
   */
  public static PPWRestrictedCasinoCreditsCardViewModel newInstance(
      CasinoDomainProvider domainProvider, CasinoImageProvider casinoImageProvider,
      TrackingCoordinator trackingCoordinator, CasinoCreditsProvider casinoCreditsCardProvider,
      FreeCasinoCreditsRepository freeCasinoCreditsRepository,
      GameDataRepository gameDataRepository, CoroutineDispatcher coroutineDispatcher) {
    return new PPWRestrictedCasinoCreditsCardViewModel(domainProvider, casinoImageProvider, trackingCoordinator, casinoCreditsCardProvider, freeCasinoCreditsRepository, gameDataRepository, coroutineDispatcher);
  }

  @Override
  public PPWRestrictedCasinoCreditsCardViewModel get() {
    // Calls get() on the seven providers left to right and then builds a new view model, so each
    // call returns a separate instance; whether the dependencies themselves are shared depends on
    // how each provider is bound.
    return newInstance(domainProvider.get(), casinoImageProvider.get(), trackingCoordinatorProvider.get(), casinoCreditsCardProvider.get(), freeCasinoCreditsRepositoryProvider.get(), gameDataRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }
}
