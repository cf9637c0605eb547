package com.jalvolia.casino.di.providers;

import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies;
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import fe.a_2;

import qh.g0_2;

/**
 * Creates PPWRefreshEventProviderImpl from six suppliers, and every get call builds a fresh
 * instance.
 */
public final class PPWRefreshEventProviderImpl_Factory implements a_2<PPWRefreshEventProviderImpl> {
  private final a_2<AuthProvider> authProvider;

  private final a_2<UserInfoRepository> userInfoRepositoryProvider;

  private final a_2<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider;

  private final a_2<FeatureFlagProvider> featureFlagProvider;

  private final a_2<BrandConfigProvider> brandConfigProvider;

  private final a_2<g0_2> coroutineScopeProvider;

  public PPWRefreshEventProviderImpl_Factory(a_2<AuthProvider> authProvider,
      a_2<UserInfoRepository> userInfoRepositoryProvider,
      a_2<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<BrandConfigProvider> brandConfigProvider,
      a_2<g0_2> coroutineScopeProvider) {
    this.authProvider = authProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.ppwRepositoryDependenciesProvider = ppwRepositoryDependenciesProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PPWRefreshEventProviderImpl get() {
    // Suppliers are queried left to right, auth first and coroutine scope last, so any side
    // effects of their get calls happen in that order.
    return newInstance(authProvider.get(), userInfoRepositoryProvider.get(), ppwRepositoryDependenciesProvider.get(), featureFlagProvider.get(), brandConfigProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Only stores the suppliers; none of them is read until get is called.
   */
  public static PPWRefreshEventProviderImpl_Factory create(
      a_2<AuthProvider> authProvider,
      a_2<UserInfoRepository> userInfoRepositoryProvider,
      a_2<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<BrandConfigProvider> brandConfigProvider,
      a_2<g0_2> coroutineScopeProvider) {
    return new PPWRefreshEventProviderImpl_Factory(authProvider, userInfoRepositoryProvider, ppwRepositoryDependenciesProvider, featureFlagProvider, brandConfigProvider, coroutineScopeProvider);
  }

  /**
   * Parameter order matches the PPWRefreshEventProviderImpl constructor, and the coroutine scope
   * is passed through exactly as the caller supplies it.
   */
  public static PPWRefreshEventProviderImpl newInstance(AuthProvider authProvider,
      UserInfoRepository userInfoRepository,
      PPWRepositoryDependencies ppwRepositoryDependencies, FeatureFlagProvider featureFlagProvider,
      BrandConfigProvider brandConfigProvider, g0_2 coroutineScope) {
    return new PPWRefreshEventProviderImpl(authProvider, userInfoRepository, ppwRepositoryDependencies, featureFlagProvider, brandConfigProvider, coroutineScope);
  }
}
