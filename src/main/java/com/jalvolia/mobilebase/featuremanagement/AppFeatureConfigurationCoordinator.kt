/*
 * Resolves feature flags and experiment variants by asking registered managers, with a layer of
 * named Feature overrides checked first. The overrides live in one MutableStateFlow of immutable
 * maps, seeded from the data store at construction. Each change copies the map, publishes the copy
 * and, in most paths, writes the entry back through the data store. Manager lookups ask each
 * manager in set order and keep the first non-null answer, so the earliest-registered manager
 * wins.
 */
package com.jalvolia.mobilebase.featuremanagement

import com.jalvolia.featuremanagement.experiments.ExperimentManager
import com.jalvolia.featuremanagement.featureflags.FeatureFlagManager
import com.jalvolia.mobilebase.featuremanagement.data.Feature
import com.jalvolia.mobilebase.featuremanagement.data.FeatureConfigurationDataStore
import com.jalvolia.mobilebase.featuremanagement.data.FeatureOverride
import kotlinx.coroutines.flow.MutableStateFlow

class AppFeatureConfigurationCoordinator(
    private val featureConfigurationDataStore: FeatureConfigurationDataStore
) : FeatureConfigurationCoordinator {

    /**
     * These are insertion-ordered sets whose add and remove are synchronized on this instance; the
     * experiment lookups copy the set under the same lock before iterating.
     */
    private val experimentManagers = mutableSetOf<ExperimentManager>()
    private val featureFlagManagers = mutableSetOf<FeatureFlagManager>()

    /**
     * Always replaced with a new immutable map and never mutated in place, so collectors receive a
     * new value.
     */
    private val overrides =
        MutableStateFlow(featureConfigurationDataStore.loadOverrides().toMap())

    @Synchronized
    override fun addExperimentManager(experimentManager: ExperimentManager) {
        experimentManagers.add(experimentManager)
    }

    @Synchronized
    override fun addFeatureFlagManager(featureFlagManager: FeatureFlagManager) {
        featureFlagManagers.add(featureFlagManager)
    }

    override fun addOverride(name: String, value: Feature) {
        // An existing override for the name is left untouched; saveOverride replaces one.
        if (overrides.value[name] == null) {
            val mutableMap = overrides.value.toMutableMap()
            // For OVERRIDE_ON_EXPERIMENTS the variant is filled in from the experiment managers,
            // or set to an empty string when none answers; other modes are stored as given.
            value.takeIf { it.featureOverride == FeatureOverride.OVERRIDE_ON_EXPERIMENTS }?.run {
                mutableMap[name] =
                    copy(experimentVariant = getExperimentValue(featureName) ?: "")
            } ?: run {
                mutableMap[name] = value
            }
            overrides.value = mutableMap.toMap()
            featureConfigurationDataStore.updateOverride(
                name,
                mutableMap[name]!!
            )
        }
    }

    override fun getDataStore(): FeatureConfigurationDataStore = featureConfigurationDataStore

    /**
     * A null name gives null; otherwise managers answering null, then "B", then "C" give "B".
     */
    override fun getExperimentValue(name: String?) = name?.let {
        var experimentValue: String? = null
        synchronized(this) { experimentManagers.toList() }.forEach {
            if (experimentValue == null) {
                experimentValue = it.getValue(name)
            }
        }
        experimentValue
    }

    override fun <T> getFeature(name: String, classOfT: Class<T>) = run {
        var featureValue: T? = null
        featureFlagManagers.toList().forEach {
            if (featureValue == null) {
                featureValue = it.getValue(name, classOfT)
            }
        }
        featureValue
    }
    override fun getFeatureFlagString(name: String) = run {
        var featureString: String? = null
        featureFlagManagers.toList().forEach {
            // Keeps asking while the answer is null or empty, so answers "" then "on" give "on";
            // an empty final answer becomes null.
            if (featureString.isNullOrEmpty()) {
                featureString = it.getString(name)
            }
        }
        featureString?.takeIf { it.isNotEmpty() }
    }
    override fun getFeatureFlagValue(name: String) = run {
        // Overrides that are not switched off take precedence over the flag managers.
        overrides.value[name]?.run {
            // An OVERRIDE_OFF entry yields null here, which sends the lookup on to the flag
            // managers below as if no override existed.
            if (featureOverride == FeatureOverride.OVERRIDE_OFF) {
                null
            } else {
                // The variant is refreshed on every read; when the refreshed copy differs from the
                // stored one by data class equality, it is persisted through saveOverride.
                val updatedFeature = copy(experimentVariant = getExperimentValue(featureName) ?: "")
                (updatedFeature != this).takeIf { it }?.run {
                    saveOverride(updatedFeature.featureName, updatedFeature)
                }

                updatedFeature
            }
        } ?: run {
            var featureValue: Feature? = null
            featureFlagManagers.toList().forEach {
                if (featureValue == null) {
                    featureValue = it.getValue(name, Feature::class.java)
                }
            }

            // A missing feature compares false here. Experiment-marked features get the current
            // variant and a touch callback; that callback calls first(), so an experiment manager
            // must be registered when it runs.
            if (featureValue?.featureFlagString.equals(EXPERIMENT)) {
                val touchExperiment = {
                    experimentManagers.first().touch(featureValue!!.featureName)
                }
                featureValue?.copy(
                    experimentVariant = getExperimentValue(featureValue!!.featureName) ?: "",
                    experimentTouch = touchExperiment
                )
            } else {
                featureValue
            }
        }
    }

    /**
     * Returns the live flow itself, so callers can both collect it and assign it.
     */
    override fun getFeatureOverrides() = overrides

    override fun getUserExperimentList(): Map<String, String> {
        val mutableMap = mutableMapOf<String, String>()
        // Mappings are merged in registration order, so a key reported by two managers keeps the
        // later manager's value.
        synchronized(this) { experimentManagers.toList() }.forEach {
            it.getUserMappings().run {
                mutableMap.putAll(this)
            }
        }

        return mutableMap.toMap()
    }

    override fun loadOverrides(value: Map<String, String>) {
        value.forEach {
            // New names are added as OVERRIDE_OFF and persisted; names already present only get
            // featureFlagValue replaced in memory, with no data store write.
            if (!overrides.value.contains(it.key)) {
                var newFeature = Feature(it.key, FeatureOverride.OVERRIDE_OFF, it.value)
                if (newFeature.featureFlagString == EXPERIMENT) {
                    newFeature = newFeature.copy(
                        experimentVariant = getExperimentValue(newFeature.featureName) ?: ""
                    )
                }
                val mutableMap = overrides.value.toMutableMap()
                mutableMap[it.key] = newFeature
                overrides.value = mutableMap.toMap()

                featureConfigurationDataStore.updateOverride(
                    it.key,
                    mutableMap[it.key]!!
                )
            } else {
                overrides.value[it.key]?.let {  feature ->
                    val mutableMap = overrides.value.toMutableMap()
                    mutableMap[it.key] = feature.copy(featureFlagValue = it.value)
                    overrides.value = mutableMap.toMap()
                }
            }
        }
    }

    @Synchronized
    override fun removeExperimentManager(experimentManager: ExperimentManager) {
        experimentManagers.remove(experimentManager)
    }

    @Synchronized
    override fun removeFeatureFlagManager(featureFlagManager: FeatureFlagManager) {
        featureFlagManagers.remove(featureFlagManager)
        // While still holding the lock, the overrides for every key in this manager's map are
        // dropped from memory and from the store.
        featureFlagManager.map.forEach {
            if (overrides.value.contains(it.key)) {
                removeOverride(it.key)
            }
        }
    }

    /**
     * Publishes a new map and calls the store even when the name was absent.
     */
    override fun removeOverride(name: String) {
        val mutableMap = overrides.value.toMutableMap()
        mutableMap.remove(name)
        overrides.value = mutableMap.toMap()

        featureConfigurationDataStore.removeOverride(name)
    }

    /**
     * Unlike addOverride, this replaces any existing entry and refreshes the variant for
     * OVERRIDE_ON_EXPERIMENTS.
     */
    override fun saveOverride(name: String, value: Feature) {
        val mutableMap = overrides.value.toMutableMap()
        mutableMap[name] =
            value.takeIf { it.featureOverride == FeatureOverride.OVERRIDE_ON_EXPERIMENTS }?.run {
                copy(experimentVariant = getExperimentValue(featureName) ?: "")
            } ?: run {
                value
            }

        overrides.value = mutableMap.toMap()
        featureConfigurationDataStore.updateOverride(name, mutableMap[name]!!)
    }

    companion object {
        /**
         * The string compared with featureFlagString to mark experiment-backed features.
         */
        private const val EXPERIMENT = "Experiment"
    }
}
