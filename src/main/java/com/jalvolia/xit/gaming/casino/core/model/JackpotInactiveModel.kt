package com.jalvolia.xit.gaming.casino.core.model

data class JackpotInactiveModel(
    val jackpotId: String,
    val gameGuid: String? = null
) {
    // Instances are equal only when they are the same object.
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    /**
     * This matches identity equality. Separate instances that share a jackpotId still count as
     * different keys.
     */
    override fun hashCode(): Int {
        return jackpotId.hashCode()
    }
}
