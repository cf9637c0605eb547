package com.jalvolia.xit.gaming.casino.core.repository.gamedata;

import android.content.Context;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider;
import com.jalvolia.xit.gaming.casino.core.init.UserProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager;
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository;
import com.jalvolia.xit.gaming.casino.core.repository.game.GamificationRepository;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import fe.a_2;

import qh.c0_2;

/**
 * This factory builds MultiJackpotRepositoryImpl from thirteen providers. Every get() call yields
 * a new repository, and nothing is cached here.
 */
public final class MultiJackpotRepositoryImpl_Factory implements a_2 {
  private final a_2<GameLaunchManager> gameLaunchManagerProvider;

  private final a_2<GamificationRepository> gamificationRepositoryProvider;

  private final a_2<ProductConfigProvider> productConfigProvider;

  private final a_2<MultiJackpotFirebaseSetupProvider> multiJackpotFirebaseSetupProvider;

  private final a_2<GameRepository> lisaGameRepositoryProvider;

  private final a_2<UserProvider> userProvider;

  private final a_2<FeatureFlagProvider> featureFlagProvider;

  private final a_2<c0_2> coroutineDispatcherProvider;

  private final a_2<AppConfigManager> appConfigManagerProvider;

  private final a_2<GameDataRepository> gameDataRepositoryProvider;

  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  private final a_2<BrandConfigProvider> brandConfigProvider;

  private final a_2<Context> contextProvider;

  /**
   * The constructor only stores the providers. None is queried until get(), so each dependency is
   * resolved when a repository is created, not when the factory is.
   */
  public MultiJackpotRepositoryImpl_Factory(
      a_2<GameLaunchManager> gameLaunchManagerProvider,
      a_2<GamificationRepository> gamificationRepositoryProvider,
      a_2<ProductConfigProvider> productConfigProvider,
      a_2<MultiJackpotFirebaseSetupProvider> multiJackpotFirebaseSetupProvider,
      a_2<GameRepository> lisaGameRepositoryProvider,
      a_2<UserProvider> userProvider, a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<c0_2> coroutineDispatcherProvider,
      a_2<AppConfigManager> appConfigManagerProvider,
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<BrandConfigProvider> brandConfigProvider,
      a_2<Context> contextProvider) {
    this.gameLaunchManagerProvider = gameLaunchManagerProvider;
    this.gamificationRepositoryProvider = gamificationRepositoryProvider;
    this.productConfigProvider = productConfigProvider;
    this.multiJackpotFirebaseSetupProvider = multiJackpotFirebaseSetupProvider;
    this.lisaGameRepositoryProvider = lisaGameRepositoryProvider;
    this.userProvider = userProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MultiJackpotRepositoryImpl get() {
    // The providers are queried left to right in constructor order, as Java evaluates arguments.
    // If one throws, creation stops and no later provider is asked.
    return newInstance(gameLaunchManagerProvider.get(), gamificationRepositoryProvider.get(), productConfigProvider.get(), multiJackpotFirebaseSetupProvider.get(), lisaGameRepositoryProvider.get(), userProvider.get(), featureFlagProvider.get(), coroutineDispatcherProvider.get(), appConfigManagerProvider.get(), gameDataRepositoryProvider.get(), trackingCoordinatorProvider.get(), brandConfigProvider.get(), contextProvider.get());
  }

  /**
   * This is equivalent to the constructor. It takes the same thirteen providers in the same order.
   */
  public static MultiJackpotRepositoryImpl_Factory create(
      a_2<GameLaunchManager> gameLaunchManagerProvider,
      a_2<GamificationRepository> gamificationRepositoryProvider,
      a_2<ProductConfigProvider> productConfigProvider,
      a_2<MultiJackpotFirebaseSetupProvider> multiJackpotFirebaseSetupProvider,
      a_2<GameRepository> lisaGameRepositoryProvider,
      a_2<UserProvider> userProvider, a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<c0_2> coroutineDispatcherProvider,
      a_2<AppConfigManager> appConfigManagerProvider,
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<BrandConfigProvider> brandConfigProvider,
      a_2<Context> contextProvider) {
    return new MultiJackpotRepositoryImpl_Factory(gameLaunchManagerProvider, gamificationRepositoryProvider, productConfigProvider, multiJackpotFirebaseSetupProvider, lisaGameRepositoryProvider, userProvider, featureFlagProvider, coroutineDispatcherProvider, appConfigManagerProvider, gameDataRepositoryProvider, trackingCoordinatorProvider, brandConfigProvider, contextProvider);
  }

  /**
   * Arguments are passed positionally, so their order must match the MultiJackpotRepositoryImpl
   * constructor exactly. Adding or reordering a dependency means updating the fields, the
   * constructor, create, get and this method together.
   */
  public static MultiJackpotRepositoryImpl newInstance(GameLaunchManager gameLaunchManager,
      GamificationRepository gamificationRepository, ProductConfigProvider productConfigProvider,
      MultiJackpotFirebaseSetupProvider multiJackpotFirebaseSetupProvider,
      GameRepository lisaGameRepository, UserProvider userProvider,
      FeatureFlagProvider featureFlagProvider, c0_2 coroutineDispatcher,
      AppConfigManager appConfigManager, GameDataRepository gameDataRepository,
      TrackingCoordinator trackingCoordinator, BrandConfigProvider brandConfigProvider,
      Context context) {
    return new MultiJackpotRepositoryImpl(gameLaunchManager, gamificationRepository, productConfigProvider, multiJackpotFirebaseSetupProvider, lisaGameRepository, userProvider, featureFlagProvider, coroutineDispatcher, appConfigManager, gameDataRepository, trackingCoordinator, brandConfigProvider, context);
  }
}
