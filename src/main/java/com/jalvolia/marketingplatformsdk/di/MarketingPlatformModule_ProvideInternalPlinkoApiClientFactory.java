/*
 * Supplies InternalPlinkoApiClient by resolving its six inputs from providers on each get() and
 * passing them to the module method. The argument order is auth flow, AppInfo, DeviceInfo,
 * site-experience flow, PlinkoTracker, environment flow. The three StateFlow inputs are handed on
 * as flows, so the client gets streams of auth state, site experience and environment, not values
 * read once here. The auth flow type is shared with the notifications and promotions factories,
 * and the environment flow type with the base-URL and JWE factories. Those clients see the same
 * inputs only when the same providers are wired in.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.plinko.analytics.PlinkoTracker;
import com.jalvolia.marketingplatformsdk.plinko.networking.InternalPlinkoApiClient;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds InternalPlinkoApiClient from six dependencies: the auth-event, site-experience and
 * environment StateFlow values, AppInfo, DeviceInfo and a PlinkoTracker.
 */
public final class MarketingPlatformModule_ProvideInternalPlinkoApiClientFactory implements Provider<InternalPlinkoApiClient> {
  private final MarketingPlatformModule module;

  private final Provider<StateFlow<? extends MPAuthEvent>> authEventFlowProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider;

  private final Provider<PlinkoTracker> plinkoTrackerProvider;

  private final Provider<StateFlow<? extends Environment>> environmentFlowProvider;

  public MarketingPlatformModule_ProvideInternalPlinkoApiClientFactory(
      MarketingPlatformModule module,
      Provider<StateFlow<? extends MPAuthEvent>> authEventFlowProvider,
      Provider<AppInfo> appInfoProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider,
      Provider<PlinkoTracker> plinkoTrackerProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider) {
    this.module = module;
    this.authEventFlowProvider = authEventFlowProvider;
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.siteExperienceFlowProvider = siteExperienceFlowProvider;
    this.plinkoTrackerProvider = plinkoTrackerProvider;
    this.environmentFlowProvider = environmentFlowProvider;
  }

  @Override
  public InternalPlinkoApiClient get() {
    // Providers are asked in the listed order; if one fails, the rest are never resolved and no
    // client is built.
    return provideInternalPlinkoApiClient(module, authEventFlowProvider.get(), appInfoProvider.get(), deviceInfoProvider.get(), siteExperienceFlowProvider.get(), plinkoTrackerProvider.get(), environmentFlowProvider.get());
  }

  public static MarketingPlatformModule_ProvideInternalPlinkoApiClientFactory create(
      MarketingPlatformModule module,
      Provider<StateFlow<? extends MPAuthEvent>> authEventFlowProvider,
      Provider<AppInfo> appInfoProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider,
      Provider<PlinkoTracker> plinkoTrackerProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider) {
    return new MarketingPlatformModule_ProvideInternalPlinkoApiClientFactory(module, authEventFlowProvider, appInfoProvider, deviceInfoProvider, siteExperienceFlowProvider, plinkoTrackerProvider, environmentFlowProvider);
  }

  /**
   * Takes resolved values, not Provider objects: callers pass the three flows, AppInfo, DeviceInfo
   * and the tracker directly, in the same order in which get() resolves them.
   */
  public static InternalPlinkoApiClient provideInternalPlinkoApiClient(
      MarketingPlatformModule instance,
      StateFlow<? extends MPAuthEvent> authEventFlowProvider, AppInfo appInfoProvider,
      DeviceInfo deviceInfoProvider, StateFlow<SiteExperience> siteExperienceFlowProvider,
      PlinkoTracker plinkoTrackerProvider,
      StateFlow<? extends Environment> environmentFlowProvider) {
    InternalPlinkoApiClient client = instance.provideInternalPlinkoApiClient(authEventFlowProvider, appInfoProvider, deviceInfoProvider, siteExperienceFlowProvider, plinkoTrackerProvider, environmentFlowProvider);
    // A null client from the module is rejected here with an exception, so get() never hands one
    // on.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
