/*
 * Exposes one SDK toggle, read from the shared FeatureFlags on every access rather than cached.
 */
package com.jalvolia.financialplatformsdk.featureflags

import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags

class FPFeatureFlags(private val featureFlags: FeatureFlags) {
    val isBifrostEnabled: Boolean
        get() = featureFlags.isEnabled("PAM_Android_FinancialPlatformSDK_BalanceDrawer_Enabled")
}
