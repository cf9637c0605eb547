package com.jalvolia.marketingplatformsdk.core.model

/**
 * Used to specify ids for display groups, event groups and events.
 */
data class EntityFilter(
    val displayGroupIds: List<String>? = null,
    val eventGroupIds: List<String>? = null,
    val eventIds: List<String>? = null
)
