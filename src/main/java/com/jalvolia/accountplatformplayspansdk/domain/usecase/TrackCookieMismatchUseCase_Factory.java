/*
 * Creates TrackCookieMismatchUseCase instances from a cookie jar, app info, two StateFlows and the
 * tracking manager. The five providers are stored at construction and read only inside get(),
 * which forwards the resolved values to newInstance. Because this class is a
 * Provider<TrackCookieMismatchUseCase>, UpdatePlayspanUseCase_Factory can take an instance of it
 * as one of its inputs.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class TrackCookieMismatchUseCase_Factory implements Provider<TrackCookieMismatchUseCase> {
  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  private final Provider<PlayspanAppInfo> appInfoProvider;

  /**
   * The wildcard lets a provider of a StateFlow for any PlayspanEnvironment subtype be passed in.
   * The same wildcard type appears in create and newInstance, so all three must change together.
   */
  private final Provider<StateFlow<? extends PlayspanEnvironment>> playspanEnvironmentFlowProvider;

  private final Provider<StateFlow<String>> playspanSiteExperienceFlowProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public TrackCookieMismatchUseCase_Factory(Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<PlayspanAppInfo> appInfoProvider,
      Provider<StateFlow<? extends PlayspanEnvironment>> playspanEnvironmentFlowProvider,
      Provider<StateFlow<String>> playspanSiteExperienceFlowProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.cookieJarProvider = cookieJarProvider;
    this.appInfoProvider = appInfoProvider;
    this.playspanEnvironmentFlowProvider = playspanEnvironmentFlowProvider;
    this.playspanSiteExperienceFlowProvider = playspanSiteExperienceFlowProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public TrackCookieMismatchUseCase get() {
    // Each call resolves all five providers again. The two flows are handed over as flow objects
    // rather than as their current values, so the use case can observe later changes.
    return newInstance(cookieJarProvider.get(), appInfoProvider.get(), playspanEnvironmentFlowProvider.get(), playspanSiteExperienceFlowProvider.get(), trackingManagerProvider.get());
  }

  public static TrackCookieMismatchUseCase_Factory create(
      Provider<DkMobileBaseCookieJar> cookieJarProvider, Provider<PlayspanAppInfo> appInfoProvider,
      Provider<StateFlow<? extends PlayspanEnvironment>> playspanEnvironmentFlowProvider,
      Provider<StateFlow<String>> playspanSiteExperienceFlowProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new TrackCookieMismatchUseCase_Factory(cookieJarProvider, appInfoProvider, playspanEnvironmentFlowProvider, playspanSiteExperienceFlowProvider, trackingManagerProvider);
  }

  public static TrackCookieMismatchUseCase newInstance(DkMobileBaseCookieJar cookieJar,
      PlayspanAppInfo appInfo,
      StateFlow<? extends PlayspanEnvironment> playspanEnvironmentFlow,
      StateFlow<String> playspanSiteExperienceFlow, TrackingManager trackingManager) {
    return new TrackCookieMismatchUseCase(cookieJar, appInfo, playspanEnvironmentFlow, playspanSiteExperienceFlow, trackingManager);
  }
}
