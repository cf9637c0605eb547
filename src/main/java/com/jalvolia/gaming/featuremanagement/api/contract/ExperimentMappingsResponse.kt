/*
 * Holds the two integer-to-string maps returned by the mappings endpoint.
 */
package com.jalvolia.gaming.featuremanagement.api.contract

data class ExperimentMappingsResponse(
    val experimentMap: Map<Int, String>,
    val experimentGroupMap: Map<Int, String>,
)
