package com.jalvolia.marketingplatformsdk.di;

import model.o_2;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.auth.usecase.GetJweUseCase;
import com.jalvolia.marketingplatformsdk.blitz.networking.PromotionsApiClient;

import fe.a_2;

import th.t1_2;

/**
 * Supplies PromotionsApiClient from six inputs: auth events, the JWE use case, AppInfo,
 * DeviceInfo, and site experience and environment sources. Each get() resolves all six and calls
 * the module again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvidePromotionsApiClientClientFactory implements a_2<PromotionsApiClient> {
  private final MarketingPlatformModule module;

  private final a_2<t1_2<? extends MPAuthEvent>> mpAuthEventFlowProvider;

  private final a_2<GetJweUseCase> getJweUseCaseProvider;

  private final a_2<AppInfo> appInfoProvider;

  private final a_2<DeviceInfo> deviceInfoProvider;

  // This type has no wildcard, unlike the auth and environment sources. Only a source declared
  // exactly as t1_2<SiteExperience> fits, not one of a subtype.
  private final a_2<t1_2<SiteExperience>> siteExperienceFlowProvider;

  private final a_2<t1_2<? extends Environment>> environmentFlowProvider;

  public MarketingPlatformModule_ProvidePromotionsApiClientClientFactory(
      MarketingPlatformModule module,
      a_2<t1_2<? extends MPAuthEvent>> mpAuthEventFlowProvider,
      a_2<GetJweUseCase> getJweUseCaseProvider, a_2<AppInfo> appInfoProvider,
      a_2<DeviceInfo> deviceInfoProvider,
      a_2<t1_2<SiteExperience>> siteExperienceFlowProvider,
      a_2<t1_2<? extends Environment>> environmentFlowProvider) {
    this.module = module;
    this.mpAuthEventFlowProvider = mpAuthEventFlowProvider;
    this.getJweUseCaseProvider = getJweUseCaseProvider;
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.siteExperienceFlowProvider = siteExperienceFlowProvider;
    this.environmentFlowProvider = environmentFlowProvider;
  }

  @Override
  public PromotionsApiClient get() {
    // The providers are resolved in the order listed, so the auth event source is fetched before
    // the JWE use case.
    return providePromotionsApiClientClient(module, mpAuthEventFlowProvider.get(), getJweUseCaseProvider.get(), appInfoProvider.get(), deviceInfoProvider.get(), siteExperienceFlowProvider.get(), environmentFlowProvider.get());
  }

  public static MarketingPlatformModule_ProvidePromotionsApiClientClientFactory create(
      MarketingPlatformModule module,
      a_2<t1_2<? extends MPAuthEvent>> mpAuthEventFlowProvider,
      a_2<GetJweUseCase> getJweUseCaseProvider, a_2<AppInfo> appInfoProvider,
      a_2<DeviceInfo> deviceInfoProvider,
      a_2<t1_2<SiteExperience>> siteExperienceFlowProvider,
      a_2<t1_2<? extends Environment>> environmentFlowProvider) {
    return new MarketingPlatformModule_ProvidePromotionsApiClientClientFactory(module, mpAuthEventFlowProvider, getJweUseCaseProvider, appInfoProvider, deviceInfoProvider, siteExperienceFlowProvider, environmentFlowProvider);
  }

  // Static entry point taking resolved values. Both auth and environment accept subtypes through
  // wildcards, and the order must match the module method.
  public static PromotionsApiClient providePromotionsApiClientClient(
      MarketingPlatformModule instance, t1_2<? extends MPAuthEvent> mpAuthEventFlow,
      GetJweUseCase getJweUseCase, AppInfo appInfo, DeviceInfo deviceInfo,
      t1_2<SiteExperience> siteExperienceFlow,
      t1_2<? extends Environment> environmentFlow) {
    PromotionsApiClient client = instance.providePromotionsApiClientClient(mpAuthEventFlow, getJweUseCase, appInfo, deviceInfo, siteExperienceFlow, environmentFlow);
    o_2.f(client);
    return client;
  }
}
