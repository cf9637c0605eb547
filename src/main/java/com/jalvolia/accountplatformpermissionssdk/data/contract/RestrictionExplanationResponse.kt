/*
 * Header and details text explaining why a restriction applies.
 */
package com.jalvolia.accountplatformpermissionssdk.data.contract

internal data class RestrictionExplanationResponse(
    val header: String,
    val details: String,
)
