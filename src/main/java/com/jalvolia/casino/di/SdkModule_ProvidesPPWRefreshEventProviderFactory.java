/*
 * The constructor and create only store the six providers, and nothing is resolved until get().
 * get() passes the resolved values to the static providesPPWRefreshEventProvider. That method
 * calls SdkModule.INSTANCE and throws a NullPointerException if the module returns null. Because
 * the CoroutineScope is an ordinary argument, callers of the static method choose which scope the
 * module gets.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider;
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies;
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a PPWRefreshEventProvider from auth, user info, PPW repository dependencies, feature
 * flags, brand config and a CoroutineScope value. The module receives that CoroutineScope value as its coroutineScope
 * argument.
 */
public final class SdkModule_ProvidesPPWRefreshEventProviderFactory implements Provider<PPWRefreshEventProvider> {
  private final Provider<AuthProvider> authProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<BrandConfigProvider> brandConfigProvider;

  /**
   * Last in every argument list, so in get() it is requested only after the other five providers
   * have returned without throwing.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public SdkModule_ProvidesPPWRefreshEventProviderFactory(
      Provider<AuthProvider> authProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // Stores the providers without checking them; a null provider fails with a
    // NullPointerException on the first get(), not here.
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
    // CoroutineScope source, and asks the module again. Nothing is cached here.
    return providesPPWRefreshEventProvider(authProvider.get(), userInfoRepositoryProvider.get(), ppwRepositoryDependenciesProvider.get(), featureFlagProvider.get(), brandConfigProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Builds the same factory as the constructor; the distinct type arguments make a misordered call
   * fail to compile.
   */
  public static SdkModule_ProvidesPPWRefreshEventProviderFactory create(
      Provider<AuthProvider> authProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new SdkModule_ProvidesPPWRefreshEventProviderFactory(authProvider, userInfoRepositoryProvider, ppwRepositoryDependenciesProvider, featureFlagProvider, brandConfigProvider, coroutineScopeProvider);
  }

  /**
   * Needs no factory instance, which lets a caller pass a specific CoroutineScope directly instead
   * of resolving coroutineScopeProvider.
   */
  public static PPWRefreshEventProvider providesPPWRefreshEventProvider(AuthProvider authProvider,
      UserInfoRepository userInfoRepository,
      PPWRepositoryDependencies ppwRepositoryDependencies,
      FeatureFlagProvider featureFlagProvider,
      BrandConfigProvider brandConfigProvider,
      CoroutineScope coroutineScope) {
    // Delegates to the shared SdkModule.INSTANCE, and any exception the module throws reaches the
    // caller unchanged.
    PPWRefreshEventProvider instance = SdkModule.INSTANCE.providesPPWRefreshEventProvider(authProvider, userInfoRepository, ppwRepositoryDependencies, featureFlagProvider, brandConfigProvider, coroutineScope);
    // Rejects a null result from the module
    Preconditions.checkNotNullFromProvides(instance);
    // Only reached when instance is non-null, because the check above throws otherwise.
    return instance;
  }
}
