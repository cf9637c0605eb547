package com.jalvolia.marketingplatformsdk.rewards.presentation.viewmodel;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl;
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager;
import com.jalvolia.marketingplatformsdk.rewards.domain.repository.RewardsPageRepository;
import com.jalvolia.marketingplatformsdk.rewards.domain.usecase.GenerateRewardPageWebViewErrorMessageUseCase;
import com.jalvolia.marketingplatformsdk.rewards.domain.usecase.RewardsParseOpenNewWebviewUseCase;
import com.jalvolia.tracking.TrackingManager;

import inject.LazyProvider;

import th.t1_2;

/**
 * Builds a RewardsPageViewModel from eleven providers and keeps no view model itself, so each
 * get() returns a new one.
 */
public final class RewardsPageViewModel_Factory implements LazyProvider {
  /**
   * There is one provider for each constructor argument of RewardsPageViewModel, kept in the same
   * order as that constructor.
   */
  private final LazyProvider<AppInfo> appInfoProvider;

  private final LazyProvider<DeviceInfo> deviceInfoProvider;

  private final LazyProvider<t1_2<SiteExperience>> siteExperienceFlowProvider;

  private final LazyProvider<t1_2<? extends Environment>> environmentFlowProvider;

  private final LazyProvider<t1_2<? extends MPAuthEvent>> authFlowProvider;

  private final LazyProvider<PromotionsManager> promotionsManagerProvider;

  private final LazyProvider<RewardsPageRepository> repositoryProvider;

  private final LazyProvider<GenerateProductBaseUrl> generateProductBaseUrlProvider;

  private final LazyProvider<TrackingManager> trackingManagerProvider;

  private final LazyProvider<RewardsParseOpenNewWebviewUseCase> rewardsParseOpenNewWebViewUseCaseProvider;

  private final LazyProvider<GenerateRewardPageWebViewErrorMessageUseCase> generateRewardPageWebViewErrorMessageUseCaseProvider;

  /**
   * This only stores the providers. None is resolved here, so dependencies are fetched when get()
   * runs, not when the factory is built.
   */
  public RewardsPageViewModel_Factory(LazyProvider<AppInfo> appInfoProvider,
      LazyProvider<DeviceInfo> deviceInfoProvider,
      LazyProvider<t1_2<SiteExperience>> siteExperienceFlowProvider,
      LazyProvider<t1_2<? extends Environment>> environmentFlowProvider,
      LazyProvider<t1_2<? extends MPAuthEvent>> authFlowProvider,
      LazyProvider<PromotionsManager> promotionsManagerProvider,
      LazyProvider<RewardsPageRepository> repositoryProvider,
      LazyProvider<GenerateProductBaseUrl> generateProductBaseUrlProvider,
      LazyProvider<TrackingManager> trackingManagerProvider,
      LazyProvider<RewardsParseOpenNewWebviewUseCase> rewardsParseOpenNewWebViewUseCaseProvider,
      LazyProvider<GenerateRewardPageWebViewErrorMessageUseCase> generateRewardPageWebViewErrorMessageUseCaseProvider) {
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.siteExperienceFlowProvider = siteExperienceFlowProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.authFlowProvider = authFlowProvider;
    this.promotionsManagerProvider = promotionsManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.generateProductBaseUrlProvider = generateProductBaseUrlProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.rewardsParseOpenNewWebViewUseCaseProvider = rewardsParseOpenNewWebViewUseCaseProvider;
    this.generateRewardPageWebViewErrorMessageUseCaseProvider = generateRewardPageWebViewErrorMessageUseCaseProvider;
  }

  /**
   * The injector calls this each time a RewardsPageViewModel is requested, and no scoping is
   * applied at this level.
   */
  @Override
  public RewardsPageViewModel get() {
    // Every call asks each provider again, from left to right. A provider that builds new objects
    // therefore gives each view model its own.
    return newInstance(appInfoProvider.get(), deviceInfoProvider.get(), siteExperienceFlowProvider.get(), environmentFlowProvider.get(), authFlowProvider.get(), promotionsManagerProvider.get(), repositoryProvider.get(), generateProductBaseUrlProvider.get(), trackingManagerProvider.get(), rewardsParseOpenNewWebViewUseCaseProvider.get(), generateRewardPageWebViewErrorMessageUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the arguments passed through unchanged and in the
   * same order.
   */
  public static RewardsPageViewModel_Factory create(LazyProvider<AppInfo> appInfoProvider,
      LazyProvider<DeviceInfo> deviceInfoProvider,
      LazyProvider<t1_2<SiteExperience>> siteExperienceFlowProvider,
      LazyProvider<t1_2<? extends Environment>> environmentFlowProvider,
      LazyProvider<t1_2<? extends MPAuthEvent>> authFlowProvider,
      LazyProvider<PromotionsManager> promotionsManagerProvider,
      LazyProvider<RewardsPageRepository> repositoryProvider,
      LazyProvider<GenerateProductBaseUrl> generateProductBaseUrlProvider,
      LazyProvider<TrackingManager> trackingManagerProvider,
      LazyProvider<RewardsParseOpenNewWebviewUseCase> rewardsParseOpenNewWebViewUseCaseProvider,
      LazyProvider<GenerateRewardPageWebViewErrorMessageUseCase> generateRewardPageWebViewErrorMessageUseCaseProvider) {
    return new RewardsPageViewModel_Factory(appInfoProvider, deviceInfoProvider, siteExperienceFlowProvider, environmentFlowProvider, authFlowProvider, promotionsManagerProvider, repositoryProvider, generateProductBaseUrlProvider, trackingManagerProvider, rewardsParseOpenNewWebViewUseCaseProvider, generateRewardPageWebViewErrorMessageUseCaseProvider);
  }

  /**
   * Constructs the view model from values that are already resolved, without going through
   * providers. Its argument order mirrors the RewardsPageViewModel constructor, so any change
   * there must be repeated here, in get() and in create().
   */
  public static RewardsPageViewModel newInstance(AppInfo appInfo, DeviceInfo deviceInfo,
      t1_2<SiteExperience> siteExperienceFlow,
      t1_2<? extends Environment> environmentFlow,
      t1_2<? extends MPAuthEvent> authFlow, PromotionsManager promotionsManager,
      RewardsPageRepository repository, GenerateProductBaseUrl generateProductBaseUrl,
      TrackingManager trackingManager,
      RewardsParseOpenNewWebviewUseCase rewardsParseOpenNewWebViewUseCase,
      GenerateRewardPageWebViewErrorMessageUseCase generateRewardPageWebViewErrorMessageUseCase) {
    return new RewardsPageViewModel(appInfo, deviceInfo, siteExperienceFlow, environmentFlow, authFlow, promotionsManager, repository, generateProductBaseUrl, trackingManager, rewardsParseOpenNewWebViewUseCase, generateRewardPageWebViewErrorMessageUseCase);
  }
}
