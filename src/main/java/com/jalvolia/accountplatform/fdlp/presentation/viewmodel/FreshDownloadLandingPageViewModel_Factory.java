/*
 * Creates FreshDownloadLandingPageViewModel instances by collecting seven dependencies from their
 * providers and passing them to the view model's constructor. create and the constructor only
 * store the providers, and no dependency is resolved until get runs. get calls each provider once,
 * in constructor-argument order, and hands the values to newInstance. newInstance takes values
 * that are already resolved, so callers can build the view model without providers, for example
 * with test doubles.
 */
package com.jalvolia.accountplatform.fdlp.presentation.viewmodel;

import android.webkit.CookieManager;

import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.core.model.APEnvironment;
import com.jalvolia.accountplatform.fdlp.domain.repository.FdlpRepository;
import com.jalvolia.accountplatform.fdlp.domain.usecase.GetPromotionsUseCase;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class FreshDownloadLandingPageViewModel_Factory implements Provider {
    /**
     * Supplies the product string that becomes the first constructor argument, and it is forwarded
     * without any check.
     */
    private final Provider<String> productProvider;
    private final Provider<FdlpRepository> fdlpRepositoryProvider;
    private final Provider<GetPromotionsUseCase> getPromotionsUseCaseProvider;
    private final Provider<APAppInfo> appInfoProvider;
    /**
     * The environment arrives as a StateFlow, so the view model gets a stream whose current value
     * can change later rather than a fixed environment value.
     */
    private final Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider;
    private final Provider<TrackingManager> trackingManagerProvider;
    private final Provider<CookieManager> cookieManagerProvider;

    public FreshDownloadLandingPageViewModel_Factory(Provider<String> productProvider, Provider<FdlpRepository> fdlpRepositoryProvider, Provider<GetPromotionsUseCase> getPromotionsUseCaseProvider, Provider<APAppInfo> appInfoProvider, Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider, Provider<TrackingManager> trackingManagerProvider, Provider<CookieManager> cookieManagerProvider) {
        this.productProvider = productProvider;
        this.fdlpRepositoryProvider = fdlpRepositoryProvider;
        this.getPromotionsUseCaseProvider = getPromotionsUseCaseProvider;
        this.appInfoProvider = appInfoProvider;
        this.environmentFlowProvider = environmentFlowProvider;
        this.trackingManagerProvider = trackingManagerProvider;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    public static FreshDownloadLandingPageViewModel_Factory create(Provider<String> productProvider, Provider<FdlpRepository> fdlpRepositoryProvider, Provider<GetPromotionsUseCase> getPromotionsUseCaseProvider, Provider<APAppInfo> appInfoProvider, Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider, Provider<TrackingManager> trackingManagerProvider, Provider<CookieManager> cookieManagerProvider) {
        return new FreshDownloadLandingPageViewModel_Factory(productProvider, fdlpRepositoryProvider, getPromotionsUseCaseProvider, appInfoProvider, environmentFlowProvider, trackingManagerProvider, cookieManagerProvider);
    }

    /**
     * No null check is applied here, unlike the module provides methods, so each argument goes to
     * the constructor exactly as given.
     */
    public static FreshDownloadLandingPageViewModel newInstance(String product, FdlpRepository fdlpRepository, GetPromotionsUseCase getPromotionsUseCase, APAppInfo appInfo, StateFlow<? extends APEnvironment> environmentFlow, TrackingManager trackingManager, CookieManager cookieManager) {
        return new FreshDownloadLandingPageViewModel(product, fdlpRepository, getPromotionsUseCase, appInfo, environmentFlow, trackingManager, cookieManager);
    }

    @Override
    public FreshDownloadLandingPageViewModel get() {
        // Java evaluates these arguments left to right, so if one provider throws, the providers
        // after it are never asked and no view model is built.
        return newInstance(productProvider.get(), fdlpRepositoryProvider.get(), getPromotionsUseCaseProvider.get(), appInfoProvider.get(), environmentFlowProvider.get(), trackingManagerProvider.get(), cookieManagerProvider.get());
    }
}
