/*
 * Names an action and a trigger, with nullable numerator, denominator and currency values.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.rolloverbonus

data class PPWRolloverBonusProgressRecord(
    val actionName: String,
    val triggerName: String,
    val numerator: Double?,
    val denominator: Double?,
    val currency: String?
)
