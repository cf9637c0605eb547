package com.jalvolia.financialplatformsdk

import android.app.Application
import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.FPUserBalanceRepository
import com.jalvolia.financialplatformsdk.di.InjectorProvider
import com.jalvolia.financialplatformsdk.di.SdkInjector
import com.jalvolia.financialplatformsdk.domain.FPRemoteConfigProvider
import com.jalvolia.financialplatformsdk.domain.models.DKSiteExperience
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.mobilebase.Production
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Entry point for initializing and using the Financial Platform SDK.
 *
 * ## Initialization
 * Call [initialize] once during your application setup, before accessing the SDK.
 *
 * Example:
 *
 * ```
 * FinancialPlatformSdk.initialize(
 *     application = this,
 *     siteExperienceFlow = ...,
 *     fpsdkConfigFlow = ...,
 *     fpUserBalanceRepository = ...,
 *     fpAuthEventFlow = ...,
 *     fpRemoteConfigProvider = ...,
 *     trackingManager = ...,
 *     featureFlags = ...
 * )
 * ```
 *
 * ## Usage
 * After initialization, access the main entry point via [financialPlatformManager]:
 *
 * ```
 * val manager = FinancialPlatformSdk.financialPlatformManager
 * ```
 *
 * The [financialPlatformManager] is the primary API exposed by the SDK and should be used
 * to interact with financial platform functionality.
 *
 * ## Notes
 * - Ensure [initialize] is called before accessing [financialPlatformManager], otherwise
 *   the underlying injections will not be properly initialized.
 * - This SDK requires several upstream data sources/SDKs, which must be provided during initialization.
 */
object FinancialPlatformSdk {

    /**
     * Initializes the Financial Platform SDK.
     *
     * Must be called once before using any SDK functionality.
     *
     * @param application The application instance for scoping and dependency access.
     * @param siteExperienceFlow Provides the current site experience.
     * @param fpsdkConfigFlow Provides runtime configuration for the SDK.
     * @param fpUserBalanceRepository Repository for resolving/retrieving the user's current currency active currency code.
     * @param fpAuthEventFlow Emits authentication events (e.g., login/logout).
     * @param fpRemoteConfigProvider Provider for remote configuration values.
     * @param trackingManager Analytics/tracking implementation.
     * @param featureFlags Feature flag provider.
     * @param currencyCodeFlow Provides the current active currency code.
     * @param environmentFlow Provides the backend environment; defaults to production.
     */
    fun initialize(
        application: Application,
        siteExperienceFlow: StateFlow<DKSiteExperience>,
        fpsdkConfigFlow: StateFlow<FPSDKConfig>,
        fpUserBalanceRepository: FPUserBalanceRepository,
        fpAuthEventFlow: StateFlow<FPAuthEvent>,
        fpRemoteConfigProvider: FPRemoteConfigProvider,
        trackingManager: TrackingManager,
        featureFlags: FeatureFlags,
        currencyCodeFlow: StateFlow<String> = fpUserBalanceRepository.activeCurrencyCode,
        environmentFlow: StateFlow<DKMobileBaseEnvironment> = MutableStateFlow(Production()),
    ) {
        // Building SdkInjector is the whole initialization, and the instance is not kept here;
        // financialPlatformManager reads from InjectorProvider.instance instead. The
        // currencyCodeFlow default is taken from fpUserBalanceRepository at call time. The
        // environmentFlow default is a new MutableStateFlow holding Production that no other code
        // references, so the environment stays Production unless a flow is passed in. Because
        // financialPlatformManager is a getter, each read goes back to the injector rather than
        // caching a manager in this object.
        SdkInjector(
            application = application,
            siteExperienceFlow = siteExperienceFlow,
            fpsdkConfigFlow = fpsdkConfigFlow,
            fpUserBalanceRepository = fpUserBalanceRepository,
            fpAuthEventFlow = fpAuthEventFlow,
            fpRemoteConfigProvider = fpRemoteConfigProvider,
            trackingManager = trackingManager,
            currencyCodeFlow = currencyCodeFlow,
            environmentFlow = environmentFlow,
            featureFlags = featureFlags,
        )
    }

    /**
     * Primary entry point for interacting with the Financial Platform SDK.
     *
     * Must be used after SDK initialization.
     */
    val financialPlatformManager: FinancialPlatformManager
        get() = InjectorProvider.getInstance().financialPlatformManager()
}
