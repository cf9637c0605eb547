package com.jalvolia.financialplatformsdk.domain.models

/**
 * A site experience by name, and whether it is authoritative.
 */
data class DKSiteExperience(
    val name: String,
    val authoritative: Boolean = false,
)
