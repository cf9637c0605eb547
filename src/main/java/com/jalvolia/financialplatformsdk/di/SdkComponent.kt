/*
 * Declares the SDK's Dagger object graph, which Anvil merges with every module and interface
 * contributed to SdkScope. Outside objects enter only through the Builder's @BindsInstance
 * setters. The rest of the SDK either reads from the built graph through the provision methods or
 * has its @Inject members filled by the inject methods. SdkInjector builds this component and
 * hands it to InjectorProvider.
 */
package com.jalvolia.financialplatformsdk.di

import android.app.Application
import com.jalvolia.financialplatformsdk.FinancialPlatformManager
import com.jalvolia.financialplatformsdk.SecureBrowserActivity
import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.FPUserBalanceRepository
import com.jalvolia.financialplatformsdk.deposit.di.DepositComponent
import com.jalvolia.financialplatformsdk.deposit.fragment.EmbeddedDepositBottomSheetDialogFragment
import com.jalvolia.financialplatformsdk.deposit.fragment.SuccessfulSecureDepositBottomSheetDialogFragment
import com.jalvolia.financialplatformsdk.deposit.usecase.ShouldOpenInExternalBrowserUseCase
import com.jalvolia.financialplatformsdk.domain.FPRemoteConfigProvider
import com.jalvolia.financialplatformsdk.domain.models.DKSiteExperience
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.financialplatformsdk.domain.usecase.ShowGenericWebViewFragmentUseCase
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager
import com.jalvolia.financialplatformsdk.presentation.fragment.GenericWebViewFragment
import com.jalvolia.financialplatformsdk.webview.LegacyCallbackWebViewViewModel
import com.jalvolia.financialplatformsdk.withdrawal.di.WithdrawalComponent
import com.jalvolia.financialplatformsdk.withdrawal.fragment.SecureWithdrawalWebViewFragment
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags
import com.jalvolia.tracking.TrackingManager
import com.squareup.anvil.annotations.MergeComponent
import dagger.BindsInstance
import dagger.Component
import kotlinx.coroutines.flow.StateFlow

@SdkScope
@MergeComponent(SdkScope::class)
internal interface SdkComponent {

    /**
     * Provision methods: each returns the graph's binding for its return type. A scoped type
     * yields the same object on every call, while an unscoped one may yield a new object each
     * time.
     */
    abstract fun shouldOpenInExternalBrowserUseCase(): ShouldOpenInExternalBrowserUseCase

    abstract fun showGenericWebViewFragmentUseCase(): ShowGenericWebViewFragmentUseCase

    abstract fun secureBrowserManager(): SecureBrowserManager

    abstract fun withdrawalComponent(): WithdrawalComponent.Factory

    abstract fun depositComponent(): DepositComponent.Factory

    abstract fun sdkConfigFlow(): StateFlow<FPSDKConfig>

    abstract fun financialPlatformManager(): FinancialPlatformManager

    abstract fun injectEmbeddedDepositBottomSheetDialogFragment(
        fragment: EmbeddedDepositBottomSheetDialogFragment,
    )

    abstract fun injectSuccessfulSecureDepositBottomSheetDialogFragment(
        fragment: SuccessfulSecureDepositBottomSheetDialogFragment,
    )

    abstract fun injectSecureBrowserActivity(fragment: SecureBrowserActivity)

    abstract fun injectGenericWebViewFragment(fragment: GenericWebViewFragment)

    abstract fun injectSecureWithdrawalWebViewFragment(fragment: SecureWithdrawalWebViewFragment)

    abstract fun injectLegacyCallbackWebViewViewModel(fragment: LegacyCallbackWebViewViewModel)

    /**
     * Every setter returns the Builder for chaining, and the setters may be called in any order.
     * build() must come last, and it throws IllegalStateException if any of these non-nullable
     * instances was never set.
     */
    @Component.Builder
    interface Builder {

        fun build(): SdkComponent

        fun setApplication(@BindsInstance application: Application): Builder

        // Dagger keys this binding by its full generic type, so the StateFlow bindings for
        // DKSiteExperience, FPSDKConfig, FPAuthEvent, String and DKMobileBaseEnvironment stay
        // distinct without qualifiers.
        fun setSiteExperienceFlow(
            @BindsInstance siteExperienceFlow: StateFlow<DKSiteExperience>,
        ): Builder

        fun setFpsdkConfigFlow(
            @BindsInstance fpsdkConfigFlow: StateFlow<FPSDKConfig>,
        ): Builder

        fun setFPUserBalanceRepository(
            @BindsInstance userBalanceRepository: FPUserBalanceRepository,
        ): Builder

        fun setFPAuthEventFlow(
            @BindsInstance fpAuthEventFlow: StateFlow<FPAuthEvent>,
        ): Builder

        fun setFPRemoteConfigProvider(
            @BindsInstance fpRemoteConfigProvider: FPRemoteConfigProvider,
        ): Builder

        fun setTrackingManager(
            @BindsInstance trackingManager: TrackingManager,
        ): Builder

        // This StateFlow<String> binding has no qualifier. Any other unqualified StateFlow<String>
        // binding in the merged graph would cause a duplicate-binding error at compile time.
        fun setActiveCurrencyCodeFlow(
            @BindsInstance activeCurrencyCodeFlow: StateFlow<String>,
        ): Builder

        fun setEnvironmentFlow(
            @BindsInstance environmentFlow: StateFlow<DKMobileBaseEnvironment>,
        ): Builder

        fun setFeatureFlags(
            @BindsInstance featureFlags: FeatureFlags,
        ): Builder
    }
}
