/*
 * Describes a jackpot and derives from its fields whether it is multi-level, player-contributed
 * and valid.
 */
package com.jalvolia.xit.gaming.casino.core.model

data class JalvoLiaJackpot(
    val id: String? = "",
    val title: String? = "",
    val details: String? = "",
    val isAutoOptIn: Boolean,
    val contributionValue: Double,
    val playerContributionPct: Double,
    var userOptStatus: PCJPOptStatus? = PCJPOptStatus.Unknown,
    val jackpotFbPath: String? = null,
    val pots: List<Pot>? = mutableListOf(),
    var isJackpotActive: Boolean? = true,
    val minAppVersion: String? = null,
    val gameGuids: List<String> = emptyList()
) {
    /**
     * A null pots list counts as zero pots, so it is not multi-level.
     */
    fun isMultiLevel() = (pots?.size ?: 0) > 1

    /**
     * Any positive contribution percentage, such as 0.5, qualifies; 0.0 does not.
     */
    fun isPlayerContributedJackpot() = playerContributionPct > 0f

    // An explicitly inactive jackpot is never valid
    fun isValid() =
        isJackpotActive?.not() != true && isPlayerContributedJackpot() && contributionValue > 0.0
}
