/*
 * Immutable holder of three optional id lists, each defaulting to null when omitted.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class InlineEntityFilter(
    val displayGroupIds: List<String>? = null,
    val eventGroupIds: List<String>? = null,
    val eventIds: List<String>? = null
)
