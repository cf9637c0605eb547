package com.jalvolia.xit.gaming.casino.core.model

/**
 * A data model representing the details of a player jackpot pot (V2).
 *
 * @property id The identifier of the player jackpot pot.
 * @property name The name of the player jackpot pot.
 * @property level The level of the player jackpot pot.
 * @property amount The amount of the player jackpot pot.
 * @property potFbPath The data path of the player jackpot pot.
 * @property mustHitByAmount The amount that must be hit by the player jackpot pot.
 * @property mustHitByTime The time by which the player jackpot pot must be hit.
 * @property jackpotTypeV2 The type of the player jackpot.
 */
data class PlayerJackpotPotDetailsModelV2(
    val id: String,
    val name: String,
    val level: String,
    val amount: Double?,
    val potFbPath: String,
    val mustHitByAmount: Double?,
    val mustHitByTime: Long?,
    val jackpotTypeV2: JackpotTypeV2
)
