/*
 * Decides whether a feature is on by combining its override mode with a numeric flag parsed from a
 * string, falling back to matching the experiment variant against a requested group. Each
 * experiment check also launches the optional touch callback without waiting for it.
 */
package com.jalvolia.mobilebase.featuremanagement.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Feature(
    val featureName: String,
    val featureOverride: FeatureOverride,
    val featureFlagValue: String,
    val experimentVariant: String = "",
    @Contextual
    internal val experimentTouch: (() -> Boolean)? = null
) {
    fun isEnabled(experimentGroup: String = "Enabled"): Boolean {
        // Empty or non-numeric flag values parse to 0 and count as off.
        val featureFlagIntValue = featureFlagValue.toIntOrNull() ?: 0 // defaults to 0 or off
        return when (featureOverride) {
            FeatureOverride.OVERRIDE_OFF -> {
                // use feature flag
                when (featureFlagIntValue) {
                    1 -> true
                    // Flag 2 defers to the experiment, e.g. variant "Enabled" with the default
                    // group gives true.
                    2 -> isExperimentEnabled(experimentGroup)
                    else -> false
                }
            }
            FeatureOverride.OVERRIDE_ON_FEATURE_FLAG_OFF -> false
            FeatureOverride.OVERRIDE_ON_FEATURE_FLAG_ON -> true
            FeatureOverride.OVERRIDE_ON_EXPERIMENTS -> isExperimentEnabled(experimentGroup)
        }
    }

    val featureFlagString: String get() =
        when (featureFlagValue.toIntOrNull()) {
            // Non-numeric values show as blank, while values outside 0–2 show as "Disabled".
            null -> ""
            0 -> "Disabled"
            1 -> "Enabled"
            2 -> "Experiment"
            else -> "Disabled"
        }

    private fun isExperimentEnabled(experimentGroup: String): Boolean {
        // Call experimentTouch if it is set on this feature.
        CoroutineScope(Dispatchers.Default).launch {
            experimentTouch?.let { it() }
        }
        // Exact, case-sensitive match, so an empty variant never equals the default group.
        return experimentVariant == experimentGroup
    }
}
