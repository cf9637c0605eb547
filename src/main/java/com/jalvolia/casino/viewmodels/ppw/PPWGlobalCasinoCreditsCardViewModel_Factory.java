/*
 * Creates PPWGlobalCasinoCreditsCardViewModel instances from nine javax.inject.Provider fields,
 * one per constructor dependency. The constructor and create only capture the providers. Each get
 * resolves all nine at call time and passes them in a fixed order to newInstance, which calls the
 * view model constructor. Several of the resolved dependencies are themselves types named as
 * providers (domain, casino credits, product config, feature flag); they reach the view model as
 * resolved objects, not as javax.inject.Provider wrappers.
 */
package com.jalvolia.casino.viewmodels.ppw;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository;
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler;
import com.jalvolia.xit.gaming.casino.init.CasinoCreditsProvider;
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Raw Provider implementation with a covariant get; each call returns a newly built view model,
 * since nothing is cached.
 */
public final class PPWGlobalCasinoCreditsCardViewModel_Factory implements Provider {
  private final Provider<CasinoDomainProvider> domainProvider;

  private final Provider<CasinoCreditsProvider> casinoCreditsCardProvider;

  private final Provider<CasinoImageProvider> casinoImageProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<ResourceHandler> resourceHandlerProvider;

  public PPWGlobalCasinoCreditsCardViewModel_Factory(
      Provider<CasinoDomainProvider> domainProvider,
      Provider<CasinoCreditsProvider> casinoCreditsCardProvider,
      Provider<CasinoImageProvider> casinoImageProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<ResourceHandler> resourceHandlerProvider) {
    // Only assigns the nine providers; none is called here, so a failing dependency surfaces on
    // the first get rather than at construction.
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
   * Calls each of the nine providers once per invocation, in this order: domain, casino credits,
   * image, tracking, global credits repository, product config, dispatcher, feature flag, resource
   * handler. The order must match newInstance's parameters one for one; sharing of any dependency
   * between view models is decided by the individual provider.
   */
  @Override
  public PPWGlobalCasinoCreditsCardViewModel get() {
    return newInstance(domainProvider.get(), casinoCreditsCardProvider.get(), casinoImageProvider.get(), trackingCoordinatorProvider.get(), globalCasinoCreditsRepositoryProvider.get(), productConfigProvider.get(), coroutineDispatcherProvider.get(), featureFlagProvider.get(), resourceHandlerProvider.get());
  }

  public static PPWGlobalCasinoCreditsCardViewModel_Factory create(
      Provider<CasinoDomainProvider> domainProvider,
      Provider<CasinoCreditsProvider> casinoCreditsCardProvider,
      Provider<CasinoImageProvider> casinoImageProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<ResourceHandler> resourceHandlerProvider) {
    // Static equivalent of the constructor, with the providers in the same nine-argument order.
    return new PPWGlobalCasinoCreditsCardViewModel_Factory(domainProvider, casinoCreditsCardProvider, casinoImageProvider, trackingCoordinatorProvider, globalCasinoCreditsRepositoryProvider, productConfigProvider, coroutineDispatcherProvider, featureFlagProvider, resourceHandlerProvider);
  }

  /**
   * Builds the view model straight from already resolved dependencies, bypassing the providers.
   * Changing the view model constructor means updating this signature together with get, create,
   * the constructor and the fields.
   */
  public static PPWGlobalCasinoCreditsCardViewModel newInstance(CasinoDomainProvider domainProvider,
      CasinoCreditsProvider casinoCreditsCardProvider, CasinoImageProvider casinoImageProvider,
      TrackingCoordinator trackingCoordinator,
      GlobalCasinoCreditsRepository globalCasinoCreditsRepository,
      ProductConfigProvider productConfigProvider, CoroutineDispatcher coroutineDispatcher,
      FeatureFlagProvider featureFlagProvider, ResourceHandler resourceHandler) {
    return new PPWGlobalCasinoCreditsCardViewModel(domainProvider, casinoCreditsCardProvider, casinoImageProvider, trackingCoordinator, globalCasinoCreditsRepository, productConfigProvider, coroutineDispatcher, featureFlagProvider, resourceHandler);
  }
}
