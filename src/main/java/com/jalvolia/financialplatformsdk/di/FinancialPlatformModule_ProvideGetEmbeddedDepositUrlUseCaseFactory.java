/*
 * Builds a GetEmbeddedDepositUrlUseCase from two StateFlow streams, one of FPSDKConfig and one of
 * DKSiteExperience. It also needs an FPUserBalanceRepository, a
 * FormatEmbeddedDepositUrlSchemeUseCase and an AccessibilityStatusManager. The factory keeps a
 * Provider for each, and get() resolves all five before handing them to the module's
 * provideGetEmbeddedDepositUrlUseCase. The resulting use case is in turn a dependency type of the
 * DepositManager factory in this package.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.accessibility.AccessibilityStatusManager;
import com.jalvolia.financialplatformsdk.balance.FPUserBalanceRepository;
import com.jalvolia.financialplatformsdk.deposit.usecase.FormatEmbeddedDepositUrlSchemeUseCase;
import com.jalvolia.financialplatformsdk.deposit.usecase.GetEmbeddedDepositUrlUseCase;
import com.jalvolia.financialplatformsdk.domain.models.DKSiteExperience;
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class FinancialPlatformModule_ProvideGetEmbeddedDepositUrlUseCaseFactory implements Provider<GetEmbeddedDepositUrlUseCase> {
    private final FinancialPlatformModule module;
    private final Provider<FormatEmbeddedDepositUrlSchemeUseCase> formatEmbeddedDepositUrlSchemeUseCaseProvider;
    private final Provider<FPUserBalanceRepository> fpUserBalanceRepositoryProvider;
    /**
     * Both flow providers share the StateFlow type and differ only by type argument, so they sit
     * in separately named fields and must not be swapped.
     */
    private final Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider;
    private final Provider<AccessibilityStatusManager> accessibilityStatusManagerProvider;
    private final Provider<StateFlow<DKSiteExperience>> siteExperienceFlowProvider;

    /**
     * The order here is config flow, site experience flow, balance repository, formatting use
     * case, then accessibility manager, which is also the module method's order.
     */
    public FinancialPlatformModule_ProvideGetEmbeddedDepositUrlUseCaseFactory(FinancialPlatformModule financialPlatformModule, Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider, Provider<StateFlow<DKSiteExperience>> siteExperienceFlowProvider, Provider<FPUserBalanceRepository> fpUserBalanceRepositoryProvider, Provider<FormatEmbeddedDepositUrlSchemeUseCase> formatEmbeddedDepositUrlSchemeUseCaseProvider, Provider<AccessibilityStatusManager> accessibilityStatusManagerProvider) {
        this.module = financialPlatformModule;
        this.fpsdkConfigFlowProvider = fpsdkConfigFlowProvider;
        this.siteExperienceFlowProvider = siteExperienceFlowProvider;
        this.fpUserBalanceRepositoryProvider = fpUserBalanceRepositoryProvider;
        this.formatEmbeddedDepositUrlSchemeUseCaseProvider = formatEmbeddedDepositUrlSchemeUseCaseProvider;
        this.accessibilityStatusManagerProvider = accessibilityStatusManagerProvider;
    }

    public static FinancialPlatformModule_ProvideGetEmbeddedDepositUrlUseCaseFactory create(FinancialPlatformModule financialPlatformModule, Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider, Provider<StateFlow<DKSiteExperience>> siteExperienceFlowProvider, Provider<FPUserBalanceRepository> fpUserBalanceRepositoryProvider, Provider<FormatEmbeddedDepositUrlSchemeUseCase> formatEmbeddedDepositUrlSchemeUseCaseProvider, Provider<AccessibilityStatusManager> accessibilityStatusManagerProvider) {
        return new FinancialPlatformModule_ProvideGetEmbeddedDepositUrlUseCaseFactory(financialPlatformModule, fpsdkConfigFlowProvider, siteExperienceFlowProvider, fpUserBalanceRepositoryProvider, formatEmbeddedDepositUrlSchemeUseCaseProvider, accessibilityStatusManagerProvider);
    }

    /**
     * stateFlow carries FPSDKConfig and stateFlow2 carries DKSiteExperience, and the module
     * receives them in that order, followed by the repository, formatter and accessibility
     * manager. A null result raises NullPointerException in checkNotNullFromProvides.
     */
    public static GetEmbeddedDepositUrlUseCase provideGetEmbeddedDepositUrlUseCase(FinancialPlatformModule financialPlatformModule, StateFlow<FPSDKConfig> stateFlow, StateFlow<DKSiteExperience> stateFlow2, FPUserBalanceRepository fPUserBalanceRepository, FormatEmbeddedDepositUrlSchemeUseCase formatEmbeddedDepositUrlSchemeUseCase, AccessibilityStatusManager accessibilityStatusManager) {
        GetEmbeddedDepositUrlUseCase provideGetEmbeddedDepositUrlUseCase = financialPlatformModule.provideGetEmbeddedDepositUrlUseCase(stateFlow, stateFlow2, fPUserBalanceRepository, formatEmbeddedDepositUrlSchemeUseCase, accessibilityStatusManager);
        Preconditions.checkNotNullFromProvides(provideGetEmbeddedDepositUrlUseCase);
        return provideGetEmbeddedDepositUrlUseCase;
    }

    /**
     * Providers are resolved left to right, config flow first and accessibility manager last, so
     * an exception from an early provider skips the later ones. The flows are passed as StateFlow
     * objects, not as their current values, so the use case receives the streams themselves.
     */
    @Override
    public GetEmbeddedDepositUrlUseCase get() {
        return provideGetEmbeddedDepositUrlUseCase(this.module, this.fpsdkConfigFlowProvider.get(), this.siteExperienceFlowProvider.get(), this.fpUserBalanceRepositoryProvider.get(), this.formatEmbeddedDepositUrlSchemeUseCaseProvider.get(), this.accessibilityStatusManagerProvider.get());
    }
}
