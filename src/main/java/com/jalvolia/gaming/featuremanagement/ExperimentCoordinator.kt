/*
 * Defines the contract for loading and saving experiment mappings by key.
 */
package com.jalvolia.gaming.featuremanagement

interface ExperimentCoordinator {

    fun loadExperimentMappings(key: String): Map<Int, String>?

    fun saveExperimentMappings(key: String, value: Map<Int, String>)
}
