package com.jalvolia.accountplatformpermissionssdk.domain.model

/**
 * Wraps a list of Restriction items, which may be empty.
 */
data class Restrictions(
    val restrictions: List<Restriction>
)
