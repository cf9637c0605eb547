package com.jalvolia.casino.viewmodels.ppw;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.init.CasinoCreditsProvider;
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.FreeCasinoCreditsRepository;
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider;

import fe.a_2;

import qh.c0_2;

/**
 * Builds a new PPWRestrictedCasinoCreditsCardViewModel on every get() call. Nothing is cached
 * here, so any reuse of one view model has to come from whatever holds this factory.
 */
public final class PPWRestrictedCasinoCreditsCardViewModel_Factory implements a_2 {
  private final a_2<CasinoDomainProvider> domainProvider;

  private final a_2<CasinoImageProvider> casinoImageProvider;

  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  private final a_2<CasinoCreditsProvider> casinoCreditsCardProvider;

  private final a_2<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider;

  private final a_2<GameDataRepository> gameDataRepositoryProvider;

  private final a_2<c0_2> coroutineDispatcherProvider;

  /**
   * The seven sources are only stored here and are not resolved until get(), so creating the
   * factory builds none of the dependencies.
   */
  public PPWRestrictedCasinoCreditsCardViewModel_Factory(a_2<CasinoDomainProvider> domainProvider,
      a_2<CasinoImageProvider> casinoImageProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<CasinoCreditsProvider> casinoCreditsCardProvider,
      a_2<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider,
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<c0_2> coroutineDispatcherProvider) {
    this.domainProvider = domainProvider;
    this.casinoImageProvider = casinoImageProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.casinoCreditsCardProvider = casinoCreditsCardProvider;
    this.freeCasinoCreditsRepositoryProvider = freeCasinoCreditsRepositoryProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  public static PPWRestrictedCasinoCreditsCardViewModel_Factory create(
      a_2<CasinoDomainProvider> domainProvider,
      a_2<CasinoImageProvider> casinoImageProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<CasinoCreditsProvider> casinoCreditsCardProvider,
      a_2<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider,
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<c0_2> coroutineDispatcherProvider) {
    return new PPWRestrictedCasinoCreditsCardViewModel_Factory(domainProvider, casinoImageProvider, trackingCoordinatorProvider, casinoCreditsCardProvider, freeCasinoCreditsRepositoryProvider, gameDataRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * This argument order is the only link between parameter names and constructor positions. Keep
   * it matched to the view model's constructor whenever either one changes.
   */
  public static PPWRestrictedCasinoCreditsCardViewModel newInstance(
      CasinoDomainProvider domainProvider, CasinoImageProvider casinoImageProvider,
      TrackingCoordinator trackingCoordinator, CasinoCreditsProvider casinoCreditsCardProvider,
      FreeCasinoCreditsRepository freeCasinoCreditsRepository,
      GameDataRepository gameDataRepository, c0_2 coroutineDispatcher) {
    return new PPWRestrictedCasinoCreditsCardViewModel(domainProvider, casinoImageProvider, trackingCoordinator, casinoCreditsCardProvider, freeCasinoCreditsRepository, gameDataRepository, coroutineDispatcher);
  }

  @Override
  public PPWRestrictedCasinoCreditsCardViewModel get() {
    return newInstance(domainProvider.get(), casinoImageProvider.get(), trackingCoordinatorProvider.get(), casinoCreditsCardProvider.get(), freeCasinoCreditsRepositoryProvider.get(), gameDataRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }
}
