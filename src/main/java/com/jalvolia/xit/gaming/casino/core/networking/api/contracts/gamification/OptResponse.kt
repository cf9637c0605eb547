/*
 * Read-only contract for opt responses, so callers need not know the concrete class.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification

interface OptResponse {
    val jackpotId: String
    val operatorId: String
    val playerId: String
    val isOptIn: Boolean
}
