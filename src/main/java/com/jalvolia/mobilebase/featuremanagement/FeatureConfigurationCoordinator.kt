/*
 * Sets out the operations for registering experiment and feature-flag managers, resolving flags
 * and experiment variants through them, and keeping named Feature overrides. Those overrides are
 * exposed as a MutableStateFlow and reached through a FeatureConfigurationDataStore.
 */
package com.jalvolia.mobilebase.featuremanagement

import com.jalvolia.featuremanagement.experiments.ExperimentManager
import com.jalvolia.featuremanagement.featureflags.FeatureFlagManager
import com.jalvolia.mobilebase.featuremanagement.data.Feature
import com.jalvolia.mobilebase.featuremanagement.data.FeatureConfigurationDataStore
import kotlinx.coroutines.flow.MutableStateFlow

interface FeatureConfigurationCoordinator {
    fun addExperimentManager(experimentManager: ExperimentManager)
    fun addFeatureFlagManager(featureFlagManager: FeatureFlagManager)
    fun addOverride(name: String, value: Feature)
    fun getDataStore(): FeatureConfigurationDataStore
    fun getExperimentValue(name: String?): String?
    fun <T> getFeature(name: String, classOfT: Class<T>):T?
    fun getFeatureFlagString(name: String): String?
    fun getFeatureFlagValue(name: String): Feature?
    fun getFeatureOverrides():  MutableStateFlow<Map<String, Feature>>
    fun getUserExperimentList(): Map<String, String>
    fun loadOverrides(value: Map<String, String>)
    fun removeExperimentManager(experimentManager: ExperimentManager)
    fun removeFeatureFlagManager(featureFlagManager: FeatureFlagManager)
    fun removeOverride(name: String)
    fun saveOverride(name: String, value: Feature)
}
