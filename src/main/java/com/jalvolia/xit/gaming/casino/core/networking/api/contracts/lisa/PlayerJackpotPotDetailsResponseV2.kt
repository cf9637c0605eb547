/*
 * Nullable pot fields with no SerializedName annotations; amounts are Double here rather than
 * BigDecimal.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

data class PlayerJackpotPotDetailsResponseV2(
    val id: String?,
    val name: String?,
    val level: String?,
    val amount: Double?,
    val potFbPath: String?,
    val mustHitByAmount: Double?,
    val mustHitByTime: Long?,
)
