/*
 * Implements the game data reducer, which maps each GameDataActions type to a handler that returns
 * the next GameDataState; any other action returns the state unchanged. Many handlers start from
 * state.copy() and then write into that copy's maps, or change the game, jackpot and pot objects
 * held in them. Others pass new values or collections straight into copy. The game cache (keyed by
 * guid) and the jackpot cache (keyed by id) are filled by AddGamesToCache and AddJackpotsToCache.
 * Amount, status, opt, pot, credit, provider jackpot and unmatch updates only touch entries
 * already in those caches, so they change nothing when dispatched before them.
 */
package com.jalvolia.xit.gaming.casino.core.redux.gamedata.reducers

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Games whose providerGameId is in this set are never added to the game cache by addGamesToCache.
 */
val sliderGameProviderIds = setOf("american-blackjack-slider", "american-blackjack-slider-surrender")

/**
 * Reducer to handle all game data centric dispatches for the store
 */
val gameDataReducer: (GameDataState, Action) -> GameDataState = { state, action ->
    when (action) {
        is GameDataActions.AddGamesToCache -> addGamesToCache(state, action)
        is GameDataActions.AddJackpotsToCache -> addJackpotsToCache(state, action)
        is GameDataActions.SetOnlyGamesWithProviderGame -> state.copy(onlyGamesWithProviderGame = action.enabled.toString())
        is GameDataActions.SetDynamicGamesEnabled -> {
            state.copy(dynamicGamesEnabled = action.enabled)
        }
        is GameDataActions.AddDynamicCategoryData -> addDynamicCategoryData(state, action)
        is GameDataActions.SetHasFirebaseAlreadyBeenInitialized -> state.copy(
            hasFirebaseAlreadyBeenInitialized = action.hasFirebaseAlreadyBeenInitialized,
        )
        is GameDataActions.SetIsFirebaseBeingInitialized -> state.copy(isFirebaseBeingInitialized = action.isFirebaseBeingInitialized)
        is GameDataActions.AddToJackpotsThatHaveObservers -> addToJackpotsThatHaveObservers(state, action)
        is GameDataActions.ClearCasinoLobbyData -> clearCasinoLobbyData(state)
        is GameDataActions.UnmatchJackpotGame -> unmatchJackpotGame(state, action)
        is GameDataActions.UpdateJackpotAmount -> updateJackpotAmount(state, action)
        is GameDataActions.UpdateJackpotStatus -> updateJackpotStatus(state, action)
        is GameDataActions.UpdateJackpotOptStatus -> updateJackpotOptStatus(state, action)
        is GameDataActions.RemoveJackpotPot -> removeJackpotPot(state, action)
        is GameDataActions.HandleProviderJackpotUpdatedEvent -> handleProviderJackpotUpdatedEvent(state, action)
        is GameDataActions.UpdateCurrentDisplayedJpPotIndex -> updateCurrentDisplayedJpPotIndex(state)
        is GameDataActions.ReestablishJackpotObservers -> clearFirebaseObserverFields(state)
        is GameDataActions.SetupFirebaseEvents -> setFirebaseTokens(state, action.fbJwt, action.lobbyMatchedGamesFbPath)
        is GameDataActions.UpdateGamesWithGCC -> updateGamesWithGCC(state, action)
        is GameDataActions.UpdateGameWithCC -> updateGameWithCC(state, action)
        is GameDataActions.SaveFeaturedJackpots -> applyFeaturedJackpotSelectionCriteria(state, action)
        is GameDataActions.SaveFeaturedJackpotCategories -> saveFeaturedJackpotCategories(state, action)
        is GameDataActions.AddJackpotsForDynamicCategory -> addJackpotsForDynamicCategory(state, action)
        is GameDataActions.SetJackpotSnackBarJackpotCategories -> setFeaturedJPSnackbarCategoryIds(state, action)
        is GameDataActions.SetFeaturedJackpotPagePaths -> state.copy(featuredJackpotPagePaths = action.pagePaths)
        is GameDataActions.UpdateFeaturedJackpotWidget -> updateFeaturedJackpotWidget(state, action)
        is GameDataActions.FeaturedJPNoLongerAvailable -> state.copy(isFeaturedJPNoLongerAvailable = action.isFeaturedJPNoLongerAvailable)
        is GameDataActions.SetSuggestedGamesIDs -> state.copy(
            suggestedGamesAlgoCategory = action.algoCategoryId,
            suggestedGamesDynamicCategoryId = action.dynamicCategoryId,
        )
        is GameDataActions.SetSuggestedGamesGuids -> state.copy(
            suggestedGamesList = action.suggestedGames,
        )

        is GameDataActions.SetNowGamesGuids -> state.copy(
            nowGameGuids = action.nowGameGuids,
        )

        is GameDataActions.UpdateRecentlyPlayedGamesFilter -> state.copy(
            recentlyPlayedGames = action.games,
        )
        is GameDataActions.SetLiveDealerGamesToUpdate -> {
            // toSet removes repeated guids before filtering, and the result keeps only guids of
            // cached live dealer games. For example, [a, a, b] with b not cached gives {a}.
            val liveGamesGuidToUpdate = action.games.toSet().mapNotNull { gameGuidToHandUpdate ->
                // Filter out hands/wagers for games that are no longer in the lobby
                val gameToUpdate = state.gameGuidToGameMap[gameGuidToHandUpdate]
                // The comparison with true is needed because the lookup is nullable; an uncached
                // guid gives null, which counts as false and is dropped.
                if (gameToUpdate?.isLiveDealerGame() == true) {
                    gameGuidToHandUpdate
                } else {
                    null
                }
            }.toSet()

            // The previous set is replaced, not merged, so guids from an earlier dispatch that are
            // missing here are no longer flagged.
            state.copy(liveDealerGamesToUpdate = liveGamesGuidToUpdate)
        }
        else -> state
    }
}

/**
 *   Add the jackpot id to the jp observers map
 */
internal fun addToJackpotsThatHaveObservers(state: GameDataState, action: GameDataActions.AddToJackpotsThatHaveObservers): GameDataState {
    // The jackpot id is written into the map reachable from the copied state in place, with no new
    // map built. The value stored is always true.
    val copiedState = state.copy()
    copiedState.jackpotsThatHaveObservers[action.jackpotId] = true
    return copiedState
}

/**
 * This handles ReestablishJackpotObservers. It resets the initialization flag and swaps in an
 * empty observer map, so every jackpot counts as unobserved again.
 */
internal fun clearFirebaseObserverFields(state: GameDataState): GameDataState {
    return state.copy(
        hasFirebaseAlreadyBeenInitialized = false,
        jackpotsThatHaveObservers = ConcurrentHashMap(),
    )
}

/**
 *   Outline:
 *
 *   Add all games to cache gameGuidToGameMap
 */
fun addGamesToCache(state: GameDataState, action: GameDataActions.AddGamesToCache): GameDataState {
    val copiedState = state.copy()
    // The skip check reads nowGameGuids from the incoming state, so games listed there are left
    // out even if they were cached earlier.
    action.games.forEach { game ->
        val shouldAddGameToStore = !(sliderGameProviderIds.contains(game.providerGameId) || state.nowGameGuids.contains(game.guid))

        if (shouldAddGameToStore) {
            // When the guid is already cached, the incoming game replaces it, but a non-null
            // cached jackpot id wins over the incoming one. Cached J1 with incoming null gives J1,
            // and cached J1 with incoming J2 also gives J1.
            val currentGame = copiedState.gameGuidToGameMap[game.guid]
            if (currentGame != null) {
                copiedState.gameGuidToGameMap[game.guid] = game.copy(
                    // if a game had an assigned jackpot, and the one we're replacing it with doesnt, keep the old jackpot id so we don't lose it
                    jalvoLiaJackpotID = currentGame.jalvoLiaJackpotID ?: game.jalvoLiaJackpotID,
                )
            } else {
                copiedState.gameGuidToGameMap[game.guid] = game
            }
        }
    }

    return copiedState
}

/**
 *   Outline:
 *
 *   Add all jackpots to cache jpIdToJalvoLiaJackpotMap
 */
fun addJackpotsToCache(
    state: GameDataState,
    action: GameDataActions.AddJackpotsToCache,
): GameDataState {
    val copiedState = state.copy()

    // Jackpots with a null id are dropped. A repeated id overwrites the earlier entry, so the last
    // one in the batch is kept.
    action.jackpots.forEach {
        val id = it.id
        if (id != null) {
            copiedState.jpIdToJalvoLiaJackpotMap[id] = it
        }
    }

    return copiedState
}

/**
 *   Outline:
 *
 *   Add Category models to category cache if not present
 *   if present, replace its game guids with the new ones and return state
 */
fun addDynamicCategoryData(
    state: GameDataState,
    action: GameDataActions.AddDynamicCategoryData,
): GameDataState {
    val copiedState = state.copy()
    // Containment is checked against the incoming state's map. New categories are stored as
    // copies, while existing ones keep all their fields except gameGuids, which are taken from the
    // incoming category.
    action.categories.forEach { category ->
        if (!state.categoryIdToCategory.containsKey(category.categoryId)) {
            copiedState.categoryIdToCategory[category.categoryId] =
                category.copy()
        } else {
            val currentCategory = state.categoryIdToCategory[category.categoryId]
            if (currentCategory != null) {
                val newCategory =
                    currentCategory.copy(gameGuids = category.gameGuids)
                copiedState.categoryIdToCategory[category.categoryId] = newCategory
            }
        }
    }
    return copiedState
}

fun addJackpotsForDynamicCategory(
    state: GameDataState,
    action: GameDataActions.AddJackpotsForDynamicCategory,
): GameDataState {
    // A new map is built from the current one, and only the entry for this category is replaced as
    // a whole. The previous map is not written to, and other categories keep their entries.
    val dynamicCategoryJackpots =
        state.dynamicCategoryAndJackpotIdToGameIds
            .toMutableMap()
            .also {
                it[action.categoryId] = action.jackpotsFromGameIds
            }

    return state.copy(
        dynamicCategoryAndJackpotIdToGameIds = dynamicCategoryJackpots,
    )
}

/**
 *   Outline:
 *
 *   update every game of each provider jackpot with that provider jackpot
 */

internal fun handleProviderJackpotUpdatedEvent(
    state: GameDataState,
    action: GameDataActions.HandleProviderJackpotUpdatedEvent,
): GameDataState {
    val copiedState = state.copy()

    // A null providerJackpots list changes nothing, and guids that are not cached are skipped. If
    // a guid appears under two provider jackpots, the later one is stored.
    action.providerJackpotUpdatedEvent.providerJackpots?.forEach { subEurekaJackpot ->
        subEurekaJackpot.gameGuids.forEach { guid ->
            val currentGame = copiedState.gameGuidToGameMap[guid]
            if (currentGame != null) {
                copiedState.gameGuidToGameMap[guid] =
                    currentGame.copy(providerJackpot = subEurekaJackpot.providerJackpot)
            }
        }
    }
    return copiedState
}

/**
 * Updates the amount of the matching pot
 */
internal fun updateJackpotAmount(state: GameDataState, action: GameDataActions.UpdateJackpotAmount): GameDataState {
    val copiedState = state.copy()

    // The matching pot's amount is set on the cached object itself. An unknown jackpot id or pot
    // id leaves everything as it was.
    val jackpot = copiedState.jpIdToJalvoLiaJackpotMap[action.jackpotId]
    jackpot?.let {
        jackpot.pots
            ?.firstOrNull { pot -> pot.potId == action.potId }
            ?.let { pot ->
                pot.amount = action.amount
            }
    }

    return copiedState
}

internal fun updateJackpotStatus(
    state: GameDataState,
    action: GameDataActions.UpdateJackpotStatus,
): GameDataState {
    val copiedState = state.copy()

    when {
        // Status matching ignores case, so "active" and "Active" both match. ACTIVE only flags a
        // jackpot that is still cached and does not restore one that was removed.
        action.status.equals("ACTIVE", true) -> {
            val jackpot = copiedState.jpIdToJalvoLiaJackpotMap[action.jackpotId]
            jackpot?.let { it.isJackpotActive = true }
        }
        // INACTIVE removes the jackpot from the cache, so later amount, opt and pot updates for
        // that id do nothing until it is cached again. Any other status is ignored.
        action.status.equals("INACTIVE", true) -> {
            copiedState.jpIdToJalvoLiaJackpotMap.remove(action.jackpotId)
        }
        else -> { }
    }

    return copiedState
}

internal fun updateJackpotOptStatus(
    state: GameDataState,
    action: GameDataActions.UpdateJackpotOptStatus,
): GameDataState {

    // An unknown jackpot id returns the same state instance without copying.
    if (!state.jpIdToJalvoLiaJackpotMap.containsKey(action.jackpotId)) return state
    val copiedState = state.copy()
    // The jackpot is read from the incoming state and its opt status is set on that object itself.
    val jackpot = state.jpIdToJalvoLiaJackpotMap[action.jackpotId]
    jackpot?.userOptStatus = action.optStatus

    return copiedState
}

internal fun removeJackpotPot(state: GameDataState, action: GameDataActions.RemoveJackpotPot): GameDataState {
    val copiedState = state.copy()

    val jackpot = copiedState.jpIdToJalvoLiaJackpotMap[action.jackpotId]
    jackpot?.let {
        (jackpot.pots as? MutableList<com.jalvolia.xit.gaming.casino.core.model.Pot>)?.remove(jackpot.pots?.firstOrNull { pot -> pot.potId == action.potId })
    }

    return copiedState
}

internal fun updateCurrentDisplayedJpPotIndex(state: GameDataState): GameDataState {
    // The displayed pot index is not stored here; each dispatch only raises the counter by one, so
    // 4 becomes 5.
    val counter = state.currentDisplayedJpPotIndexCounter + 1
    return state.copy(
        currentDisplayedJpPotIndexCounter = counter,
    )
}

internal fun updateGameWithCC(state: GameDataState, action: GameDataActions.UpdateGameWithCC): GameDataState {
    val copiedState = state.copy()

    val game = copiedState.gameGuidToGameMap[action.gameGuid]
    game?.let {
        // The cached game object itself is changed, and the same instance is put back under its
        // guid.
        game.restrictedCasinoCreditAmount = action.amount
        copiedState.gameGuidToGameMap[action.gameGuid] = game
    }
    return copiedState
}

internal fun updateGamesWithGCC(state: GameDataState, action: GameDataActions.UpdateGamesWithGCC): GameDataState {
    val copiedState = state.copy()

    // The pattern gives month/day/year with 24-hour time. Locale.ROOT keeps the output the same
    // whatever the device locale is.
    val dateFormatter = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ROOT)

    // Iteration runs over a list copy of the keys, while the loop writes entries back into the
    // map.
    copiedState.gameGuidToGameMap.keys.toList().forEach { key ->
        val game = copiedState.gameGuidToGameMap[key]
        game?.let {
            // Games whose eligibility is null or false keep their current credit values. Eligible
            // games get an amount of 0.0 when the action carries none, and a null expiration when
            // no date is given, which overwrites any earlier value.
            if (game.unrestrictedFreeCreditsEligible == true) {
                game.unrestrictedCasinoCreditAmount = action.amount ?: 0.0
                game.unrestrictedCasinoCreditExpiration = action.expirationDate?.let { dateFormatter.format(it) }
            }
            copiedState.gameGuidToGameMap[key] = game
        }
    }

    return copiedState
}

fun saveFeaturedJackpotCategories(
    state: GameDataState,
    action: GameDataActions.SaveFeaturedJackpotCategories,
): GameDataState {
    // Each list keeps only the ids that were not already in the state. With stored [A, B] and
    // incoming [B, C], the result is [C], and sending the same list twice stores an empty list the
    // second time.
    val dynamicCategoryIdDiff = action.jackpotDynamicCategoryIds.subtract(state.featuredJackpotDynamicCategoryIds)
    val algoCategoryIdDiff = action.jackpotAlgoCateogryIds.subtract(state.featuredJackpotAlgoCategoryIds)
    val widgetDiff = action.featuredJackpotWidgets.subtract(state.featuredJackpotWidgets)
    return state.copy(
        featuredJackpotDynamicCategoryIds = dynamicCategoryIdDiff.distinct(),
        featuredJackpotWidgets = widgetDiff.distinct(),
        featuredJackpotAlgoCategoryIds = algoCategoryIdDiff.distinct(),
    )
}

internal fun setFirebaseTokens(state: GameDataState, fbJwt: String?, lobbyMatchedGamesFbPath: String?): GameDataState {
    // Both values must be non-empty; otherwise the earlier token and path are kept, along with the
    // rest of the state.
    if (fbJwt.isNullOrEmpty() || lobbyMatchedGamesFbPath.isNullOrEmpty()) {
        return state
    }

    return state.copy(
        fbJwt = fbJwt,
        lobbyMatchedGamesFbPath = lobbyMatchedGamesFbPath,
    )
}

internal fun unmatchJackpotGame(state: GameDataState, action: GameDataActions.UnmatchJackpotGame): GameDataState {
    val copiedState = state.copy()

    // The game and the jackpot are handled independently, so a missing game still leads to the
    // guid being removed from the cached jackpot.
    val game = copiedState.gameGuidToGameMap[action.gameGuid]
    game?.let {
        copiedState.gameGuidToGameMap[action.gameGuid] = game.copy(jalvoLiaJackpotID = null)
    }

    val jackpot = copiedState.jpIdToJalvoLiaJackpotMap[action.jackpotId]
    // The jackpot is replaced by a copy whose guid list is a new list without the first occurrence
    // of this game's guid.
    jackpot?.let { jp ->
        copiedState.jpIdToJalvoLiaJackpotMap[action.jackpotId] = jackpot.copy(
            gameGuids = jp.gameGuids.toMutableList().also {
                it.remove(action.gameGuid)
            },
        )
    }

    return copiedState
}

fun applyFeaturedJackpotSelectionCriteria(
    state: GameDataState,
    action: GameDataActions.SaveFeaturedJackpots,
): GameDataState {
    // The whole map from the action replaces the stored one.
    return state.copy(
        dynamicCategoryIdToFeaturedJackpotID = action.featuredJackpots,
    )
}

fun updateFeaturedJackpotWidget(state: GameDataState, action: GameDataActions.UpdateFeaturedJackpotWidget): GameDataState {
    // This replaces the whole category-to-jackpot map, while addJackpotsForDynamicCategory changes
    // only one category's entry.
    return state.copy(
        dynamicCategoryAndJackpotIdToGameIds = action.jackpotMapIds,
    )
}

fun setFeaturedJPSnackbarCategoryIds(state: GameDataState, action: GameDataActions.SetJackpotSnackBarJackpotCategories): GameDataState {
    return state.copy(
        featuredJPSnackBarDynamicCategoryId = action.dynamicCategoryId,
        featuredJPSnackBarAlgoCategoryId = action.algoCategoryId,
    )
}

fun clearCasinoLobbyData(state: GameDataState): GameDataState {
    // Only the fields listed here are reset. For example, categoryIdToCategory, nowGameGuids and
    // the stored Firebase token and path keep their values.
    return state.copy(
        onlyGamesWithProviderGame = "",
        dynamicGamesEnabled = true,
        gameGuidToGameMap = ConcurrentHashMap(),
        jpIdToJalvoLiaJackpotMap = ConcurrentHashMap(),
        hasFirebaseAlreadyBeenInitialized = false,
        jackpotsThatHaveObservers = ConcurrentHashMap(),
        recentlyPlayedGames = emptyList(),
    )
}
