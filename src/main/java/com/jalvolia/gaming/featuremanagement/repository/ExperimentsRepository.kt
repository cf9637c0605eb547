/*
 * Suspending contract: fetch experiment mappings (nullable) and touch a name, returning a success
 * flag.
 */
package com.jalvolia.gaming.featuremanagement.repository

import com.jalvolia.gaming.featuremanagement.api.contract.ExperimentMappingsResponse

interface ExperimentsRepository {
    suspend fun getMappings(): ExperimentMappingsResponse?
    suspend fun touch(name: String): Boolean
}
