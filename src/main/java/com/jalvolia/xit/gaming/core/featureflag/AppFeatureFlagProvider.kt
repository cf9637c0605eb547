/*
 * Answers feature-flag queries by looking up each flag in the feature configuration coordinator,
 * using the enum constant's name as the key.
 */
package com.jalvolia.xit.gaming.core.featureflag

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator

class AppFeatureFlagProvider(
    private val featureConfigurationCoordinator: FeatureConfigurationCoordinator
) : FeatureFlagProvider {

    override fun getString(featureFlag: FeatureFlagProvider.FeatureFlag): String {
        // A flag with no string value becomes an empty string, never null.
        return featureConfigurationCoordinator.getFeatureFlagString(featureFlag.name).orEmpty()
    }

    override fun isEnabled(featureFlag: FeatureFlagProvider.FeatureFlag): Boolean {
        // A flag the coordinator returns nothing for counts as disabled.
        return featureConfigurationCoordinator.getFeatureFlagValue(featureFlag.name)?.isEnabled()
            ?: false
    }
}
