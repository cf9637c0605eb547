package com.jalvolia.casino.viewmodels.ppw;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository;
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler;
import com.jalvolia.xit.gaming.casino.init.CasinoCreditsProvider;
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import fe.a_2;

import qh.c0_2;

/**
 * Builds a PPWGlobalCasinoCreditsCardViewModel from nine providers. This is the widest dependency
 * set of these factories, so any change to the constructor must be matched in the fields, both
 * constructors, create() and newInstance().
 */
public final class PPWGlobalCasinoCreditsCardViewModel_Factory implements a_2 {
  private final a_2<CasinoDomainProvider> domainProvider;

  private final a_2<CasinoCreditsProvider> casinoCreditsCardProvider;

  private final a_2<CasinoImageProvider> casinoImageProvider;

  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  private final a_2<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider;

  private final a_2<ProductConfigProvider> productConfigProvider;

  private final a_2<c0_2> coroutineDispatcherProvider;

  private final a_2<FeatureFlagProvider> featureFlagProvider;

  private final a_2<ResourceHandler> resourceHandlerProvider;

  /**
   * Stores the providers only. No provider runs here, so construction succeeds even when a
   * dependency would fail to resolve.
   */
  public PPWGlobalCasinoCreditsCardViewModel_Factory(
      a_2<CasinoDomainProvider> domainProvider,
      a_2<CasinoCreditsProvider> casinoCreditsCardProvider,
      a_2<CasinoImageProvider> casinoImageProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider,
      a_2<ProductConfigProvider> productConfigProvider,
      a_2<c0_2> coroutineDispatcherProvider,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<ResourceHandler> resourceHandlerProvider) {
    this.domainProvider = domainProvider;
    this.casinoCreditsCardProvider = casinoCreditsCardProvider;
    this.casinoImageProvider = casinoImageProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.globalCasinoCreditsRepositoryProvider = globalCasinoCreditsRepositoryProvider;
    this.productConfigProvider = productConfigProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.resourceHandlerProvider = resourceHandlerProvider;
  }

  /**
   * Each call resolves all nine providers and returns a new view model. Calling it twice gives two
   * separate instances.
   */
  @Override
  public PPWGlobalCasinoCreditsCardViewModel get() {
    // Providers are resolved strictly left to right, and an exception from any one stops the rest
    // from being called. The argument order must follow the view model constructor exactly.
    return newInstance(domainProvider.get(), casinoCreditsCardProvider.get(), casinoImageProvider.get(), trackingCoordinatorProvider.get(), globalCasinoCreditsRepositoryProvider.get(), productConfigProvider.get(), coroutineDispatcherProvider.get(), featureFlagProvider.get(), resourceHandlerProvider.get());
  }

  /**
   * Does the same as the constructor.
   */
  public static PPWGlobalCasinoCreditsCardViewModel_Factory create(
      a_2<CasinoDomainProvider> domainProvider,
      a_2<CasinoCreditsProvider> casinoCreditsCardProvider,
      a_2<CasinoImageProvider> casinoImageProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider,
      a_2<ProductConfigProvider> productConfigProvider,
      a_2<c0_2> coroutineDispatcherProvider,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<ResourceHandler> resourceHandlerProvider) {
    return new PPWGlobalCasinoCreditsCardViewModel_Factory(domainProvider, casinoCreditsCardProvider, casinoImageProvider, trackingCoordinatorProvider, globalCasinoCreditsRepositoryProvider, productConfigProvider, coroutineDispatcherProvider, featureFlagProvider, resourceHandlerProvider);
  }

  /**
   * Takes dependencies that are already resolved and builds the view model without touching any
   * provider. get() delegates here after resolving.
   */
  public static PPWGlobalCasinoCreditsCardViewModel newInstance(CasinoDomainProvider domainProvider,
      CasinoCreditsProvider casinoCreditsCardProvider, CasinoImageProvider casinoImageProvider,
      TrackingCoordinator trackingCoordinator,
      GlobalCasinoCreditsRepository globalCasinoCreditsRepository,
      ProductConfigProvider productConfigProvider, c0_2 coroutineDispatcher,
      FeatureFlagProvider featureFlagProvider, ResourceHandler resourceHandler) {
    return new PPWGlobalCasinoCreditsCardViewModel(domainProvider, casinoCreditsCardProvider, casinoImageProvider, trackingCoordinator, globalCasinoCreditsRepository, productConfigProvider, coroutineDispatcher, featureFlagProvider, resourceHandler);
  }
}
