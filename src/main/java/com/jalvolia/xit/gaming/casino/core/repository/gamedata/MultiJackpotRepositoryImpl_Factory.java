/*
 * Assembles MultiJackpotRepositoryImpl from thirteen injected dependencies. These cover game
 * launching, gamification, product and brand configuration, Firebase setup for multi-jackpot, the
 * game repository held as lisaGameRepository, the user, feature flags, a coroutine dispatcher, app
 * config, game data, tracking, and an Android Context. The constructor and create() only store the
 * thirteen providers. get() reads each provider once and forwards the values to newInstance, which
 * passes them unchanged to the repository constructor.
 */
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

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds one provider per constructor argument. No provider is called until get() runs, so building
 * this factory never forces any dependency to be created.
 */
public final class MultiJackpotRepositoryImpl_Factory implements Provider {
  private final Provider<GameLaunchManager> gameLaunchManagerProvider;

  private final Provider<GamificationRepository> gamificationRepositoryProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  private final Provider<MultiJackpotFirebaseSetupProvider> multiJackpotFirebaseSetupProvider;

  /**
   * The field keeps the lisa prefix while its type is the plain GameRepository. It is filled from,
   * and forwarded to, the constructor's fifth argument.
   */
  private final Provider<GameRepository> lisaGameRepositoryProvider;

  private final Provider<UserProvider> userProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  /**
   * Supplies the dispatcher handed to the repository. Which dispatcher arrives is decided by
   * whoever binds CoroutineDispatcher, not by this class.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<BrandConfigProvider> brandConfigProvider;

  /**
   * The Context is passed through as-is. Whether it is an application or an activity context
   * depends on the binding behind this provider.
   */
  private final Provider<Context> contextProvider;

  /**
   * Stores the providers in the order received. Several neighbouring parameters share no type, so
   * a misordered call is caught at compile time, but the order must still match the fields to keep
   * the mapping readable.
   */
  public MultiJackpotRepositoryImpl_Factory(
      Provider<GameLaunchManager> gameLaunchManagerProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<MultiJackpotFirebaseSetupProvider> multiJackpotFirebaseSetupProvider,
      Provider<GameRepository> lisaGameRepositoryProvider,
      Provider<UserProvider> userProvider, Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<Context> contextProvider) {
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
    // Calls get() on all thirteen providers, left to right in argument order, before the
    // repository constructor runs. An exception from any provider stops the later providers from
    // being called, and no repository is produced.
    return newInstance(gameLaunchManagerProvider.get(), gamificationRepositoryProvider.get(), productConfigProvider.get(), multiJackpotFirebaseSetupProvider.get(), lisaGameRepositoryProvider.get(), userProvider.get(), featureFlagProvider.get(), coroutineDispatcherProvider.get(), appConfigManagerProvider.get(), gameDataRepositoryProvider.get(), trackingCoordinatorProvider.get(), brandConfigProvider.get(), contextProvider.get());
  }

  /**
   * Behaves exactly like the public constructor. It takes the same thirteen providers in the same
   * order and returns a new factory without calling any of them.
   */
  public static MultiJackpotRepositoryImpl_Factory create(
      Provider<GameLaunchManager> gameLaunchManagerProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<MultiJackpotFirebaseSetupProvider> multiJackpotFirebaseSetupProvider,
      Provider<GameRepository> lisaGameRepositoryProvider,
      Provider<UserProvider> userProvider, Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<Context> contextProvider) {
    return new MultiJackpotRepositoryImpl_Factory(gameLaunchManagerProvider, gamificationRepositoryProvider, productConfigProvider, multiJackpotFirebaseSetupProvider, lisaGameRepositoryProvider, userProvider, featureFlagProvider, coroutineDispatcherProvider, appConfigManagerProvider, gameDataRepositoryProvider, trackingCoordinatorProvider, brandConfigProvider, contextProvider);
  }

  /**
   * Builds the repository from ready-made instances, for callers that already hold every
   * dependency. Each argument goes straight to the constructor in the order listed, with no null
   * checks here.
   */
  public static MultiJackpotRepositoryImpl newInstance(GameLaunchManager gameLaunchManager,
      GamificationRepository gamificationRepository, ProductConfigProvider productConfigProvider,
      MultiJackpotFirebaseSetupProvider multiJackpotFirebaseSetupProvider,
      GameRepository lisaGameRepository, UserProvider userProvider,
      FeatureFlagProvider featureFlagProvider, CoroutineDispatcher coroutineDispatcher,
      AppConfigManager appConfigManager, GameDataRepository gameDataRepository,
      TrackingCoordinator trackingCoordinator, BrandConfigProvider brandConfigProvider,
      Context context) {
    // The argument order mirrors the parameter list above one to one. Adding or removing a
    // repository dependency means updating the fields, the constructor, create(), get() and this
    // call together.
    return new MultiJackpotRepositoryImpl(gameLaunchManager, gamificationRepository, productConfigProvider, multiJackpotFirebaseSetupProvider, lisaGameRepository, userProvider, featureFlagProvider, coroutineDispatcher, appConfigManager, gameDataRepository, trackingCoordinator, brandConfigProvider, context);
  }
}
