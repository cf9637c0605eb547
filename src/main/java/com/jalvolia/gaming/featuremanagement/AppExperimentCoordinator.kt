/*
 * Implements the experiment coordinator by handing each read and write of a keyed mapping to the
 * experiments data store. Loads block until stored data is read, while saves only start an
 * asynchronous write.
 */
package com.jalvolia.gaming.featuremanagement

import com.jalvolia.gaming.featuremanagement.data.ExperimentsDataStore

class AppExperimentCoordinator(
    private val experimentsDataStore: ExperimentsDataStore,
) : ExperimentCoordinator {

    override fun loadExperimentMappings(key: String): Map<Int, String>? {
        val experimentMappings = experimentsDataStore.loadExperimentMappings()
        // The cast is unchecked, and a key with no stored entry yields null.
        return experimentMappings[key] as Map<Int, String>?
    }

    override fun saveExperimentMappings(key: String, value: Map<Int, String>) =
        experimentsDataStore.updateExperimentMappings(key, value)
}
