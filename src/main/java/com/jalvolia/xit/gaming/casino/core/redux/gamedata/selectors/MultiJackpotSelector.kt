/*
 * Selectors that answer jackpot questions from MultiJackpotState: a game guid is mapped to jackpot
 * ids through gameIdToJackpotIdMap, and each id is resolved in jackpotMap. Several selectors also
 * skip ids found in errorJackpots. Some add one provider jackpot, found through providerJPGroups
 * and then providerJackpotMap. The footer selectors merge the ids of every game into a set, so a
 * jackpot shared by several games is counted once.
 */
package com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors

import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

/**
 * True only while a non-error jackpot of the game is mid-transition; an unknown guid yields an
 * empty list and so false.
 */
fun MultiJackpotState.areAnyAssociatedJackpotsOptingInOrOut(gameGuid: String): Boolean {
    val jackpotIds = gameIdToJackpotIdMap[gameGuid].orEmpty()

    return jackpotIds.any { jackpotId ->
        if (errorJackpots.containsKey(jackpotId)) return@any false
        val status = jackpotMap[jackpotId]?.optStatus
        status == JackpotV2OptStatus.OptingIn || status == JackpotV2OptStatus.OptingOut
    }
}

/**
 * Unlike the neighbouring selectors, this ignores errorJackpots; jackpots that are missing or
 * inactive do not count.
 */
fun MultiJackpotState.gameHasMatchedJackpots(gameGuid: String): Boolean {
    return gameIdToJackpotIdMap[gameGuid]?.any { jackpotId ->
        val jackpot = jackpotMap[jackpotId]
        jackpot?.isActive == true
    } ?: false
}

fun MultiJackpotState.getAllOptedInJackpotsForFooter(): Int {
    // Example: games A [j1, j2] and B [j2] give {j1, j2}, so j2 is counted once.
    val jackpotIds = gameIdToJackpotIdMap.values.flatten().toSet()

    return jackpotIds.count { id->
        if (errorJackpots.containsKey(id)) return@count false

        jackpotMap[id]?.let { jackpot ->
            jackpot.optStatus == JackpotV2OptStatus.OptedIn && jackpot.isActive
        } ?: false
    }
}

/**
 * Keeps the input order and silently drops ids absent from jackpotMap. A pending jackpot stays in
 * the section it is leaving, so OptingOut is listed as OptedIn and OptingIn is listed as
 * Available.
 */
fun MultiJackpotState.getFilteredJackpotsForSectionType(
    jackpotsIds: List<String>,
    sectionType: JackpotV2AvailabilityStatus
): List<String> {
    return jackpotsIds
        .mapNotNull { jackpotMap[it] }
        .filter { jp ->
            when (sectionType) {
                JackpotV2AvailabilityStatus.OptedIn ->
                    jp.optStatus == JackpotV2OptStatus.OptedIn ||
                    jp.optStatus == JackpotV2OptStatus.OptingOut

                JackpotV2AvailabilityStatus.Available ->
                    jp.optStatus == JackpotV2OptStatus.OptedOut ||
                    jp.optStatus == JackpotV2OptStatus.OptingIn

                // Every resolved jackpot passes, whatever its opt status.
                JackpotV2AvailabilityStatus.Unavailable -> true

                // The win section lists wins, not jackpots, so no jackpot id belongs to it.
                JackpotV2AvailabilityStatus.JackpotWin -> false
            }
        }.map { it.id }
}

/**
 * Yields null when no active jackpot exists or none has pots. Ranking uses highestPot, treating a
 * missing amount as 0.0; errorJackpots is not consulted.
 */
fun MultiJackpotState.getJackpotHighestAmount(): JackpotModelV2? {
    return gameIdToJackpotIdMap.values
        .flatten()
        .distinct()
        .mapNotNull { jackpotMap[it] }
        .filter { it.isActive }
        .takeIf { it.isNotEmpty() }
        ?.filter { jp -> !jp.pots.isNullOrEmpty() }
        ?.maxByOrNull { jp -> jp.highestPot?.amount ?: 0.0 }
}

/**
 * The provider jackpot wins only when its amount is strictly greater than the game's best pot.
 * Example: best pot 500.0 and provider 500.0 return jpModel, while provider 600.0 returns
 * providerJp.
 */
fun MultiJackpotState.getJackpotWithMaxPot(gameGuid: String): JackpotModelV2? {
    val jpModel = gameIdToJackpotIdMap[gameGuid]
        .orEmpty()
        .filterNot { errorJackpots.containsKey(it) }
        .mapNotNull { jackpotMap[it] }
        .takeIf { it.isNotEmpty() }
        ?.filter { jp -> !jp.pots.isNullOrEmpty() }
        ?.maxByOrNull { jp -> jp.pots?.maxOfOrNull { pot -> pot.amount ?: 0.0 } ?: 0.0 }

    // Stays at 0.0 when the game has no usable jackpot, so any positive provider amount wins.
    val maxPot = jpModel?.pots?.maxOfOrNull { it.amount ?: 0.0 } ?: 0.0

    // The provider jackpot is only looked up when the game belongs to a provider group
    val providerJp = providerJPGroups[gameGuid]
        .orEmpty()
        .takeIf { it.isNotEmpty() }
        ?.let { providerJackpotMap[it] }

    val providerAmount = providerJp?.amount ?: 0.0

    return if (providerAmount > maxPot) {
        providerJp
    } else {
        jpModel
    }
}

/**
 * With forReminderDialog, isPlayerContributedJackpot replaces isActive as the qualifier. Example:
 * two qualifying opted-in jackpots plus a resolvable provider jackpot give 3.
 */
fun MultiJackpotState.getNumberOptedInJackpotsForGame(gameGuid: String, forReminderDialog: Boolean = false): Int {
    val optedInCount = gameIdToJackpotIdMap[gameGuid]
        .orEmpty()
        .count { id ->
            if(errorJackpots.containsKey(id)) return@count false

            jackpotMap[id]?.let { jp ->
                val isPlayerContributed = if(forReminderDialog) jp.isPlayerContributedJackpot else jp.isActive
                jp.optStatus == JackpotV2OptStatus.OptedIn && isPlayerContributed
            }?:false
        }

    val hasProvider = providerJPGroups[gameGuid].orEmpty().let { id->
        providerJackpotMap[id] != null
    }

    // The provider jackpot adds one without any check of its opt status or activity.
    return if (hasProvider) optedInCount + 1 else optedInCount
}

/**
 * Each deduplicated id adds its contributionValue only when the jackpot is opted in and active;
 * error ids and unresolved ids add 0.0.
 */
fun MultiJackpotState.getTotalContributionAmountForFooter(): Double {
    val jackpotIds = gameIdToJackpotIdMap.values.flatten().toSet()

    return jackpotIds
        .sumOf { id ->
            if(errorJackpots.containsKey(id)) return@sumOf 0.0

            jackpotMap[id]?.let { jp ->
                if(jp.contributionValue != null && jp.optStatus == JackpotV2OptStatus.OptedIn && jp.isActive)
                    jp.contributionValue ?: 0.0
                else 0.0
            }?: 0.0
        }
}

fun MultiJackpotState.getTotalContributionAmountForGame(gameGuid: String): Double {
    val jackpotIds = gameIdToJackpotIdMap[gameGuid]
        .orEmpty()
    val optedInAmt =
        jackpotIds
            .sumOf { id ->
                if(errorJackpots.containsKey(id))return@sumOf 0.0

                jackpotMap[id]?.let { jp ->
                    if (jp.contributionValue != null && jp.optStatus == JackpotV2OptStatus.OptedIn && jp.isActive && jp.isPlayerContributedJackpot)
                        jp.contributionValue ?: 0.0
                    else 0.0
                } ?: 0.0
            }

    val providerJpGroup = providerJPGroups[gameGuid]
        .orEmpty()

    val providerJpModal = providerJackpotMap[providerJpGroup]

    // The provider contribution is added only when the provider jackpot is active, with no
    // opt-status check. Example: 1.5 + 0.5 gives 2.0.
    return if(providerJpModal?.isActive == true){
        return optedInAmt + (providerJpModal.contributionValue?: 0.0)
    } else {
        optedInAmt
    }
}
