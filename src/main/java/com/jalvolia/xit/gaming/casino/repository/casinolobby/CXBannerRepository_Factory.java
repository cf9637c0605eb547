/*
 * Builds CXBannerRepository objects from three stored providers: the banner service, a product
 * config provider and a site experience provider. get reads each provider once per call and passes
 * the values to newInstance, which hands them to the repository constructor in that order. create
 * and the public constructor set up the factory the same way, so either can be used.
 */
package com.jalvolia.xit.gaming.casino.repository.casinolobby;

import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoCXBannerService;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider;

import javax.inject.Provider;

public final class CXBannerRepository_Factory implements Provider {
  private final Provider<CasinoCXBannerService> cxBannerServiceProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  private final Provider<SiteExperienceProvider> siteExperienceProvider;

  /**
   * Keeps the providers rather than their values, so nothing is fetched until get runs.
   */
  public CXBannerRepository_Factory(Provider<CasinoCXBannerService> cxBannerServiceProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<SiteExperienceProvider> siteExperienceProvider) {
    this.cxBannerServiceProvider = cxBannerServiceProvider;
    this.productConfigProvider = productConfigProvider;
    this.siteExperienceProvider = siteExperienceProvider;
  }

  public static CXBannerRepository_Factory create(
      Provider<CasinoCXBannerService> cxBannerServiceProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<SiteExperienceProvider> siteExperienceProvider) {
    return new CXBannerRepository_Factory(cxBannerServiceProvider, productConfigProvider, siteExperienceProvider);
  }

  public static CXBannerRepository newInstance(CasinoCXBannerService cxBannerService,
      ProductConfigProvider productConfigProvider,
      SiteExperienceProvider siteExperienceProvider) {
    return new CXBannerRepository(cxBannerService, productConfigProvider, siteExperienceProvider);
  }

  /**
   * Arguments are evaluated left to right, so the banner service is fetched before the two config
   * providers, and each call yields a new repository.
   */
  @Override
  public CXBannerRepository get() {
    return newInstance(cxBannerServiceProvider.get(), productConfigProvider.get(), siteExperienceProvider.get());
  }
}
