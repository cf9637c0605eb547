package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification

// region -- BatchOptIn --

data class BatchOptPayload(
    val operatorId: String,
    val jackpotIds: List<String>,
    val playerId: String,
)
