package com.jalvolia.xit.gaming.casino.core.model

/**
 * @property jackpotId identity of a Jackpot.
 * @property playerId identity of a player who receives the jackpot.
 * @property amount value of the jackpot win.
 * @property potId identity of the Jackpot pot.
 */
data class JackpotWinModel(
    val jackpotId: String,
    val playerId: String,
    val amount: Double,
    val potId: String,
) {
    // Instances are equal only by identity.
    override fun equals(other: Any?): Boolean {
        // copy() yields an unequal instance, and equal field values never match in contains or set
        // lookups.
        return this === other
    }

    // Hash covers jackpotId, playerId and amount, summed.
    override fun hashCode(): Int {
        // Agrees with identity equality, since equal instances are one object; potId is left out.
        return jackpotId.hashCode() + playerId.hashCode() + amount.hashCode()
    }

    /**
     * Lists all four fields in data-class style.
     */
    override fun toString(): String {
        return "JackpotWinModel(" +
            "jackpotId=$jackpotId, " +
            "playerId=$playerId, " +
            "amount=$amount, " +
            "potId=$potId" +
            ")"
    }
}
