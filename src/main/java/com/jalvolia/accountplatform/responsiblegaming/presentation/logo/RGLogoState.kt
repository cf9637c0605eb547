/*
 * Holds the logo state, with both strings defaulting to empty.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.logo

data class RGLogoState(
    val s3AssetHost: String = "",
    val logoUrl: String = ""
)
