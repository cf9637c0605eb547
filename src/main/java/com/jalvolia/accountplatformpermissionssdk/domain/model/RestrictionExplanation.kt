/*
 * Explains a restriction with a non-null header and details text.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.model

data class RestrictionExplanation(
    val header: String,
    val details: String
)
