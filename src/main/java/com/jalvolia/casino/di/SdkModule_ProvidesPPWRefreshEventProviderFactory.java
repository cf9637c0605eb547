package com.jalvolia.casino.di;

import model.o_2;

import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider;
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies;
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import fe.a_2;

import qh.g0_2;

/**
 * Builds a PPWRefreshEventProvider from auth, user info, PPW repository dependencies, feature
 * flags, brand config and a g0_2 value. The module receives that g0_2 value as its coroutineScope
 * argument.
 */
public final class SdkModule_ProvidesPPWRefreshEventProviderFactory implements a_2<PPWRefreshEventProvider> {
  private final a_2<AuthProvider> authProvider;

  private final a_2<UserInfoRepository> userInfoRepositoryProvider;

  private final a_2<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider;

  private final a_2<FeatureFlagProvider> featureFlagProvider;

  private final a_2<BrandConfigProvider> brandConfigProvider;

  private final a_2<g0_2> coroutineScopeProvider;

  /**
   * Only stores the six sources. None is asked for a value until get().
   */
  public SdkModule_ProvidesPPWRefreshEventProviderFactory(
      a_2<AuthProvider> authProvider,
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
  public PPWRefreshEventProvider get() {
    // Every call resolves all six sources in parameter order, including a fresh request to the
    // g0_2 source, and asks the module again. Nothing is cached here.
    return providesPPWRefreshEventProvider(authProvider.get(), userInfoRepositoryProvider.get(), ppwRepositoryDependenciesProvider.get(), featureFlagProvider.get(), brandConfigProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Static equivalent of the constructor. The six arguments must stay in field order.
   */
  public static SdkModule_ProvidesPPWRefreshEventProviderFactory create(
      a_2<AuthProvider> authProvider,
      a_2<UserInfoRepository> userInfoRepositoryProvider,
      a_2<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<BrandConfigProvider> brandConfigProvider,
      a_2<g0_2> coroutineScopeProvider) {
    return new SdkModule_ProvidesPPWRefreshEventProviderFactory(authProvider, userInfoRepositoryProvider, ppwRepositoryDependenciesProvider, featureFlagProvider, brandConfigProvider, coroutineScopeProvider);
  }

  /**
   * Lets a caller that already holds all six values build the provider without a factory instance.
   * The null rejection is the same as in get().
   */
  public static PPWRefreshEventProvider providesPPWRefreshEventProvider(AuthProvider authProvider,
      UserInfoRepository userInfoRepository,
      PPWRepositoryDependencies ppwRepositoryDependencies,
      FeatureFlagProvider featureFlagProvider,
      BrandConfigProvider brandConfigProvider,
      g0_2 coroutineScope) {
    PPWRefreshEventProvider instance = SdkModule.INSTANCE.providesPPWRefreshEventProvider(authProvider, userInfoRepository, ppwRepositoryDependencies, featureFlagProvider, brandConfigProvider, coroutineScope);
    // Rejects a null result from the module
    o_2.f(instance);
    return instance;
  }
}
