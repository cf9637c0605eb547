/*
 * Wraps an optional league page setting that defaults to null when omitted.
 */
package com.jalvolia.gaming.productconfig.api.contract

data class ProgressiveParlayConfig(
    val leaguePage: LeaguePage? = null,
)
