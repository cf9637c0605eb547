/*
 * Supplies a SuggestedGamesRepository by resolving six Provider-held dependencies and passing them
 * to SdkModule.INSTANCE.providesSuggestedGamesRepository, then rejecting a null result before
 * returning it. Control runs from get() through the static providesSuggestedGamesRepository into
 * SdkModule, while create() and the constructor only store the Providers. Nothing is cached here,
 * so every get() asks all six Providers again and returns whatever SdkModule hands back that time.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.networking.api.service.SuggestedGamesService;
import com.jalvolia.xit.gaming.casino.networking.api.service.SuggestedGamesServiceV5;
import com.jalvolia.xit.gaming.casino.repository.suggestedgames.SuggestedGamesRepository;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

/**
 * Builds a SuggestedGamesRepository from six dependencies. Each is held as a Provider and is resolved
 * only when get() runs, never at construction.
 */
public final class SdkModule_ProvidesSuggestedGamesRepositoryFactory implements Provider {
  /**
   * The plain and V5 suggested-games services arrive as separate Providers and both are always
   * resolved on get(), even though only SdkModule decides how each is used.
   */
  private final Provider<SuggestedGamesService> suggestedGamesServiceProvider;

  private final Provider<SuggestedGamesServiceV5> suggestedGamesServiceV5Provider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  /**
   * Stores the Providers without checking them, so a null Provider goes unnoticed here and only
   * fails with a NullPointerException when get() dereferences it.
   */
  public SdkModule_ProvidesSuggestedGamesRepositoryFactory(
      Provider<SuggestedGamesService> suggestedGamesServiceProvider,
      Provider<SuggestedGamesServiceV5> suggestedGamesServiceV5Provider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    this.suggestedGamesServiceProvider = suggestedGamesServiceProvider;
    this.suggestedGamesServiceV5Provider = suggestedGamesServiceV5Provider;
    this.featureFlagProvider = featureFlagProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.productConfigProvider = productConfigProvider;
  }

  /**
   * Static route to the same construction as the constructor, taking the six Providers in the same
   * order.
   */
  public static SdkModule_ProvidesSuggestedGamesRepositoryFactory create(
      Provider<SuggestedGamesService> suggestedGamesServiceProvider,
      Provider<SuggestedGamesServiceV5> suggestedGamesServiceV5Provider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesSuggestedGamesRepositoryFactory(suggestedGamesServiceProvider, suggestedGamesServiceV5Provider, featureFlagProvider, multiJackpotRepositoryProvider, trackingCoordinatorProvider, productConfigProvider);
  }

  /**
   * Callable with already-resolved instances when no Provider is involved, so it skips the
   * Provider lookups that get() performs.
   */
  public static SuggestedGamesRepository providesSuggestedGamesRepository(
      SuggestedGamesService suggestedGamesService, SuggestedGamesServiceV5 suggestedGamesServiceV5,
      FeatureFlagProvider featureFlagProvider, MultiJackpotRepository multiJackpotRepository,
      TrackingCoordinator trackingCoordinator, ProductConfigProvider productConfigProvider) {
    // Both service versions, the feature-flag provider and the product config go in together, and
    // any choice between the two services is made inside SdkModule rather than in this factory.
    SuggestedGamesRepository suggestedGamesRepository = SdkModule.INSTANCE.providesSuggestedGamesRepository(suggestedGamesService, suggestedGamesServiceV5, featureFlagProvider, multiJackpotRepository, trackingCoordinator, productConfigProvider);
    // The reference given to Preconditions.checkNotNullFromProvides is the one returned, so nothing in this method swaps the
    // repository.
    Preconditions.checkNotNullFromProvides(suggestedGamesRepository);
    // Only reached when the null check passed, because Preconditions throws a NullPointerException
    // when SdkModule returns null, so callers never receive null from here.
    return suggestedGamesRepository;
  }

  @Override
  public SuggestedGamesRepository get() {
    // Java evaluates the arguments left to right, so the Providers are resolved in field order; a
    // throw from, say, the feature-flag Provider skips the jackpot, tracking and product-config
    // lookups and never reaches SdkModule.
    return providesSuggestedGamesRepository(suggestedGamesServiceProvider.get(), suggestedGamesServiceV5Provider.get(), featureFlagProvider.get(), multiJackpotRepositoryProvider.get(), trackingCoordinatorProvider.get(), productConfigProvider.get());
  }
}
