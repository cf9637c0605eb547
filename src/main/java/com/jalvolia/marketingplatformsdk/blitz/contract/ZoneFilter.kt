/*
 * Names a zone to query; every other criterion is optional and defaults to null.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class ZoneFilter(
    val zoneName: String,
    val limit: Int? = null,
    val zoneIdentifierId: String? = null,
    val inliningEntityIds: InlineEntityFilter?=null,
    val promotionId: Int? = null
)
