/*
 * Builds the SdkComponent from ten host-supplied dependencies and registers it with
 * InjectorProvider as a side effect of construction. The constructor takes plain parameters, not
 * properties, so the instance keeps no reference to them, or to the component, once init finishes.
 */
package com.jalvolia.financialplatformsdk.di

import android.app.Application
import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.FPUserBalanceRepository
import com.jalvolia.financialplatformsdk.domain.FPRemoteConfigProvider
import com.jalvolia.financialplatformsdk.domain.models.DKSiteExperience
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.StateFlow

internal class SdkInjector(
    application: Application,
    siteExperienceFlow: StateFlow<DKSiteExperience>,
    fpsdkConfigFlow: StateFlow<FPSDKConfig>,
    fpUserBalanceRepository: FPUserBalanceRepository,
    fpAuthEventFlow: StateFlow<FPAuthEvent>,
    fpRemoteConfigProvider: FPRemoteConfigProvider,
    trackingManager: TrackingManager,
    currencyCodeFlow: StateFlow<String>,
    environmentFlow: StateFlow<DKMobileBaseEnvironment>,
    featureFlags: FeatureFlags,
) {

    init {
        val sdkComponent = DaggerSdkComponent.builder()
            .setApplication(application)
            .setSiteExperienceFlow(siteExperienceFlow)
            .setFpsdkConfigFlow(fpsdkConfigFlow)
            .setFPUserBalanceRepository(fpUserBalanceRepository)
            .setFPAuthEventFlow(fpAuthEventFlow)
            .setFPRemoteConfigProvider(fpRemoteConfigProvider)
            .setTrackingManager(trackingManager)
            .setActiveCurrencyCodeFlow(currencyCodeFlow)
            .setEnvironmentFlow(environmentFlow)
            .setFeatureFlags(featureFlags)
            .build()

        // Registration happens only after build() returns. If build throws, setInjector is never
        // called.
        InjectorProvider.setInjector(sdkComponent)
    }
}
