/*
 * Builds PPWRefreshEventProviderImpl objects from six dependencies: auth, the user info
 * repository, the PPW repository dependencies, feature flags, brand config and a coroutine scope.
 * The factory stores one provider per dependency, and each is set once at construction. get
 * resolves all six in the order the constructor takes them and hands them to newInstance, so a new
 * object is made on each call. create and the public constructor do the same thing; create is the
 * static entry point.
 */
package com.jalvolia.casino.di.providers;

import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies;
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PPWRefreshEventProviderImpl_Factory implements Provider<PPWRefreshEventProviderImpl> {
  private final Provider<AuthProvider> authProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<BrandConfigProvider> brandConfigProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public PPWRefreshEventProviderImpl_Factory(Provider<AuthProvider> authProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.authProvider = authProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.ppwRepositoryDependenciesProvider = ppwRepositoryDependenciesProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PPWRefreshEventProviderImpl get() {
    // Each provider's get runs here, in argument order, every time this method is called; a
    // provider that throws stops construction before the constructor runs.
    return newInstance(authProvider.get(), userInfoRepositoryProvider.get(), ppwRepositoryDependenciesProvider.get(), featureFlagProvider.get(), brandConfigProvider.get(), coroutineScopeProvider.get());
  }

  public static PPWRefreshEventProviderImpl_Factory create(
      Provider<AuthProvider> authProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // Only wraps the six providers; none of them is queried until get is called.
    return new PPWRefreshEventProviderImpl_Factory(authProvider, userInfoRepositoryProvider, ppwRepositoryDependenciesProvider, featureFlagProvider, brandConfigProvider, coroutineScopeProvider);
  }

  /**
   * Takes already-resolved values, so callers that hold the dependencies themselves can build the
   * object without any Provider wrappers; the parameter order must match the constructor exactly.
   */
  public static PPWRefreshEventProviderImpl newInstance(AuthProvider authProvider,
      UserInfoRepository userInfoRepository,
      PPWRepositoryDependencies ppwRepositoryDependencies, FeatureFlagProvider featureFlagProvider,
      BrandConfigProvider brandConfigProvider, CoroutineScope coroutineScope) {
    return new PPWRefreshEventProviderImpl(authProvider, userInfoRepository, ppwRepositoryDependencies, featureFlagProvider, brandConfigProvider, coroutineScope);
  }
}
