/*
 * Creates PPWViewModel instances from nine dependency providers covering the user, refresh events,
 * tracking, feature flags, brand configuration, a coroutine dispatcher, PPW repository
 * dependencies, user info and authentication. The constructor and create() hold the providers
 * without calling them. Each get() resolves all nine and passes them to newInstance, which
 * constructs the view model with the values in the same order. Apart from the providers, the
 * factory keeps no state.
 */
package com.jalvolia.casino.viewmodels.ppw;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.core.init.UserProvider;
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider;
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies;
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Declared against the raw Provider type, so get() is free to return PPWViewModel.
 */
public final class PPWViewModel_Factory implements Provider {
  private final Provider<UserProvider> userProvider;

  private final Provider<PPWRefreshEventProvider> ppwRefreshEventProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<BrandConfigProvider> brandConfigProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<AuthProvider> authProvider;

  /**
   * Stores the nine providers without resolving them; any failure to supply a dependency surfaces
   * on the first get(), not here.
   */
  public PPWViewModel_Factory(Provider<UserProvider> userProvider,
      Provider<PPWRefreshEventProvider> ppwRefreshEventProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<AuthProvider> authProvider) {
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

  /**
   * Static alternative to the constructor with the same nine parameters in the same order; each
   * call makes a separate factory.
   */
  public static PPWViewModel_Factory create(Provider<UserProvider> userProvider,
      Provider<PPWRefreshEventProvider> ppwRefreshEventProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<AuthProvider> authProvider) {
    return new PPWViewModel_Factory(userProvider, ppwRefreshEventProvider, trackingCoordinatorProvider, featureFlagProvider, brandConfigProvider, coroutineDispatcherProvider, ppwRepositoryDependenciesProvider, userInfoRepositoryProvider, authProvider);
  }

  /**
   * Accepts already-resolved values and passes them straight to the PPWViewModel constructor, so
   * the argument order here must stay aligned with it.
   */
  public static PPWViewModel newInstance(UserProvider userProvider,
      PPWRefreshEventProvider ppwRefreshEventProvider, TrackingCoordinator trackingCoordinator,
      FeatureFlagProvider featureFlagProvider, BrandConfigProvider brandConfigProvider,
      CoroutineDispatcher coroutineDispatcher, PPWRepositoryDependencies ppwRepositoryDependencies,
      UserInfoRepository userInfoRepository, AuthProvider authProvider) {
    return new PPWViewModel(userProvider, ppwRefreshEventProvider, trackingCoordinator, featureFlagProvider, brandConfigProvider, coroutineDispatcher, ppwRepositoryDependencies, userInfoRepository, authProvider);
  }

  @Override
  public PPWViewModel get() {
    // Asks each of the nine providers for a value in field order, userProvider first and
    // authProvider last, then builds a new PPWViewModel; the factory never caches the view model,
    // though the providers may hand back shared dependencies.
    return newInstance(userProvider.get(), ppwRefreshEventProvider.get(), trackingCoordinatorProvider.get(), featureFlagProvider.get(), brandConfigProvider.get(), coroutineDispatcherProvider.get(), ppwRepositoryDependenciesProvider.get(), userInfoRepositoryProvider.get(), authProvider.get());
  }
}
