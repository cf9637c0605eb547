package com.jalvolia.casino.di;

import model.o_2;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.networking.api.service.SuggestedGamesService;
import com.jalvolia.xit.gaming.casino.networking.api.service.SuggestedGamesServiceV5;
import com.jalvolia.xit.gaming.casino.repository.suggestedgames.SuggestedGamesRepository;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import fe.a_2;

/**
 * Builds a SuggestedGamesRepository from six dependencies. Each is held as an a_2 and is resolved
 * only when get() runs, never at construction.
 */
public final class SdkModule_ProvidesSuggestedGamesRepositoryFactory implements a_2 {
  private final a_2<SuggestedGamesService> suggestedGamesServiceProvider;

  private final a_2<SuggestedGamesServiceV5> suggestedGamesServiceV5Provider;

  private final a_2<FeatureFlagProvider> featureFlagProvider;

  private final a_2<MultiJackpotRepository> multiJackpotRepositoryProvider;

  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  private final a_2<ProductConfigProvider> productConfigProvider;

  /**
   * Only stores the references. No dependency is resolved here, so building the factory never
   * touches the services or repositories.
   */
  public SdkModule_ProvidesSuggestedGamesRepositoryFactory(
      a_2<SuggestedGamesService> suggestedGamesServiceProvider,
      a_2<SuggestedGamesServiceV5> suggestedGamesServiceV5Provider,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<MultiJackpotRepository> multiJackpotRepositoryProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<ProductConfigProvider> productConfigProvider) {
    this.suggestedGamesServiceProvider = suggestedGamesServiceProvider;
    this.suggestedGamesServiceV5Provider = suggestedGamesServiceV5Provider;
    this.featureFlagProvider = featureFlagProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.productConfigProvider = productConfigProvider;
  }

  /**
   * Same as calling the constructor. The argument order must match the constructor, because each
   * slot is bound positionally.
   */
  public static SdkModule_ProvidesSuggestedGamesRepositoryFactory create(
      a_2<SuggestedGamesService> suggestedGamesServiceProvider,
      a_2<SuggestedGamesServiceV5> suggestedGamesServiceV5Provider,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<MultiJackpotRepository> multiJackpotRepositoryProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesSuggestedGamesRepositoryFactory(suggestedGamesServiceProvider, suggestedGamesServiceV5Provider, featureFlagProvider, multiJackpotRepositoryProvider, trackingCoordinatorProvider, productConfigProvider);
  }

  /**
   * Both the plain and the V5 suggested-games services are passed on. This method does not choose
   * between them; that is left to SdkModule.
   */
  public static SuggestedGamesRepository providesSuggestedGamesRepository(
      SuggestedGamesService suggestedGamesService, SuggestedGamesServiceV5 suggestedGamesServiceV5,
      FeatureFlagProvider featureFlagProvider, MultiJackpotRepository multiJackpotRepository,
      TrackingCoordinator trackingCoordinator, ProductConfigProvider productConfigProvider) {
    SuggestedGamesRepository suggestedGamesRepository = SdkModule.INSTANCE.providesSuggestedGamesRepository(suggestedGamesService, suggestedGamesServiceV5, featureFlagProvider, multiJackpotRepository, trackingCoordinator, productConfigProvider);
    // The reference given to o_2.f is the one returned, so nothing in this method swaps the
    // repository.
    o_2.f(suggestedGamesRepository);
    return suggestedGamesRepository;
  }

  @Override
  public SuggestedGamesRepository get() {
    // Each call resolves all six values anew, left to right, before asking the module for a
    // repository. If any get() throws, the module is never called.
    return providesSuggestedGamesRepository(suggestedGamesServiceProvider.get(), suggestedGamesServiceV5Provider.get(), featureFlagProvider.get(), multiJackpotRepositoryProvider.get(), trackingCoordinatorProvider.get(), productConfigProvider.get());
  }
}
