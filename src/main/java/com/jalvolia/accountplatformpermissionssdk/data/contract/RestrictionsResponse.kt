/*
 * Top-level body of the restrictions endpoint: restriction entries plus a response status.
 */
package com.jalvolia.accountplatformpermissionssdk.data.contract

internal data class RestrictionsResponse(
    val restrictions: List<RestrictionResponse>,
    val responseStatus: RestrictionStatusResponse,
)
