/*
 * Shape Gson fills from the minimum-app JSON, with property names matching JSON keys: base, state
 * and geo-code build maps, plus update URI maps.
 */
package com.jalvolia.gaming.common.minapp.api.contract

data class MinAppResponse(
    val MinAppBuildNumbers: Map<String, Int>,
    val CasinoMinAppBuildNumbers: Map<String, Int>,
    val MinAppByStateBuildNumbers: Map<String, Map<String, Int>>,
    val SBMinAppByGeoCodeBuildNumbers: Map<String, Map<String, Int>>,
    val CasinoMinAppByGeoCodeBuildNumbers: Map<String, Map<String, Int>>,
    val UpdateURIs: Map<String, String>,
    val CasinoUpdateURIs: Map<String, String>,
)
