/*
 * Produces an AuthenticationInitializer from app configuration, a LogoutManager, product
 * information and a TrackingProvider. get() resolves each of the four dependencies from its
 * provider. It passes them, in the module method's parameter order, to the static helper. The
 * helper calls the module and throws NullPointerException if it returns null. The factory keeps no
 * result, so repeated get() calls reach the module each time.
 */
package com.jalvolia.mobilebase.authentication.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.logout.LogoutManager;
import com.jalvolia.app.ProductInfo;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationInitializer;
import com.jalvolia.tracking.util.TrackingProvider;

import javax.inject.Provider;

public final class AuthenticationModule_ProvidesAuthenticationInitializerFactory implements Provider {
  private final AuthenticationModule module;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<ProductInfo> productInfoProvider;

  /**
   * Holds a Provider<TrackingProvider>; get() calls trackingProvider.get() to obtain the
   * TrackingProvider passed to the module.
   */
  private final Provider<TrackingProvider> trackingProvider;

  public AuthenticationModule_ProvidesAuthenticationInitializerFactory(AuthenticationModule module,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<ProductInfo> productInfoProvider,
      Provider<TrackingProvider> trackingProvider) {
    this.module = module;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.productInfoProvider = productInfoProvider;
    this.trackingProvider = trackingProvider;
  }

  public static AuthenticationModule_ProvidesAuthenticationInitializerFactory create(
      AuthenticationModule module, Provider<AppConfigManager> appConfigManagerProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<ProductInfo> productInfoProvider,
      Provider<TrackingProvider> trackingProvider) {
    return new AuthenticationModule_ProvidesAuthenticationInitializerFactory(module, appConfigManagerProvider, logoutManagerProvider, productInfoProvider, trackingProvider);
  }

  /**
   * Entry point that skips the providers: callers supply dependencies that are already resolved
   * and receive the module's result after the null check.
   */
  public static AuthenticationInitializer providesAuthenticationInitializer(
      AuthenticationModule instance, AppConfigManager appConfigManager,
      LogoutManager logoutManager, ProductInfo productInfo, TrackingProvider trackingProvider) {
    AuthenticationInitializer initializer = instance.providesAuthenticationInitializer(appConfigManager, logoutManager, productInfo, trackingProvider);
    Preconditions.checkNotNullFromProvides(initializer);
    return initializer;
  }

  @Override
  public AuthenticationInitializer get() {
    // Providers are queried left to right, app config first and tracking last. An exception from
    // one stops the rest and the module call.
    return providesAuthenticationInitializer(module, appConfigManagerProvider.get(), logoutManagerProvider.get(), productInfoProvider.get(), trackingProvider.get());
  }
}
