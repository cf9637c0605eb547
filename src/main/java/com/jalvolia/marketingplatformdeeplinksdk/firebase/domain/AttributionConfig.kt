/*
 * Holds one attribution product string as a value-equality configuration object.
 */
package com.jalvolia.marketingplatformdeeplinksdk.firebase.domain

data class AttributionConfig(
    val attributionProduct: String
)
