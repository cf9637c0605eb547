/*
 * Builds RewardsPageViewModel objects by keeping one javax.inject Provider for each of the view
 * model's eleven constructor dependencies. Callers get the factory from create() or the
 * constructor, passing providers in the same order as the view model's constructor parameters.
 * Each get() asks every provider for a value at that moment and hands the results to
 * newInstance(). Every call therefore yields a new view model wired with whatever the providers
 * currently return. newInstance() can also be called directly when the dependencies are already at
 * hand, which skips the providers entirely.
 */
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

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class RewardsPageViewModel_Factory implements Provider {
  private final Provider<AppInfo> appInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Supplies the StateFlow itself rather than its current value, so the view model receives a live
   * stream and can observe later site-experience changes.
   */
  private final Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider;

  /**
   * The wildcard lets a provider of a flow over any Environment subtype be accepted here.
   */
  private final Provider<StateFlow<? extends Environment>> environmentFlowProvider;

  /**
   * The wildcard likewise accepts flows of any MPAuthEvent subtype.
   */
  private final Provider<StateFlow<? extends MPAuthEvent>> authFlowProvider;

  private final Provider<PromotionsManager> promotionsManagerProvider;

  private final Provider<RewardsPageRepository> repositoryProvider;

  private final Provider<GenerateProductBaseUrl> generateProductBaseUrlProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Supplies the use case built by RewardsParseOpenNewWebviewUseCase_Factory when the graph is
   * wired that way; that factory creates a new instance on every get().
   */
  private final Provider<RewardsParseOpenNewWebviewUseCase> rewardsParseOpenNewWebViewUseCaseProvider;

  private final Provider<GenerateRewardPageWebViewErrorMessageUseCase> generateRewardPageWebViewErrorMessageUseCaseProvider;

  public RewardsPageViewModel_Factory(Provider<AppInfo> appInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider,
      Provider<StateFlow<? extends MPAuthEvent>> authFlowProvider,
      Provider<PromotionsManager> promotionsManagerProvider,
      Provider<RewardsPageRepository> repositoryProvider,
      Provider<GenerateProductBaseUrl> generateProductBaseUrlProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RewardsParseOpenNewWebviewUseCase> rewardsParseOpenNewWebViewUseCaseProvider,
      Provider<GenerateRewardPageWebViewErrorMessageUseCase> generateRewardPageWebViewErrorMessageUseCaseProvider) {
    // The constructor only stores the providers. Nothing is resolved until get(), so dependency
    // creation is deferred to each view-model construction.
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

  @Override
  public RewardsPageViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in parameter order.
    // A provider that creates a value on every call gives each view model its own dependency,
    // while one that returns a held value makes view models share it.
    return newInstance(appInfoProvider.get(), deviceInfoProvider.get(), siteExperienceFlowProvider.get(), environmentFlowProvider.get(), authFlowProvider.get(), promotionsManagerProvider.get(), repositoryProvider.get(), generateProductBaseUrlProvider.get(), trackingManagerProvider.get(), rewardsParseOpenNewWebViewUseCaseProvider.get(), generateRewardPageWebViewErrorMessageUseCaseProvider.get());
  }

  /**
   * A static entry point taking the same argument order as the constructor. It caches nothing, so
   * each call returns a distinct factory.
   */
  public static RewardsPageViewModel_Factory create(Provider<AppInfo> appInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider,
      Provider<StateFlow<? extends MPAuthEvent>> authFlowProvider,
      Provider<PromotionsManager> promotionsManagerProvider,
      Provider<RewardsPageRepository> repositoryProvider,
      Provider<GenerateProductBaseUrl> generateProductBaseUrlProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RewardsParseOpenNewWebviewUseCase> rewardsParseOpenNewWebViewUseCaseProvider,
      Provider<GenerateRewardPageWebViewErrorMessageUseCase> generateRewardPageWebViewErrorMessageUseCaseProvider) {
    return new RewardsPageViewModel_Factory(appInfoProvider, deviceInfoProvider, siteExperienceFlowProvider, environmentFlowProvider, authFlowProvider, promotionsManagerProvider, repositoryProvider, generateProductBaseUrlProvider, trackingManagerProvider, rewardsParseOpenNewWebViewUseCaseProvider, generateRewardPageWebViewErrorMessageUseCaseProvider);
  }

  /**
   * Performs no checks and passes each argument straight to the view model constructor in the same
   * order. Any reordering here must match that constructor exactly.
   */
  public static RewardsPageViewModel newInstance(AppInfo appInfo, DeviceInfo deviceInfo,
      StateFlow<SiteExperience> siteExperienceFlow,
      StateFlow<? extends Environment> environmentFlow,
      StateFlow<? extends MPAuthEvent> authFlow, PromotionsManager promotionsManager,
      RewardsPageRepository repository, GenerateProductBaseUrl generateProductBaseUrl,
      TrackingManager trackingManager,
      RewardsParseOpenNewWebviewUseCase rewardsParseOpenNewWebViewUseCase,
      GenerateRewardPageWebViewErrorMessageUseCase generateRewardPageWebViewErrorMessageUseCase) {
    return new RewardsPageViewModel(appInfo, deviceInfo, siteExperienceFlow, environmentFlow, authFlow, promotionsManager, repository, generateProductBaseUrl, trackingManager, rewardsParseOpenNewWebViewUseCase, generateRewardPageWebViewErrorMessageUseCase);
  }
}
