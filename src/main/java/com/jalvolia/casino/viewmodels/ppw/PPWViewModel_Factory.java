package com.jalvolia.casino.viewmodels.ppw;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.core.init.UserProvider;
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider;
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies;
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import fe.a_2;

import qh.c0_2;

/**
 * Builds a new PPWViewModel on each get() call. The factory keeps no instance, so any sharing of
 * the view model must come from whatever holds this factory.
 */
public final class PPWViewModel_Factory implements a_2 {
  private final a_2<UserProvider> userProvider;

  private final a_2<PPWRefreshEventProvider> ppwRefreshEventProvider;

  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  private final a_2<FeatureFlagProvider> featureFlagProvider;

  private final a_2<BrandConfigProvider> brandConfigProvider;

  private final a_2<c0_2> coroutineDispatcherProvider;

  private final a_2<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider;

  private final a_2<UserInfoRepository> userInfoRepositoryProvider;

  private final a_2<AuthProvider> authProvider;

  /**
   * The nine sources are stored without being resolved, so no dependency is built until get()
   * runs.
   */
  public PPWViewModel_Factory(a_2<UserProvider> userProvider,
      a_2<PPWRefreshEventProvider> ppwRefreshEventProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<BrandConfigProvider> brandConfigProvider,
      a_2<c0_2> coroutineDispatcherProvider,
      a_2<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider,
      a_2<UserInfoRepository> userInfoRepositoryProvider,
      a_2<AuthProvider> authProvider) {
    this.userProvider = userProvider;
    this.ppwRefreshEventProvider = ppwRefreshEventProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.ppwRepositoryDependenciesProvider = ppwRepositoryDependenciesProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.authProvider = authProvider;
  }

  public static PPWViewModel_Factory create(a_2<UserProvider> userProvider,
      a_2<PPWRefreshEventProvider> ppwRefreshEventProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<BrandConfigProvider> brandConfigProvider,
      a_2<c0_2> coroutineDispatcherProvider,
      a_2<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider,
      a_2<UserInfoRepository> userInfoRepositoryProvider,
      a_2<AuthProvider> authProvider) {
    return new PPWViewModel_Factory(userProvider, ppwRefreshEventProvider, trackingCoordinatorProvider, featureFlagProvider, brandConfigProvider, coroutineDispatcherProvider, ppwRepositoryDependenciesProvider, userInfoRepositoryProvider, authProvider);
  }

  /**
   * Positional mapping to the PPWViewModel constructor. The dispatcher sits sixth, between the
   * brand config and the repository dependencies, and must stay in that spot.
   */
  public static PPWViewModel newInstance(UserProvider userProvider,
      PPWRefreshEventProvider ppwRefreshEventProvider, TrackingCoordinator trackingCoordinator,
      FeatureFlagProvider featureFlagProvider, BrandConfigProvider brandConfigProvider,
      c0_2 coroutineDispatcher, PPWRepositoryDependencies ppwRepositoryDependencies,
      UserInfoRepository userInfoRepository, AuthProvider authProvider) {
    return new PPWViewModel(userProvider, ppwRefreshEventProvider, trackingCoordinator, featureFlagProvider, brandConfigProvider, coroutineDispatcher, ppwRepositoryDependencies, userInfoRepository, authProvider);
  }

  @Override
  public PPWViewModel get() {
    return newInstance(userProvider.get(), ppwRefreshEventProvider.get(), trackingCoordinatorProvider.get(), featureFlagProvider.get(), brandConfigProvider.get(), coroutineDispatcherProvider.get(), ppwRepositoryDependenciesProvider.get(), userInfoRepositoryProvider.get(), authProvider.get());
  }
}
