/*
 * Supplies an AuthDataProvider that AppModule.INSTANCE.provideAuthDataProvider builds from four
 * dependencies: a Context, an AuthenticationManager, a BrandConfigProvider and a
 * FeatureFlagProvider. get() resolves each one through its own provider and delegates to the
 * static provideAuthDataProvider. Callers that already hold the instances can call that static
 * method directly. Both paths pass the result through a not-null check.
 */
package com.jalvolia.casino.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

public final class AppModule_ProvideAuthDataProviderFactory implements Provider {
  /**
   * Named applicationProvider but typed as a plain Context provider; whatever Context it yields is
   * passed as the module's application argument.
   */
  private final Provider<Context> applicationProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<BrandConfigProvider> brandConfigProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  public AppModule_ProvideAuthDataProviderFactory(Provider<Context> applicationProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    this.applicationProvider = applicationProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public AuthDataProvider get() {
    // Arguments are evaluated left to right, so the four providers are asked in field order on
    // every call. Nothing is cached here.
    return provideAuthDataProvider(applicationProvider.get(), authenticationManagerProvider.get(), brandConfigProvider.get(), featureFlagProvider.get());
  }

  public static AppModule_ProvideAuthDataProviderFactory create(
      Provider<Context> applicationProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    return new AppModule_ProvideAuthDataProviderFactory(applicationProvider, authenticationManagerProvider, brandConfigProvider, featureFlagProvider);
  }

  public static AuthDataProvider provideAuthDataProvider(Context application,
      AuthenticationManager authenticationManager, BrandConfigProvider brandConfigProvider,
      FeatureFlagProvider featureFlagProvider) {
    // A null from the module raises NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthDataProvider(application, authenticationManager, brandConfigProvider, featureFlagProvider));
  }
}
