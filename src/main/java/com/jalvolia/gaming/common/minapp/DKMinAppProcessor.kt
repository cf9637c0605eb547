/*
 * Resolves which minimum-build map and download URI apply by layering state and geo-code overrides
 * over a base map that the subclass supplies.
 */
package com.jalvolia.gaming.common.minapp

import android.net.Uri
import com.jalvolia.app.SiteExperience
import com.jalvolia.gaming.common.minapp.api.contract.MinAppResponse

abstract class DKMinAppProcessor(val response: MinAppResponse) {

    /**
     * Each override replaces the whole map, geo after state, so the geo code wins. With base
     * {"Android":100}, state {"Android":110} and geo {"AndroidPlayStore":115}, the result lacks
     * "Android", which the manager treats as 0.
     */
    fun getMapping(geoCode: String?, siteExperience: SiteExperience): Map<String, Int> = appBuildMappings()
        .applyStateMapping(siteExperience = siteExperience)
        .applyGeoCodeMapping(geoCode = geoCode)

    /**
     * Throws NullPointerException for an unknown key; DKMinAppManager catches it.
     */
    fun getDownloadURI(buildKey: String): Uri = Uri.parse(
        downloadURIs()[buildKey] ?: throw NullPointerException("Download URL is null for $buildKey")
    )

    abstract fun downloadURIs(): Map<String, String>
    abstract fun appBuildMappings(): Map<String, Int>

    private fun Map<String, Int>.applyStateMapping(siteExperience: SiteExperience): Map<String, Int> = response.MinAppByStateBuildNumbers[siteExperience.name] ?: this

    private fun Map<String, Int>.applyGeoCodeMapping(geoCode: String?): Map<String, Int> {
        if (geoCode == null) return this
        val mappingList = geoCodeBuildMappings()
        return mappingList[geoCode] ?: this
    }

    abstract fun geoCodeBuildMappings(): Map<String, Map<String, Int>>
}
