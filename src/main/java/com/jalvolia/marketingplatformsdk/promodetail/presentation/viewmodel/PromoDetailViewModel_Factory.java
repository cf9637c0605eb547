/*
 * Creates PromoDetailViewModel instances from seven dependencies: app and device info, the site
 * experience and environment flows, the detail repository, the web view error message use case and
 * TrackingManager. Each dependency is held as its own provider, and get() resolves all seven in
 * constructor order on every call before newInstance calls the view model constructor. Nothing is
 * cached, so each get() yields a new view model built from whatever the providers return at that
 * time.
 */
package com.jalvolia.marketingplatformsdk.promodetail.presentation.viewmodel;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.promodetail.domain.repository.PromoDetailRepository;
import com.jalvolia.marketingplatformsdk.promodetail.domain.usecase.GenerateWebViewErrorMessageUseCase;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class PromoDetailViewModel_Factory implements Provider {
    private final Provider<AppInfo> appInfoProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    /**
     * The wildcard accepts a StateFlow whose type argument is Environment or any subtype of it.
     * The site experience flow, by contrast, must be exactly StateFlow<SiteExperience>.
     */
    private final Provider<StateFlow<? extends Environment>> environmentFlowProvider;
    private final Provider<GenerateWebViewErrorMessageUseCase> generateWebViewErrorMessageUseCaseProvider;
    private final Provider<PromoDetailRepository> repositoryProvider;
    private final Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider;
    private final Provider<TrackingManager> trackingManagerProvider;

    /**
     * The site experience flow comes before the environment flow in every signature here. Both use
     * StateFlow, so keep create, newInstance and get in the same order as the PromoDetailViewModel
     * constructor.
     */
    public PromoDetailViewModel_Factory(Provider<AppInfo> appInfoProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider, Provider<StateFlow<? extends Environment>> environmentFlowProvider, Provider<PromoDetailRepository> repositoryProvider, Provider<GenerateWebViewErrorMessageUseCase> generateWebViewErrorMessageUseCaseProvider, Provider<TrackingManager> trackingManagerProvider) {
        this.appInfoProvider = appInfoProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.siteExperienceFlowProvider = siteExperienceFlowProvider;
        this.environmentFlowProvider = environmentFlowProvider;
        this.repositoryProvider = repositoryProvider;
        this.generateWebViewErrorMessageUseCaseProvider = generateWebViewErrorMessageUseCaseProvider;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static PromoDetailViewModel_Factory create(Provider<AppInfo> appInfoProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider, Provider<StateFlow<? extends Environment>> environmentFlowProvider, Provider<PromoDetailRepository> repositoryProvider, Provider<GenerateWebViewErrorMessageUseCase> generateWebViewErrorMessageUseCaseProvider, Provider<TrackingManager> trackingManagerProvider) {
        return new PromoDetailViewModel_Factory(appInfoProvider, deviceInfoProvider, siteExperienceFlowProvider, environmentFlowProvider, repositoryProvider, generateWebViewErrorMessageUseCaseProvider, trackingManagerProvider);
    }

    /**
     * Bypasses the providers and builds the view model from dependencies that are already
     * resolved; nothing here checks the arguments for null.
     */
    public static PromoDetailViewModel newInstance(AppInfo appInfo, DeviceInfo deviceInfo, StateFlow<SiteExperience> siteExperienceFlow, StateFlow<? extends Environment> environmentFlow, PromoDetailRepository repository, GenerateWebViewErrorMessageUseCase generateWebViewErrorMessageUseCase, TrackingManager trackingManager) {
        return new PromoDetailViewModel(appInfo, deviceInfo, siteExperienceFlow, environmentFlow, repository, generateWebViewErrorMessageUseCase, trackingManager);
    }

    @Override
    public PromoDetailViewModel get() {
        // Resolution runs left to right, so the app info provider is queried first and the
        // tracking manager provider last. If a provider throws, the providers after it are never
        // queried and no view model is built.
        return newInstance(this.appInfoProvider.get(), this.deviceInfoProvider.get(), this.siteExperienceFlowProvider.get(), this.environmentFlowProvider.get(), this.repositoryProvider.get(), this.generateWebViewErrorMessageUseCaseProvider.get(), this.trackingManagerProvider.get());
    }
}
