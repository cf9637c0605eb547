package com.jalvolia.casino.di;

import android.content.Context;

import model.Utils;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import inject.LazyProvider;

/**
 * Factory for AuthDataProvider built from four dependencies; the field named applicationProvider
 * supplies a plain Context.
 */
public final class AppModule_ProvideAuthDataProviderFactory implements LazyProvider {
  private final LazyProvider<Context> applicationProvider;

  private final LazyProvider<AuthenticationManager> authenticationManagerProvider;

  private final LazyProvider<BrandConfigProvider> brandConfigProvider;

  private final LazyProvider<FeatureFlagProvider> featureFlagProvider;

  public AppModule_ProvideAuthDataProviderFactory(LazyProvider<Context> applicationProvider,
      LazyProvider<AuthenticationManager> authenticationManagerProvider,
      LazyProvider<BrandConfigProvider> brandConfigProvider,
      LazyProvider<FeatureFlagProvider> featureFlagProvider) {
    this.applicationProvider = applicationProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  /**
   * Arguments are resolved left to right, so if an earlier provider throws, the later ones are
   * never asked. Every get() makes a new module call.
   */
  @Override
  public AuthDataProvider get() {
    return provideAuthDataProvider(applicationProvider.get(), authenticationManagerProvider.get(), brandConfigProvider.get(), featureFlagProvider.get());
  }

  public static AppModule_ProvideAuthDataProviderFactory create(
      LazyProvider<Context> applicationProvider,
      LazyProvider<AuthenticationManager> authenticationManagerProvider,
      LazyProvider<BrandConfigProvider> brandConfigProvider,
      LazyProvider<FeatureFlagProvider> featureFlagProvider) {
    return new AppModule_ProvideAuthDataProviderFactory(applicationProvider, authenticationManagerProvider, brandConfigProvider, featureFlagProvider);
  }

  /**
   * Static path for callers that already hold all four dependencies. Parameter order must match
   * the AppModule method; the compiler enforces this because every type differs.
   */
  public static AuthDataProvider provideAuthDataProvider(Context application,
      AuthenticationManager authenticationManager, BrandConfigProvider brandConfigProvider,
      FeatureFlagProvider featureFlagProvider) {
    return Utils.throwIfNullProvided(AppModule.INSTANCE.provideAuthDataProvider(application, authenticationManager, brandConfigProvider, featureFlagProvider));
  }
}
