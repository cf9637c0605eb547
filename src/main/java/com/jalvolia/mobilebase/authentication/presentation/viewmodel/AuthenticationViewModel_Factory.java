/*
 * Creates AuthenticationViewModel instances from six injected dependencies: an authentication
 * manager, authentication utils, a data store manager, a cookie jar, product info and an app
 * config manager. The six providers are kept unresolved, and get() resolves each of them and
 * forwards the values through newInstance to the view model's constructor. Nothing is cached here,
 * so every get() constructs a new view model; any sharing of the dependencies comes from how the
 * providers themselves are scoped.
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel;

import com.jalvolia.app.ProductInfo;
import com.jalvolia.app.managers.datastore.DataStoreManager;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.authentication.utils.AuthenticationUtils;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

/**
 * Implements the raw Provider type; get() narrows its return to AuthenticationViewModel through a
 * covariant override.
 */
public final class AuthenticationViewModel_Factory implements Provider {
  private final Provider<AuthenticationManager> authManagerProvider;

  private final Provider<AuthenticationUtils> authenticationUtilsProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<DkMobileBaseCookieJar> dkMobileBaseCookieJarProvider;

  private final Provider<ProductInfo> productInfoProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  public AuthenticationViewModel_Factory(Provider<AuthenticationManager> authManagerProvider,
      Provider<AuthenticationUtils> authenticationUtilsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<DkMobileBaseCookieJar> dkMobileBaseCookieJarProvider,
      Provider<ProductInfo> productInfoProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.authenticationUtilsProvider = authenticationUtilsProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.dkMobileBaseCookieJarProvider = dkMobileBaseCookieJarProvider;
    this.productInfoProvider = productInfoProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  public static AuthenticationViewModel_Factory create(
      Provider<AuthenticationManager> authManagerProvider,
      Provider<AuthenticationUtils> authenticationUtilsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<DkMobileBaseCookieJar> dkMobileBaseCookieJarProvider,
      Provider<ProductInfo> productInfoProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    return new AuthenticationViewModel_Factory(authManagerProvider, authenticationUtilsProvider, dataStoreManagerProvider, dkMobileBaseCookieJarProvider, productInfoProvider, appConfigManagerProvider);
  }

  /**
   * The positional order mirrors the constructor's parameters. Because all six types differ, a
   * mismatch fails to compile rather than quietly wiring the wrong value.
   */
  public static AuthenticationViewModel newInstance(AuthenticationManager authManager,
      AuthenticationUtils authenticationUtils, DataStoreManager dataStoreManager,
      DkMobileBaseCookieJar dkMobileBaseCookieJar, ProductInfo productInfo,
      AppConfigManager appConfigManager) {
    return new AuthenticationViewModel(authManager, authenticationUtils, dataStoreManager, dkMobileBaseCookieJar, productInfo, appConfigManager);
  }

  @Override
  public AuthenticationViewModel get() {
    // Each get() calls all six providers left to right: auth manager, utils, data store, cookie
    // jar, product info, app config. If any of them throws, the remaining ones are not asked and
    // no view model is built.
    return newInstance(authManagerProvider.get(), authenticationUtilsProvider.get(), dataStoreManagerProvider.get(), dkMobileBaseCookieJarProvider.get(), productInfoProvider.get(), appConfigManagerProvider.get());
  }
}
