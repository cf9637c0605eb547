/*
 * Carries product configuration as string-keyed maps: default and casino overrides, per-product
 * geo codes, currency settings and site experiences.
 */
package com.jalvolia.gaming.productconfig.api.contract

/**
 * Every map defaults to empty, so omitted sections are never null.
 */
data class ProductConfigResponse(
    val defaultOverride: Map<String, String> = emptyMap(),
    val casinoDefaultOverride: Map<String, String> = emptyMap(),
    val geoCode: Map<String, String> = emptyMap(),
    val pokerGeoCode: Map<String, String> = emptyMap(),
    val casinoGeoCode: Map<String, String> = emptyMap(),
    val currencyCodes: Map<String, CurrencyConfig> = emptyMap(),
    val siteExperience: Map<String, ProductConfig> = emptyMap(),
)
