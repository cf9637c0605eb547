/*
 * Builds a MultiJackpotState of generated jackpots for view previews, with the counts and flags
 * choosing which jackpot kinds and wins appear. Most ids are random UUIDs, but the error, removed
 * and provider jackpots use fixed ids. Every pot amount is random, so each call gives different
 * numbers. All jackpots in jackpotData end up linked to game "123".
 */
package com.jalvolia.xit.gaming.casino.util

import com.jalvolia.xit.gaming.casino.core.model.JackpotType
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotPotDetailsModelV2
import com.jalvolia.xit.gaming.casino.core.model.createJackpotWonTestObj
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotPotDetailsModelV2
import com.jalvolia.xit.gaming.casino.core.model.createProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import java.util.UUID

fun getMultiJackpotPreviewState(
    pcjpOptedInCount: Int = 1,
    pcjpOptedOutCount: Int = 1,
    marketingJackpotCount: Int = 1,
    unavailableJackpotCount: Int = 0,
    hasOtherUserWonAJackpot: Boolean = true,
    hasProviderJackpot: Boolean = true,
    hasErrorJackpot: Boolean = true,
    hasRemovedJackpot: Boolean = true,
    hasCurrentUserWonJackpot: Boolean = false,
): MultiJackpotState {
    // mutableMapOf keeps insertion order, which decides which jackpot first() picks below.
    val jackpotData = mutableMapOf<String, PlayerJackpotModelV2>().apply {
        for (i in 0 until pcjpOptedInCount) {
            val key = UUID.randomUUID().toString()
            put(
                key,
                createPlayerJackpotModelV2(
                    id = key,
                    jackpotType = JackpotType.PlayerContributionJackpot,
                    pots = getRandomPot()
                )
            )
        }

        // Same as the loop above except that the opt status is set to OptedOut.
        for (i in 0 until pcjpOptedOutCount) {
            val key = UUID.randomUUID().toString()
            put(
                key,
                createPlayerJackpotModelV2(
                    id = key,
                    jackpotType = JackpotType.PlayerContributionJackpot,
                    optStatus = JackpotV2OptStatus.OptedOut,
                    pots = getRandomPot()
                )
            )
        }

        // Marketing jackpots keep the factory's default jackpot type and opt status.
        for (i in 0 until marketingJackpotCount) {
            val key = UUID.randomUUID().toString()
            put(
                key,
                createPlayerJackpotModelV2(
                    id = key,
                    pots = getRandomPot()
                )
            )
        }
    }
    // keys is a live view of the mutable map, so the error and removed jackpots added later are
    // also linked to game "123". Unavailable jackpots live in a separate map and are not.
    val previousSelectedJackpots = mapOf("123" to jackpotData.keys)
    // first() takes the earliest inserted jackpot, an opted-in one when pcjpOptedInCount ≥ 1, and
    // throws if all three counts are 0.
    val jackpotsWon = if (hasOtherUserWonAJackpot) {
        listOf(
            createJackpotWonTestObj(
                jackpotId = jackpotData.keys.first(),
                amount = 10000.0,
                linkedGameIds = setOf("123")
            )
        )
    } else {
        emptyList()
    }

    // first() throws NoSuchElementException if no jackpot is both active and OptedIn.
    val currentUserWon = if (hasCurrentUserWonJackpot) {
        val currentOptedInJackpots =
            jackpotData.filterValues { it.isActive && it.optStatus == JackpotV2OptStatus.OptedIn }
        listOf(
            createJackpotWonTestObj(
                jackpotId = currentOptedInJackpots.keys.first(),
                amount = 10000.0,
                linkedGameIds = setOf("123")
            )
        )
    } else {
        emptyList()
    }

    // Links game "123" to the same "providerJpId" that keys providerJackpotData below.
    val providerJackpots = if (hasProviderJackpot) {
        val providerJackpotIds = setOf("providerJpId")
        mapOf("123" to providerJackpotIds)
    } else {
        emptyMap()
    }

    // The key is the whole set of provider ids, not one id.
    val providerJackpotData =
        if (hasProviderJackpot) {
            val testProviderIds = setOf("providerJpId")
            mapOf(
                testProviderIds to createProviderJackpotModelV2(id = "providerJpId")
            )
        } else {
            emptyMap()
        }

    // errorJackpots in the result always names "errorJpId", even when this flag is false.
    if (hasErrorJackpot) {
        // using this for the error state
        jackpotData["errorJpId"] = createPlayerJackpotModelV2(id = "errorJpId", pots = getRandomPot())
    }

    if (hasRemovedJackpot) {
        // A multiplier of 3 keeps this pot amount in [0, 3) instead of the default [0, 10).
        jackpotData["removedJpId"] = createPlayerJackpotModelV2(
            id = "removedJpId",
            pots = getRandomPot(3),
        )
    }

    // Built apart so these jackpots are merged into jackpotMap without joining the key set linked
    // to game "123".
    val arrOfUnavailableJackpots = mutableMapOf<String, PlayerJackpotModelV2>().apply {
        for (i in 0 until unavailableJackpotCount) {
            val key = UUID.randomUUID().toString()
            put(
                key,
                createPlayerJackpotModelV2(
                    id = key,
                    jackpotType = JackpotType.PlayerContributionJackpot,
                    pots = getRandomPot()
                )
            )
        }
    }

    // The + makes a new map. On a key clash the right side wins, which only a UUID collision could
    // cause.
    return MultiJackpotState(
        gameIdToJackpotIdMap = previousSelectedJackpots,
        jackpotWins = jackpotsWon,
        jackpotMap = jackpotData + arrOfUnavailableJackpots,
        providerJPGroups = providerJackpots,
        providerJackpotMap = providerJackpotData,
        currentUserJackpotWins = currentUserWon,
        errorJackpots = mapOf("errorJpId" to "WagerAmountUnderThreshold")
    )
}

/**
 * Math.random() is in [0, 1), so a draw of 0.42 with the default multiplier gives 4.2.
 */
private fun getRandomPot(baseMultiplier: Int = 10): List<PlayerJackpotPotDetailsModelV2> {
    return listOf(
        createPlayerJackpotPotDetailsModelV2(
            amount = Math.random() * baseMultiplier
        )
    )
}
