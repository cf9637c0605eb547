/*
 * Carries the nullable event fields the Evo bridge script sends as args.
 */
package com.jalvolia.xit.gaming.casino.model

data class EvoClientEventArgs(
    val event: String?,
    val applicationType: String?,
    val gameType: String?,
    val gameVertical: String?,
    val tableId: String?,
    val virtualTableId: String?
)
