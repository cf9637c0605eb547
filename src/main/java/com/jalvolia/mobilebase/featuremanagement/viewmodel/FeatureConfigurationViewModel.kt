package com.jalvolia.mobilebase.featuremanagement.viewmodel

import androidx.lifecycle.ViewModel
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.featuremanagement.data.Feature

class FeatureConfigurationViewModel(val featureConfigurationCoordinator: FeatureConfigurationCoordinator) :
    ViewModel() {
    /**
     * Read once when the view model is created, not on every access.
     */
    val featureOverrides = featureConfigurationCoordinator.getFeatureOverrides()

    /**
     * get feature flag value based on feature name.
     *
     * @param name: feature name
     */
    fun getFeatureFlagValue(name: String): Feature? {
        // Passes the name straight through; the coordinator decides what an unknown name returns.
        return featureConfigurationCoordinator.getFeatureFlagValue(name)
    }

    /**
     * This gets the user experiment mappings.
     */
    fun getUserExperimentMappings() = featureConfigurationCoordinator.getUserExperimentList()
}
