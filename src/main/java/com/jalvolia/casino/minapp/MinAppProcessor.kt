/*
 * Points the shared min-app processor at the casino fields of the response: update download URIs,
 * minimum build numbers per app, and minimum builds keyed by geo code.
 */
package com.jalvolia.casino.minapp

import com.jalvolia.gaming.common.minapp.DKMinAppProcessor
import com.jalvolia.gaming.common.minapp.api.contract.MinAppResponse

class MinAppProcessor(response: MinAppResponse) : DKMinAppProcessor(response) {
    override fun downloadURIs(): Map<String, String> = response.CasinoUpdateURIs

    override fun appBuildMappings(): Map<String, Int> = response.CasinoMinAppBuildNumbers

    override fun geoCodeBuildMappings(): Map<String, Map<String, Int>> = response.CasinoMinAppByGeoCodeBuildNumbers
}
