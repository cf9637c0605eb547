/*
 * Implements OptResponse as a data class; positional construction takes playerId before
 * operatorId.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification

data class OptV4Response(
    override val jackpotId: String,

    override val playerId: String,

    override val operatorId: String,

    override val isOptIn: Boolean
) : OptResponse
