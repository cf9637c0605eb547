/*
 * Builds the PromotionsApiClient from six inputs: the auth event StateFlow, a GetJweUseCase,
 * AppInfo, DeviceInfo, the site experience StateFlow and the environment StateFlow. All six go to
 * MarketingPlatformModule.providePromotionsApiClientClient. get() resolves each input through its
 * own Provider and forwards them to the static helper, which calls the module and rejects a null
 * client. Three inputs are StateFlows, so the client receives state holders that can change after
 * construction, not snapshot values, and this class caches no client.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.auth.usecase.GetJweUseCase;
import com.jalvolia.marketingplatformsdk.blitz.networking.PromotionsApiClient;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvidePromotionsApiClientClientFactory implements Provider<PromotionsApiClient> {
  private final MarketingPlatformModule module;

  // May yield a StateFlow of MPAuthEvent or of any subtype of it.
  private final Provider<StateFlow<? extends MPAuthEvent>> mpAuthEventFlowProvider;

  // The GetJweUseCase and the auth flow are both handed to the client unchanged; this class does
  // not combine them.
  private final Provider<GetJweUseCase> getJweUseCaseProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  // This type has no wildcard, unlike the auth and environment sources. Only a source declared
  // exactly as StateFlow<SiteExperience> fits, not one of a subtype.
  private final Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider;

  private final Provider<StateFlow<? extends Environment>> environmentFlowProvider;

  public MarketingPlatformModule_ProvidePromotionsApiClientClientFactory(
      MarketingPlatformModule module,
      Provider<StateFlow<? extends MPAuthEvent>> mpAuthEventFlowProvider,
      Provider<GetJweUseCase> getJweUseCaseProvider, Provider<AppInfo> appInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider) {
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
    // Providers resolve left to right in constructor order: auth flow, GetJweUseCase, AppInfo,
    // DeviceInfo, site experience flow, environment flow. If one throws, the later ones are never
    // requested.
    return providePromotionsApiClientClient(module, mpAuthEventFlowProvider.get(), getJweUseCaseProvider.get(), appInfoProvider.get(), deviceInfoProvider.get(), siteExperienceFlowProvider.get(), environmentFlowProvider.get());
  }

  public static MarketingPlatformModule_ProvidePromotionsApiClientClientFactory create(
      MarketingPlatformModule module,
      Provider<StateFlow<? extends MPAuthEvent>> mpAuthEventFlowProvider,
      Provider<GetJweUseCase> getJweUseCaseProvider, Provider<AppInfo> appInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider) {
    // Takes the providers in the same order as the constructor. Swapping the auth and environment
    // providers would not compile, because their StateFlow element types differ.
    return new MarketingPlatformModule_ProvidePromotionsApiClientClientFactory(module, mpAuthEventFlowProvider, getJweUseCaseProvider, appInfoProvider, deviceInfoProvider, siteExperienceFlowProvider, environmentFlowProvider);
  }

  public static PromotionsApiClient providePromotionsApiClientClient(
      MarketingPlatformModule instance, StateFlow<? extends MPAuthEvent> mpAuthEventFlow,
      GetJweUseCase getJweUseCase, AppInfo appInfo, DeviceInfo deviceInfo,
      StateFlow<SiteExperience> siteExperienceFlow,
      StateFlow<? extends Environment> environmentFlow) {
    PromotionsApiClient client = instance.providePromotionsApiClientClient(mpAuthEventFlow, getJweUseCase, appInfo, deviceInfo, siteExperienceFlow, environmentFlow);
    // A null module result throws NullPointerException here instead of reaching callers.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
