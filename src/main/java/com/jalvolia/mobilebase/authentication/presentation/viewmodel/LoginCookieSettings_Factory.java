/*
 * Builds LoginCookieSettings from an Android CookieManager, an AppConfigManager and ProductInfo,
 * each taken from its own injected provider. The providers are stored unresolved and resolved on
 * every get(), and each get() constructs a new LoginCookieSettings.
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel;

import android.webkit.CookieManager;

import com.jalvolia.app.ProductInfo;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;

import javax.inject.Provider;

public final class LoginCookieSettings_Factory implements Provider {
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<ProductInfo> productInfoProvider;

  public LoginCookieSettings_Factory(Provider<CookieManager> cookieManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<ProductInfo> productInfoProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.productInfoProvider = productInfoProvider;
  }

  public static LoginCookieSettings_Factory create(Provider<CookieManager> cookieManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<ProductInfo> productInfoProvider) {
    return new LoginCookieSettings_Factory(cookieManagerProvider, appConfigManagerProvider, productInfoProvider);
  }

  /**
   * Lets callers that already hold the three values bypass the providers; no null checks run
   * before the values reach the constructor.
   */
  public static LoginCookieSettings newInstance(CookieManager cookieManager,
      AppConfigManager appConfigManager, ProductInfo productInfo) {
    return new LoginCookieSettings(cookieManager, appConfigManager, productInfo);
  }

  @Override
  public LoginCookieSettings get() {
    // Resolution order is cookie manager, app config manager, then product info; if one provider
    // throws, the rest are not called.
    return newInstance(cookieManagerProvider.get(), appConfigManagerProvider.get(), productInfoProvider.get());
  }
}
