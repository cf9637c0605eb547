/*
 * Builds IsNowGamesEnabledUseCase objects from four javax.inject providers. create stores the
 * providers without resolving them, get resolves all four and passes them to newInstance, and
 * newInstance calls the constructor directly, so callers that already hold the dependencies can
 * skip the providers.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.domain;

import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

public final class IsNowGamesEnabledUseCase_Factory implements Provider<IsNowGamesEnabledUseCase> {
  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  private final Provider<NowGamesStateProvider> nowGamesStateProvider;

  private final Provider<AuthProvider> authProvider;

  public IsNowGamesEnabledUseCase_Factory(Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<NowGamesStateProvider> nowGamesStateProvider, Provider<AuthProvider> authProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.productConfigProvider = productConfigProvider;
    this.nowGamesStateProvider = nowGamesStateProvider;
    this.authProvider = authProvider;
  }

  @Override
  public IsNowGamesEnabledUseCase get() {
    // Java evaluates arguments left to right, so the feature flag provider is resolved first and
    // the auth provider last. Each call builds a new use case; whether the dependencies are shared
    // depends on what the injected providers return.
    return newInstance(featureFlagProvider.get(), productConfigProvider.get(), nowGamesStateProvider.get(), authProvider.get());
  }

  public static IsNowGamesEnabledUseCase_Factory create(
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<NowGamesStateProvider> nowGamesStateProvider,
      Provider<AuthProvider> authProvider) {
    return new IsNowGamesEnabledUseCase_Factory(featureFlagProvider, productConfigProvider, nowGamesStateProvider, authProvider);
  }

  public static IsNowGamesEnabledUseCase newInstance(FeatureFlagProvider featureFlagProvider,
      ProductConfigProvider productConfigProvider, NowGamesStateProvider nowGamesStateProvider,
      AuthProvider authProvider) {
    // Argument order mirrors the constructor; all four parameter types differ, so a swap fails to
    // compile rather than mixing values up.
    return new IsNowGamesEnabledUseCase(featureFlagProvider, productConfigProvider, nowGamesStateProvider, authProvider);
  }
}
