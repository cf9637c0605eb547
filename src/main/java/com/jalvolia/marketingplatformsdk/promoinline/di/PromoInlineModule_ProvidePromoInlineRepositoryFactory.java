/*
 * Supplies the InlinePromotionRepository by resolving four dependencies from their providers and
 * handing them to the module's build method. Both the instance get and the static method end in
 * the same null check on the module's result. In the component the four providers are SdkComponent
 * adapters and this factory is DoubleCheck-wrapped, so the dependencies are read and the
 * repository built once per component, on the first use case request.
 */
package com.jalvolia.marketingplatformsdk.promoinline.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.blitz.Blitz;
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl;
import com.jalvolia.marketingplatformsdk.promoinline.domain.repository.InlinePromotionRepository;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class PromoInlineModule_ProvidePromoInlineRepositoryFactory implements Provider<InlinePromotionRepository> {
  private final PromoInlineModule module;

  private final Provider<Blitz> blitzProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider;

  private final Provider<GenerateProductBaseUrl> generateProductBaseUrlProvider;

  public PromoInlineModule_ProvidePromoInlineRepositoryFactory(PromoInlineModule module,
      Provider<Blitz> blitzProvider, Provider<AppInfo> appInfoProvider,
      Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider,
      Provider<GenerateProductBaseUrl> generateProductBaseUrlProvider) {
    this.module = module;
    this.blitzProvider = blitzProvider;
    this.appInfoProvider = appInfoProvider;
    this.siteExperienceFlowProvider = siteExperienceFlowProvider;
    this.generateProductBaseUrlProvider = generateProductBaseUrlProvider;
  }

  @Override
  public InlinePromotionRepository get() {
    // Providers resolve in argument order, blitz, appInfo, siteExperienceFlow and then
    // generateProductBaseUrl; in the component each adapter throws on null, so the first null
    // dependency aborts construction before the module is called.
    return providePromoInlineRepository(module, blitzProvider.get(), appInfoProvider.get(), siteExperienceFlowProvider.get(), generateProductBaseUrlProvider.get());
  }

  public static PromoInlineModule_ProvidePromoInlineRepositoryFactory create(
      PromoInlineModule module, Provider<Blitz> blitzProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider,
      Provider<GenerateProductBaseUrl> generateProductBaseUrlProvider) {
    return new PromoInlineModule_ProvidePromoInlineRepositoryFactory(module, blitzProvider, appInfoProvider, siteExperienceFlowProvider, generateProductBaseUrlProvider);
  }

  /**
   * Static path for callers already holding all four dependencies; the module's result is checked
   * with checkNotNullFromProvides, so a null repository throws here instead of reaching the use
   * cases.
   */
  public static InlinePromotionRepository providePromoInlineRepository(PromoInlineModule instance,
      Blitz blitz, AppInfo appInfo, StateFlow<SiteExperience> siteExperienceFlow,
      GenerateProductBaseUrl generateProductBaseUrl) {
    InlinePromotionRepository repository = instance.providePromoInlineRepository(blitz, appInfo, siteExperienceFlow, generateProductBaseUrl);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
