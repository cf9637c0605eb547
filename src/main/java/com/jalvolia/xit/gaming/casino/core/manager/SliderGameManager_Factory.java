/*
 * Builds SliderGameManager from eleven injected dependencies, one of them the GameLaunchManager
 * that links it to the launch path built by the other factories here. The constructor and the
 * static create only store one Provider per dependency, and nothing is resolved until get. get
 * asks all eleven providers and passes the results to newInstance, which calls the
 * SliderGameManager constructor. Each get builds a new manager.
 */
package com.jalvolia.xit.gaming.casino.core.manager;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider;
import com.jalvolia.xit.gaming.casino.core.init.NavigateToCasinoProvider;
import com.jalvolia.xit.gaming.casino.core.init.SliderGameStateProvider;
import com.jalvolia.xit.gaming.casino.core.init.UserProvider;
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SliderGameManager_Factory implements Provider<SliderGameManager> {
  private final Provider<SliderGameStateProvider> sliderGameStateProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  private final Provider<AuthProvider> authProvider;

  /**
   * Supplies the CoroutineDispatcher that reaches the manager's fifth constructor parameter, named
   * dispatcher there. Nothing in this factory decides which dispatcher that is.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  /**
   * Typed as the GameLaunchManager interface, not GameLaunchManagerImpl, so which implementation
   * arrives depends on how that binding is set up.
   */
  private final Provider<GameLaunchManager> gameLaunchManagerProvider;

  private final Provider<GLGWProvider> glgwProvider;

  private final Provider<UserProvider> userProvider;

  private final Provider<NavigateToCasinoProvider> navigateToCasinoProvider;

  /**
   * Only assigns the providers without calling them, so building this factory never touches a
   * dependency. A missing or failing binding shows up only when get runs.
   */
  public SliderGameManager_Factory(Provider<SliderGameStateProvider> sliderGameStateProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<AuthProvider> authProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<GameLaunchManager> gameLaunchManagerProvider,
      Provider<GLGWProvider> glgwProvider, Provider<UserProvider> userProvider,
      Provider<NavigateToCasinoProvider> navigateToCasinoProvider) {
    this.sliderGameStateProvider = sliderGameStateProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.productConfigProvider = productConfigProvider;
    this.authProvider = authProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.wiseauSingleGameRepositoryProvider = wiseauSingleGameRepositoryProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.gameLaunchManagerProvider = gameLaunchManagerProvider;
    this.glgwProvider = glgwProvider;
    this.userProvider = userProvider;
    this.navigateToCasinoProvider = navigateToCasinoProvider;
  }

  @Override
  public SliderGameManager get() {
    // Providers are asked left to right in constructor order; if one throws, the later ones are
    // never called and no manager is made. Calling get twice asks each provider twice, so two
    // managers share an object only if that provider returns the same instance both times.
    return newInstance(sliderGameStateProvider.get(), featureFlagProvider.get(), productConfigProvider.get(), authProvider.get(), dispatcherProvider.get(), wiseauSingleGameRepositoryProvider.get(), trackingCoordinatorProvider.get(), gameLaunchManagerProvider.get(), glgwProvider.get(), userProvider.get(), navigateToCasinoProvider.get());
  }

  public static SliderGameManager_Factory create(
      Provider<SliderGameStateProvider> sliderGameStateProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<AuthProvider> authProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<GameLaunchManager> gameLaunchManagerProvider,
      Provider<GLGWProvider> glgwProvider, Provider<UserProvider> userProvider,
      Provider<NavigateToCasinoProvider> navigateToCasinoProvider) {
    return new SliderGameManager_Factory(sliderGameStateProvider, featureFlagProvider, productConfigProvider, authProvider, dispatcherProvider, wiseauSingleGameRepositoryProvider, trackingCoordinatorProvider, gameLaunchManagerProvider, glgwProvider, userProvider, navigateToCasinoProvider);
  }

  /**
   * Takes already resolved values in exactly the order of the SliderGameManager constructor, so
   * code holding all eleven can build a manager without a factory. Any change to that constructor
   * must be mirrored here, in get and in the stored fields.
   */
  public static SliderGameManager newInstance(SliderGameStateProvider sliderGameStateProvider,
      FeatureFlagProvider featureFlagProvider, ProductConfigProvider productConfigProvider,
      AuthProvider authProvider, CoroutineDispatcher dispatcher,
      WiseauSingleGameRepository wiseauSingleGameRepository,
      TrackingCoordinator trackingCoordinator, GameLaunchManager gameLaunchManager,
      GLGWProvider glgwProvider, UserProvider userProvider,
      NavigateToCasinoProvider navigateToCasinoProvider) {
    return new SliderGameManager(sliderGameStateProvider, featureFlagProvider, productConfigProvider, authProvider, dispatcher, wiseauSingleGameRepository, trackingCoordinator, gameLaunchManager, glgwProvider, userProvider, navigateToCasinoProvider);
  }
}
