/*
 * Supplies a FreeCasinoCreditsRepository on request by resolving seven dependency providers and
 * handing their values to SdkModule.INSTANCE.providesFreeCasinoCreditsRepository. The constructor
 * and create only store the providers, so no dependency is resolved until get() runs. get() pulls
 * one value from each provider and passes them to the static providesFreeCasinoCreditsRepository.
 * A caller that already holds the seven values can call that static method directly. It calls the
 * module, then rejects a null result before returning.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.networking.api.service.FreeCasinoCreditsService;
import com.jalvolia.xit.gaming.casino.networking.api.service.FreeCasinoCreditsServiceV3;
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.FreeCasinoCreditsRepository;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

public final class SdkModule_ProvidesFreeCasinoCreditsRepositoryFactory implements Provider<FreeCasinoCreditsRepository> {
  /**
   * Both this source and the V3 source below are resolved on every get() and both reach the
   * module, so this factory makes no choice between the two service variants.
   */
  private final Provider<FreeCasinoCreditsService> freeCasinoCreditsServiceProvider;

  private final Provider<FreeCasinoCreditsServiceV3> freeCasinoCreditsServiceV3Provider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  /**
   * Holds a Provider<FeatureFlagProvider> despite the missing suffix, so featureFlagProvider.get()
   * yields the FeatureFlagProvider itself.
   */
  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  public SdkModule_ProvidesFreeCasinoCreditsRepositoryFactory(
      Provider<FreeCasinoCreditsService> freeCasinoCreditsServiceProvider,
      Provider<FreeCasinoCreditsServiceV3> freeCasinoCreditsServiceV3Provider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    // Plain assignments with no checks: a null provider is stored as is and only fails, with a
    // NullPointerException, on the first get().
    this.freeCasinoCreditsServiceProvider = freeCasinoCreditsServiceProvider;
    this.freeCasinoCreditsServiceV3Provider = freeCasinoCreditsServiceV3Provider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.productConfigProvider = productConfigProvider;
  }

  @Override
  public FreeCasinoCreditsRepository get() {
    // Java evaluates the arguments left to right, so the providers are asked in parameter order.
    // If one throws, the later ones are never asked and the exception reaches the caller. Every
    // call asks all seven providers again.
    return providesFreeCasinoCreditsRepository(freeCasinoCreditsServiceProvider.get(), freeCasinoCreditsServiceV3Provider.get(), trackingCoordinatorProvider.get(), gameDataRepositoryProvider.get(), featureFlagProvider.get(), multiJackpotRepositoryProvider.get(), productConfigProvider.get());
  }

  /**
   * Builds the same factory the constructor would. Since each parameter has a distinct type
   * argument, passing two providers in the wrong order fails to compile.
   */
  public static SdkModule_ProvidesFreeCasinoCreditsRepositoryFactory create(
      Provider<FreeCasinoCreditsService> freeCasinoCreditsServiceProvider,
      Provider<FreeCasinoCreditsServiceV3> freeCasinoCreditsServiceV3Provider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesFreeCasinoCreditsRepositoryFactory(freeCasinoCreditsServiceProvider, freeCasinoCreditsServiceV3Provider, trackingCoordinatorProvider, gameDataRepositoryProvider, featureFlagProvider, multiJackpotRepositoryProvider, productConfigProvider);
  }

  /**
   * Needs no factory instance and bypasses the providers entirely, which allows a build from
   * values already at hand.
   */
  public static FreeCasinoCreditsRepository providesFreeCasinoCreditsRepository(
      FreeCasinoCreditsService freeCasinoCreditsService,
      FreeCasinoCreditsServiceV3 freeCasinoCreditsServiceV3,
      TrackingCoordinator trackingCoordinator, GameDataRepository gameDataRepository,
      FeatureFlagProvider featureFlagProvider,
      MultiJackpotRepository multiJackpotRepository, ProductConfigProvider productConfigProvider) {
    // Delegates to the single shared SdkModule.INSTANCE, and any exception the module throws
    // propagates unchanged.
    FreeCasinoCreditsRepository instance = SdkModule.INSTANCE.providesFreeCasinoCreditsRepository(freeCasinoCreditsService, freeCasinoCreditsServiceV3, trackingCoordinator, gameDataRepository, featureFlagProvider, multiJackpotRepository, productConfigProvider);
    // Rejects a null result from the module
    Preconditions.checkNotNullFromProvides(instance);
    // Reached only for a non-null instance, because checkNotNullFromProvides throws a
    // NullPointerException otherwise.
    return instance;
  }
}
