/*
 * Adapts the coordinator's per-name flag values to the FeatureFlags interface used by callers.
 */
package com.jalvolia.mobilebase.common.sdk

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags

class AppFeatureFlags(private val featureFlagCoordinator: FeatureConfigurationCoordinator) : FeatureFlags {
    override fun isEnabled(name: String): Boolean {
        // A flag that is missing or has no value counts as disabled.
        return featureFlagCoordinator.getFeatureFlagValue(name)?.isEnabled() == true
    }
}
