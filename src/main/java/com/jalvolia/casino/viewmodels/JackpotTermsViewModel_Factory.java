/*
 * Builds JackpotTermsViewModel from four dependencies held as javax.inject.Provider values. create
 * stores the providers in a new factory. get resolves all four at call time in declaration order
 * and hands them to newInstance, which calls the view model constructor directly. The argument
 * order must match that constructor.
 */
package com.jalvolia.casino.viewmodels;

import com.jalvolia.app.ProductInfo;
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;

import javax.inject.Provider;

public final class JackpotTermsViewModel_Factory implements Provider {
  private final Provider<CasinoDomainProvider> casinoDomainProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<ProductInfo> productInfoProvider;

  /**
   * Only stores the providers; nothing is fetched until get, and a null provider fails only when
   * get calls it.
   */
  public JackpotTermsViewModel_Factory(Provider<CasinoDomainProvider> casinoDomainProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<ProductInfo> productInfoProvider) {
    this.casinoDomainProvider = casinoDomainProvider;
    this.productConfigProvider = productConfigProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.productInfoProvider = productInfoProvider;
  }

  @Override
  public JackpotTermsViewModel get() {
    return newInstance(casinoDomainProvider.get(), productConfigProvider.get(), appConfigManagerProvider.get(), productInfoProvider.get());
  }

  public static JackpotTermsViewModel_Factory create(
      Provider<CasinoDomainProvider> casinoDomainProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<ProductInfo> productInfoProvider) {
    return new JackpotTermsViewModel_Factory(casinoDomainProvider, productConfigProvider, appConfigManagerProvider, productInfoProvider);
  }

  /**
   * Builds the view model from already resolved values, with no null checks of its own.
   */
  public static JackpotTermsViewModel newInstance(CasinoDomainProvider casinoDomainProvider,
      ProductConfigProvider productConfigProvider, AppConfigManager appConfigManager,
      ProductInfo productInfo) {
    return new JackpotTermsViewModel(casinoDomainProvider, productConfigProvider, appConfigManager, productInfo);
  }
}
