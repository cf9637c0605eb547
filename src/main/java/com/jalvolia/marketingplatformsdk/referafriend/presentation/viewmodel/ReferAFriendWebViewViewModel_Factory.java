package com.jalvolia.marketingplatformsdk.referafriend.presentation.viewmodel;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.referafriend.domain.repository.ReferAFriendRepository;
import com.jalvolia.marketingplatformsdk.referafriend.domain.usecase.GenerateWebViewErrorMessageUseCase;

import fe.a_2;

import th.t1_2;

/**
 * Builds ReferAFriendWebViewViewModel from six providers. Nothing is cached, so each get()
 * produces a fresh view model.
 */
public final class ReferAFriendWebViewViewModel_Factory implements a_2<ReferAFriendWebViewViewModel> {
  private final a_2<AppInfo> appInfoProvider;

  private final a_2<DeviceInfo> deviceInfoProvider;

  private final a_2<t1_2<SiteExperience>> siteExperienceFlowProvider;

  /**
   * The environment provider accepts a t1_2 of any Environment subtype, while site experience is
   * fixed to exactly SiteExperience. newInstance and the constructor keep the same bounds.
   */
  private final a_2<t1_2<? extends Environment>> environmentFlowProvider;

  private final a_2<GenerateWebViewErrorMessageUseCase> generateWebViewErrorMessageUseCaseProvider;

  private final a_2<ReferAFriendRepository> repositoryProvider;

  public ReferAFriendWebViewViewModel_Factory(a_2<AppInfo> appInfoProvider,
      a_2<DeviceInfo> deviceInfoProvider,
      a_2<t1_2<SiteExperience>> siteExperienceFlowProvider,
      a_2<t1_2<? extends Environment>> environmentFlowProvider,
      a_2<GenerateWebViewErrorMessageUseCase> generateWebViewErrorMessageUseCaseProvider,
      a_2<ReferAFriendRepository> repositoryProvider) {
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.siteExperienceFlowProvider = siteExperienceFlowProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.generateWebViewErrorMessageUseCaseProvider = generateWebViewErrorMessageUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReferAFriendWebViewViewModel get() {
    // Providers are read from left to right on every call, in the same order as the constructor's
    // parameters.
    return newInstance(appInfoProvider.get(), deviceInfoProvider.get(), siteExperienceFlowProvider.get(), environmentFlowProvider.get(), generateWebViewErrorMessageUseCaseProvider.get(), repositoryProvider.get());
  }

  public static ReferAFriendWebViewViewModel_Factory create(a_2<AppInfo> appInfoProvider,
      a_2<DeviceInfo> deviceInfoProvider,
      a_2<t1_2<SiteExperience>> siteExperienceFlowProvider,
      a_2<t1_2<? extends Environment>> environmentFlowProvider,
      a_2<GenerateWebViewErrorMessageUseCase> generateWebViewErrorMessageUseCaseProvider,
      a_2<ReferAFriendRepository> repositoryProvider) {
    return new ReferAFriendWebViewViewModel_Factory(appInfoProvider, deviceInfoProvider, siteExperienceFlowProvider, environmentFlowProvider, generateWebViewErrorMessageUseCaseProvider, repositoryProvider);
  }

  /**
   * Lets callers build the view model directly from concrete values, bypassing the providers. Keep
   * the parameter order identical to the ReferAFriendWebViewViewModel constructor.
   */
  public static ReferAFriendWebViewViewModel newInstance(AppInfo appInfo, DeviceInfo deviceInfo,
      t1_2<SiteExperience> siteExperienceFlow,
      t1_2<? extends Environment> environmentFlow,
      GenerateWebViewErrorMessageUseCase generateWebViewErrorMessageUseCase,
      ReferAFriendRepository repository) {
    return new ReferAFriendWebViewViewModel(appInfo, deviceInfo, siteExperienceFlow, environmentFlow, generateWebViewErrorMessageUseCase, repository);
  }
}
