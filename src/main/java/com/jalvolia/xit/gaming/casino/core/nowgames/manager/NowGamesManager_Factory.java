/*
 * Builds NowGamesManager objects from thirteen dependencies, each held behind a javax.inject
 * Provider. create stores the providers, get resolves every one of them and passes the results to
 * newInstance, and newInstance calls the constructor, which callers holding ready objects can use
 * directly. The manager takes an IsNowGamesEnabledUseCase and a NowGamesStateProvider, so
 * IsNowGamesEnabledUseCase_Factory and NowGamesStateProvider_Factory, which implement the matching
 * Provider types, can be passed in here; in that case every get also builds a new use case and
 * state provider rather than sharing one.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.manager;

import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider;
import com.jalvolia.xit.gaming.casino.core.init.NavigateToCasinoProvider;
import com.jalvolia.xit.gaming.casino.core.init.UserProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager;
import com.jalvolia.xit.gaming.casino.core.nowgames.domain.IsNowGamesEnabledUseCase;
import com.jalvolia.xit.gaming.casino.core.nowgames.domain.NowGamesStateProvider;
import com.jalvolia.xit.gaming.casino.core.nowgames.repository.NowGamesRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NowGamesManager_Factory implements Provider<NowGamesManager> {
  /**
   * The dispatcher is passed through unchanged; which threads it runs work on is decided by
   * whatever binds this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<NowGamesRepository> nowGamesRepositoryProvider;

  private final Provider<NowGamesStateProvider> nowGamesStateProvider;

  /**
   * Two different ProductConfigProvider types are needed. This field holds the one from the
   * productconfig contract package, imported by simple name, while initProductConfigProvider holds
   * the core init one and is written fully qualified to avoid the name clash.
   */
  private final Provider<ProductConfigProvider> contractProductConfigProvider;

  private final Provider<GLGWProvider> glgwProvider;

  private final Provider<GameLaunchManager> gameLaunchManagerProvider;

  /**
   * Held as a provider of the use case rather than the use case itself, so it is resolved again
   * for each manager that get builds.
   */
  private final Provider<IsNowGamesEnabledUseCase> isNowGamesEnabledUseCaseProvider;

  private final Provider<com.jalvolia.xit.gaming.core.init.ProductConfigProvider> initProductConfigProvider;

  private final Provider<AuthProvider> authProvider;

  private final Provider<UserProvider> userProvider;

  private final Provider<NavigateToCasinoProvider> navigateToCasinoProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public NowGamesManager_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<NowGamesRepository> nowGamesRepositoryProvider,
      Provider<NowGamesStateProvider> nowGamesStateProvider,
      Provider<ProductConfigProvider> contractProductConfigProvider,
      Provider<GLGWProvider> glgwProvider, Provider<GameLaunchManager> gameLaunchManagerProvider,
      Provider<IsNowGamesEnabledUseCase> isNowGamesEnabledUseCaseProvider,
      Provider<com.jalvolia.xit.gaming.core.init.ProductConfigProvider> initProductConfigProvider,
      Provider<AuthProvider> authProvider, Provider<UserProvider> userProvider,
      Provider<NavigateToCasinoProvider> navigateToCasinoProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.nowGamesRepositoryProvider = nowGamesRepositoryProvider;
    this.nowGamesStateProvider = nowGamesStateProvider;
    this.contractProductConfigProvider = contractProductConfigProvider;
    this.glgwProvider = glgwProvider;
    this.gameLaunchManagerProvider = gameLaunchManagerProvider;
    this.isNowGamesEnabledUseCaseProvider = isNowGamesEnabledUseCaseProvider;
    this.initProductConfigProvider = initProductConfigProvider;
    this.authProvider = authProvider;
    this.userProvider = userProvider;
    this.navigateToCasinoProvider = navigateToCasinoProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public NowGamesManager get() {
    // Arguments are evaluated left to right, so the dispatcher is resolved first and the
    // navigation manager last. With the factories from the domain package bound in, one call
    // builds a NowGamesStateProvider here and, through the use case factory, a second one for the
    // use case.
    return newInstance(dispatcherProvider.get(), nowGamesRepositoryProvider.get(), nowGamesStateProvider.get(), contractProductConfigProvider.get(), glgwProvider.get(), gameLaunchManagerProvider.get(), isNowGamesEnabledUseCaseProvider.get(), initProductConfigProvider.get(), authProvider.get(), userProvider.get(), navigateToCasinoProvider.get(), trackingCoordinatorProvider.get(), navigationManagerProvider.get());
  }

  public static NowGamesManager_Factory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<NowGamesRepository> nowGamesRepositoryProvider,
      Provider<NowGamesStateProvider> nowGamesStateProvider,
      Provider<ProductConfigProvider> contractProductConfigProvider,
      Provider<GLGWProvider> glgwProvider, Provider<GameLaunchManager> gameLaunchManagerProvider,
      Provider<IsNowGamesEnabledUseCase> isNowGamesEnabledUseCaseProvider,
      Provider<com.jalvolia.xit.gaming.core.init.ProductConfigProvider> initProductConfigProvider,
      Provider<AuthProvider> authProvider, Provider<UserProvider> userProvider,
      Provider<NavigateToCasinoProvider> navigateToCasinoProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    // Nothing is resolved here; a provider that is null or throws only shows up when get runs.
    return new NowGamesManager_Factory(dispatcherProvider, nowGamesRepositoryProvider, nowGamesStateProvider, contractProductConfigProvider, glgwProvider, gameLaunchManagerProvider, isNowGamesEnabledUseCaseProvider, initProductConfigProvider, authProvider, userProvider, navigateToCasinoProvider, trackingCoordinatorProvider, navigationManagerProvider);
  }

  public static NowGamesManager newInstance(CoroutineDispatcher dispatcher,
      NowGamesRepository nowGamesRepository, NowGamesStateProvider nowGamesStateProvider,
      ProductConfigProvider contractProductConfigProvider, GLGWProvider glgwProvider,
      GameLaunchManager gameLaunchManager, IsNowGamesEnabledUseCase isNowGamesEnabledUseCase,
      com.jalvolia.xit.gaming.core.init.ProductConfigProvider initProductConfigProvider, AuthProvider authProvider,
      UserProvider userProvider, NavigateToCasinoProvider navigateToCasinoProvider,
      TrackingCoordinator trackingCoordinator, NavigationManager navigationManager) {
    // Parameter order mirrors the constructor; because the two ProductConfigProvider types are
    // distinct, swapping them is a compile error rather than a silent mix-up.
    return new NowGamesManager(dispatcher, nowGamesRepository, nowGamesStateProvider, contractProductConfigProvider, glgwProvider, gameLaunchManager, isNowGamesEnabledUseCase, initProductConfigProvider, authProvider, userProvider, navigateToCasinoProvider, trackingCoordinator, navigationManager);
  }
}
