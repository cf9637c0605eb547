/*
 * Builds ReferAFriendWebViewViewModel from six providers: app and device info, two StateFlow
 * objects for site experience and environment, an error-message use case and a repository. The
 * providers are stored at construction and each is read once per get() call. newInstance then
 * passes the resolved values to the view model constructor in the order the fields are declared.
 * The flows are passed as StateFlow objects, not as snapshots of their current values.
 */
package com.jalvolia.marketingplatformsdk.referafriend.presentation.viewmodel;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.referafriend.domain.repository.ReferAFriendRepository;
import com.jalvolia.marketingplatformsdk.referafriend.domain.usecase.GenerateWebViewErrorMessageUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class ReferAFriendWebViewViewModel_Factory implements Provider<ReferAFriendWebViewViewModel> {
  private final Provider<AppInfo> appInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * This provider yields the StateFlow object itself, and this class never reads its value.
   */
  private final Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider;

  /**
   * The environment provider accepts a StateFlow of any Environment subtype, while site experience is
   * fixed to exactly SiteExperience. newInstance and the constructor keep the same bounds.
   */
  private final Provider<StateFlow<? extends Environment>> environmentFlowProvider;

  private final Provider<GenerateWebViewErrorMessageUseCase> generateWebViewErrorMessageUseCaseProvider;

  private final Provider<ReferAFriendRepository> repositoryProvider;

  public ReferAFriendWebViewViewModel_Factory(Provider<AppInfo> appInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider,
      Provider<GenerateWebViewErrorMessageUseCase> generateWebViewErrorMessageUseCaseProvider,
      Provider<ReferAFriendRepository> repositoryProvider) {
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.siteExperienceFlowProvider = siteExperienceFlowProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.generateWebViewErrorMessageUseCaseProvider = generateWebViewErrorMessageUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReferAFriendWebViewViewModel get() {
    // Each call resolves all six providers again and builds a new view model, so this class reuses
    // no instance. The arguments are evaluated left to right, so if deviceInfoProvider fails, the
    // remaining four providers are not queried.
    return newInstance(appInfoProvider.get(), deviceInfoProvider.get(), siteExperienceFlowProvider.get(), environmentFlowProvider.get(), generateWebViewErrorMessageUseCaseProvider.get(), repositoryProvider.get());
  }

  public static ReferAFriendWebViewViewModel_Factory create(Provider<AppInfo> appInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider,
      Provider<GenerateWebViewErrorMessageUseCase> generateWebViewErrorMessageUseCaseProvider,
      Provider<ReferAFriendRepository> repositoryProvider) {
    return new ReferAFriendWebViewViewModel_Factory(appInfoProvider, deviceInfoProvider, siteExperienceFlowProvider, environmentFlowProvider, generateWebViewErrorMessageUseCaseProvider, repositoryProvider);
  }

  public static ReferAFriendWebViewViewModel newInstance(AppInfo appInfo, DeviceInfo deviceInfo,
      StateFlow<SiteExperience> siteExperienceFlow,
      StateFlow<? extends Environment> environmentFlow,
      GenerateWebViewErrorMessageUseCase generateWebViewErrorMessageUseCase,
      ReferAFriendRepository repository) {
    // newInstance does no null checks of its own, so any validation is left to the
    // ReferAFriendWebViewViewModel constructor.
    return new ReferAFriendWebViewViewModel(appInfo, deviceInfo, siteExperienceFlow, environmentFlow, generateWebViewErrorMessageUseCase, repository);
  }
}
