/*
 * Ties one jackpot, player and operator opt request, via OptResponse, to the single BatchOptError
 * explaining its failure.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification

data class BatchOptErrorResult(
    override val jackpotId: String,
    override val playerId: String,
    override val operatorId: String,
    override val isOptIn: Boolean,
    val errors: BatchOptError,
) : OptResponse
