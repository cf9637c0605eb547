package com.jalvolia.marketingplatformsdk.promodetail.presentation.viewmodel;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.promodetail.domain.repository.PromoDetailRepository;
import com.jalvolia.marketingplatformsdk.promodetail.domain.usecase.GenerateWebViewErrorMessageUseCase;
import com.jalvolia.tracking.TrackingManager;

import fe.a_2;

import th.t1_2;

/**
 * Each get() builds a new PromoDetailViewModel and resolves all seven providers on that call.
 */
public final class PromoDetailViewModel_Factory implements a_2 {
    private final a_2<AppInfo> appInfoProvider;
    private final a_2<DeviceInfo> deviceInfoProvider;
    /**
     * The environment flow takes a wildcard type, while the site experience flow takes
     * SiteExperience exactly.
     */
    private final a_2<t1_2<? extends Environment>> environmentFlowProvider;
    private final a_2<GenerateWebViewErrorMessageUseCase> generateWebViewErrorMessageUseCaseProvider;
    private final a_2<PromoDetailRepository> repositoryProvider;
    private final a_2<t1_2<SiteExperience>> siteExperienceFlowProvider;
    private final a_2<TrackingManager> trackingManagerProvider;

    /**
     * The site experience flow comes before the environment flow in every signature here. Both use
     * t1_2, so keep create, newInstance and get in the same order as the PromoDetailViewModel
     * constructor.
     */
    public PromoDetailViewModel_Factory(a_2<AppInfo> appInfoProvider, a_2<DeviceInfo> deviceInfoProvider, a_2<t1_2<SiteExperience>> siteExperienceFlowProvider, a_2<t1_2<? extends Environment>> environmentFlowProvider, a_2<PromoDetailRepository> repositoryProvider, a_2<GenerateWebViewErrorMessageUseCase> generateWebViewErrorMessageUseCaseProvider, a_2<TrackingManager> trackingManagerProvider) {
        this.appInfoProvider = appInfoProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.siteExperienceFlowProvider = siteExperienceFlowProvider;
        this.environmentFlowProvider = environmentFlowProvider;
        this.repositoryProvider = repositoryProvider;
        this.generateWebViewErrorMessageUseCaseProvider = generateWebViewErrorMessageUseCaseProvider;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static PromoDetailViewModel_Factory create(a_2<AppInfo> appInfoProvider, a_2<DeviceInfo> deviceInfoProvider, a_2<t1_2<SiteExperience>> siteExperienceFlowProvider, a_2<t1_2<? extends Environment>> environmentFlowProvider, a_2<PromoDetailRepository> repositoryProvider, a_2<GenerateWebViewErrorMessageUseCase> generateWebViewErrorMessageUseCaseProvider, a_2<TrackingManager> trackingManagerProvider) {
        return new PromoDetailViewModel_Factory(appInfoProvider, deviceInfoProvider, siteExperienceFlowProvider, environmentFlowProvider, repositoryProvider, generateWebViewErrorMessageUseCaseProvider, trackingManagerProvider);
    }

    /**
     * Skips the providers for callers that already hold every dependency.
     */
    public static PromoDetailViewModel newInstance(AppInfo appInfo, DeviceInfo deviceInfo, t1_2<SiteExperience> siteExperienceFlow, t1_2<? extends Environment> environmentFlow, PromoDetailRepository repository, GenerateWebViewErrorMessageUseCase generateWebViewErrorMessageUseCase, TrackingManager trackingManager) {
        return new PromoDetailViewModel(appInfo, deviceInfo, siteExperienceFlow, environmentFlow, repository, generateWebViewErrorMessageUseCase, trackingManager);
    }

    @Override
    public PromoDetailViewModel get() {
        return newInstance(this.appInfoProvider.get(), this.deviceInfoProvider.get(), this.siteExperienceFlowProvider.get(), this.environmentFlowProvider.get(), this.repositoryProvider.get(), this.generateWebViewErrorMessageUseCaseProvider.get(), this.trackingManagerProvider.get());
    }
}
