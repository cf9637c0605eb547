/*
 * Builds the reducer for multi-jackpot state: a factory captures the providers and returns a
 * function that maps each action to a new copied state, and any action it does not recognise
 * leaves the state unchanged. A `when` routes each action to a helper. After that, the
 * InitializeMultiJackpotData action also overlays the feature-flag switches. The helpers share the
 * jackpot map, the two game/jackpot index maps, the provider jackpot maps, the error map and the
 * three win lists. InitializeFirebaseTokenAndRoutes has to run before SetupJackpotObservers,
 * because the observers build their listen paths from the route strings that the first action
 * stores. Jackpots must already be in jackpotMap when SetupJackpotObservers runs, or they get no
 * per-jackpot listeners.
 */
package com.jalvolia.xit.gaming.casino.core.redux.gamedata.reducers

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.actions.MultiJackpotActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.getJackpotHighestAmount
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.util.compareSemVerStrings
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.casino.ui.multiJackpot.ToastType
import kotlin.math.ceil

/**
 * Minimum gap in milliseconds between two top-jackpot reorders made through the debounced action,
 * measured against lastTopJackpotUpdate.
 */
private const val LAST_TOP_JACKPOT_UPDATE_DEBOUNCE_TIME = 2000L

/**
 * The returned lambda captures these dependencies and reads them each time it reduces, so flag
 * values, the current user, the app version and the repository lookups come from reduction time,
 * not from construction time.
 */
fun multiJackpotReducer(
    productConfigProvider: ProductConfigProvider,
    multiJackpotFirebaseSetupProvider: MultiJackpotFirebaseSetupProvider,
    featureFlagProvider: FeatureFlagProvider,
    appConfigManager: AppConfigManager,
    userProvider: UserProvider,
    gameDataRepository: GameDataRepository
): (MultiJackpotState, Action) -> MultiJackpotState {
    // Works in two stages: the `when` yields the per-action state, and the trailing `if` may then
    // add feature flags on top of that result.
    return { state, action ->
        val multiJackpotFirebaseInitializedState = when (action) {
            is MultiJackpotDataActions.InitializeFirebaseTokenAndRoutes -> {
                // Stores the token, the account id and the filled route templates;
                // SetupJackpotObservers relies on these later.
                initializeFirebaseTokenAndRoutes(
                    state,
                    productConfigProvider,
                    multiJackpotFirebaseSetupProvider,
                    action
                )
            }

            is MultiJackpotDataActions.SetIsFirebaseBeingInitialized -> state.copy(
                isFirebaseBeingInitialized = action.isFirebaseBeingInitialized
            )

            is MultiJackpotDataActions.HasFirebaseAlreadyBeenInitialized -> state.copy(
                hasFirebaseAlreadyBeenInitialized = action.hasFirebaseAlreadyBeenInitialized
            )

            is MultiJackpotDataActions.SetupJackpotObservers -> {
                // This can register listeners through the provider, so it does more than return a
                // new state.
                setupJackpotObservers(
                    state = state,
                    multiJackpotFirebaseSetupProvider = multiJackpotFirebaseSetupProvider
                )
            }

            is MultiJackpotDataActions.AddJackpotsToCache -> {
                addJackpotsToCache(state, action)
            }

            is MultiJackpotDataActions.WiseauUpdateProviderJackpotsCache -> {
                wiseauUpdateProviderJackpotsCache(
                    state,
                    action
                )
            }

            is MultiJackpotDataActions.UpdateJackpotTc -> {
                updateJackpotTc(state, action)
            }

            is MultiJackpotDataActions.UpdateJackpotAmount -> {
                updateJackpotAmount(state, action)
            }

            is MultiJackpotDataActions.HandleJackpotWinEvent -> {
                handleJackpotWinEvent(state, action, userProvider, productConfigProvider)
            }

            is MultiJackpotDataActions.GameUnMatchedEvent -> {
                updateGameUnMatched(state, action)
            }

            is MultiJackpotDataActions.UpdateJackpotsOptStatus -> {
                updateJackpotOptStatus(state, action)
            }

            is MultiJackpotDataActions.UpdateCurrentDisplayedJpPotIndex -> {
                updateCurrentDisplayedJpPotIndex(state)
            }

            is MultiJackpotDataActions.UpdateTopJackpots -> {
                // The version name is read from the app config state flow when the action is
                // reduced, so the update-available check uses whatever version that flow holds at
                // that moment.
                updateTopJackpots(state,(appConfigManager.stateFlow.value).versionName)
            }

            is MultiJackpotDataActions.UpdateTopJackpotsDebounce -> {
                // Same as UpdateTopJackpots, except it is skipped when the last debounced reorder
                // happened less than 2000 ms ago.
                updateTopJackpotsDebounce(state,(appConfigManager.stateFlow.value).versionName)
            }

            is MultiJackpotDataActions.HandlePlayerContributionsFailureEvent -> {
                handlePlayerContributionsFailureEvent(state, action)
            }

            is MultiJackpotDataActions.HandleProviderJackpotUpdatedEvent -> {
                // Provider jackpot game lists are filtered against the repository, so games it
                // cannot find are dropped from the model.
                handleProviderJackpotUpdatedEvent(state, action, gameDataRepository)
            }

            is MultiJackpotDataActions.UpdateJackpotMapsFromFirebase -> {
                handleUpdateJackpotMapsFromFirebase(state, action)
            }

            is MultiJackpotDataActions.DismissJackpotWin -> {
                dismissJackpotWin(state, action)
            }

            is MultiJackpotDataActions.DismissOtherUserWonToast -> {
                // Clears only the large-win slot; the win lists keep the entry.
                state.copy(largeJackpotWin = null)
            }

            is MultiJackpotDataActions.ClearAllJackpotTempData -> {
                clearAllJackpotTempData(state)
            }

            is MultiJackpotDataActions.ClearAllJackpotData -> {
                // Resets every field to its default but carries nextThreshold over, so a
                // large-prize toast is not shown again for amounts at or below a threshold already
                // passed.
                MultiJackpotState()
                    .let {
                        it.copy(
                            nextThreshold = state.nextThreshold,
                        )
                    }
            }

            is MultiJackpotDataActions.UpdateErrorJackpots -> {
                // The error entries added here can be removed by RemoveErrorJackpots only when the
                // reason matches.
                updateErrorJackpots(state, action)
            }

            is MultiJackpotDataActions.RemoveErrorJackpots -> {
                removeErrorJackpots(state, action)
            }

            is MultiJackpotDataActions.SetShowOptedInPausedAndPlayModeSwitchError -> {
                state.copy(showOptedInPausedAndPlayModeSwitchError = action.showOptedInPausedAndPlayModeSwitchError)
            }

            is MultiJackpotDataActions.UpdateCrashGameId -> {
                state.copy(crashGameId = action.gameId)
            }

            is MultiJackpotDataActions.UpdateLoadTestingJobStatus -> {
                updateLoadTestingJobStatus(state, action)
            }

            is MultiJackpotDataActions.UpdateIsMultiJackpotHeaderHidden -> {
                state.copy(isMultiJackpotHeaderHidden = action.isHidden)
            }

            is MultiJackpotDataActions.DismissJackpotWonBanner -> {
                state.copy(showMultiJackpotWinBanner = false)
            }

            is MultiJackpotDataActions.UpdateJackpotLargePrizeAmountToastThreshold -> {
                // Raises the threshold only if the current highest pot rounds above it.
                updateJackpotLargePrizeAmountToastThreshold(state)
            }

            is MultiJackpotDataActions.SetShowFullScreenWin -> {
                state.copy(showFullScreenWin = action.showFullScreenWin)

            }

            is MultiJackpotActions.ClearJackpotUpdate -> state.copy(isJackpotUpdateAvailable = false)

            is MultiJackpotActions.ToastClicked -> dismissToast(state, action.toastType)

            is MultiJackpotActions.ClearToast -> {
                // Raises the large-prize threshold first and then clears the shown win, so both
                // toast kinds are dismissed together.
                updateJackpotLargePrizeAmountToastThreshold(state).copy(largeJackpotWin = null)
            }

            else -> state
        }
        // InitializeMultiJackpotData has no branch above, so it falls through to `else` and this
        // block applies only the flags. isFeatureEnabled is true only when both the casino and the
        // MJPG jackpot flags are on.
        if (action is MultiJackpotDataActions.InitializeMultiJackpotData) {
            multiJackpotFirebaseInitializedState.copy(
                isFeatureEnabled = featureFlagProvider.isEnabled(
                    FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled
                ) && featureFlagProvider.isEnabled(
                    FeatureFlagProvider.FeatureFlag.MJPG_JackpotsEnabled
                ),
                winAnimationsEnabled = featureFlagProvider.isEnabled(
                    FeatureFlagProvider.FeatureFlag.MJPG_JackpotWinAnimations
                ),
                isJackpotHubEnabled = featureFlagProvider.isEnabled(
                    FeatureFlagProvider.FeatureFlag.MJPG_JackpotHub
                ),
                isAutoScrollEnabled = featureFlagProvider.isEnabled(
                    FeatureFlagProvider.FeatureFlag.MJPG_Autoscroll
                ),
                isToastEnabled = featureFlagProvider.isEnabled(
                    FeatureFlagProvider.FeatureFlag.MJPG_NewToastNotifs
                )
            )
        } else {
            multiJackpotFirebaseInitializedState
        }
    }
}

/**
 * Example: with errorJackpots {A:"x", B:"y"}, jackpotIds [A, B] and reason "x", only A is dropped,
 * giving {B:"y"}. Ids that are not in the map are ignored.
 */
fun removeErrorJackpots(
    state: MultiJackpotState,
    action: MultiJackpotDataActions.RemoveErrorJackpots
): MultiJackpotState {
    val errorJackpots = state.errorJackpots
    val updatedErrorJackpots = buildMap {
        errorJackpots.forEach { (jackpotId, failureReason) ->
            // Only remove if both jackpotId is in the list AND failureReason matches
            val shouldRemove = jackpotId in action.jackpotIds && failureReason == action.reason
            if (!shouldRemove) {
                put(jackpotId, failureReason)
            }
        }
    }
    return state.copy(errorJackpots = updatedErrorJackpots)
}

/**
 * Each listed id gets the reason as a string, and any earlier reason for that id is overwritten.
 * An empty id list leaves the map as it was.
 */
fun updateErrorJackpots(
    state: MultiJackpotState,
    action: MultiJackpotDataActions.UpdateErrorJackpots
): MultiJackpotState {
    val errorJackpots = state.errorJackpots.toMutableMap()
    action.jackpotIds.forEach {
        errorJackpots[it] = action.reason.toString()
    }
    return state.copy(errorJackpots = errorJackpots.toMap())
}

/**
 * Only a null job triggers cancellation of the stored job. A non-null job is stored as given.
 */
fun updateLoadTestingJobStatus(
    state: MultiJackpotState,
    action: MultiJackpotDataActions.UpdateLoadTestingJobStatus
): MultiJackpotState {
    return if (action.job == null) {
        state.potAmountForLoadTestingJob?.cancel(null)
        state.copy(potAmountForLoadTestingJob = action.job)
    } else {
        state.copy(potAmountForLoadTestingJob = action.job)
    }
}

/**
 * Clears the win lists and the error map but keeps the jackpot maps, the routes, the observer set
 * and the threshold, unlike ClearAllJackpotData.
 */
private fun clearAllJackpotTempData(state: MultiJackpotState): MultiJackpotState {
    return state.copy(
        currentUserJackpotWins = emptyList(),
        otherUserJackpotWins = emptyList(),
        jackpotWins = emptyList(),
        errorJackpots = emptyMap()
    )

}

/**
 * Removes the win with this id from all three lists. An unknown id leaves every list with the same
 * contents.
 */
fun dismissJackpotWin(
    state: MultiJackpotState,
    action: MultiJackpotDataActions.DismissJackpotWin
): MultiJackpotState {
    val (jackpotWins, currentUserJackpotWins, otherUserJackpotWins) = with(state) {
        Triple(
            jackpotWins.filterNot { it.winId == action.jackpotWinId },
            currentUserJackpotWins.filterNot { it.winId == action.jackpotWinId },
            otherUserJackpotWins.filterNot { it.winId == action.jackpotWinId }
        )
    }

    return state.copy(
        jackpotWins = jackpotWins,
        currentUserJackpotWins = currentUserJackpotWins,
        otherUserJackpotWins = otherUserJackpotWins,
    )
}

/**
 * A missing response or missing fields fall back to empty strings through orEmpty. The account id
 * comes from decoding the token, and the same id is then filled into each route template.
 */
private fun initializeFirebaseTokenAndRoutes(
    state: MultiJackpotState,
    productConfigProvider: ProductConfigProvider,
    multiJackpotFirebaseSetupProvider: MultiJackpotFirebaseSetupProvider,
    action: MultiJackpotDataActions.InitializeFirebaseTokenAndRoutes,
): MultiJackpotState {
    val fbJwtToken: String = action.getFirebaseTokenAndRoutesResponse?.data?.fbJWT.orEmpty()
    val deserializedFbJwt =
        multiJackpotFirebaseSetupProvider.decodeJwtToken(jwtStringToken = fbJwtToken)

    val paths = action.getFirebaseTokenAndRoutesResponse?.data?.paths
    val fbAccountId: String = deserializedFbJwt?.accountId.orEmpty()
    val jackpotStatusPath =
        prepareFirebaseEventPath(paths?.jackpotStatus.orEmpty(), productConfigProvider, fbAccountId)
    val multiJackpotJackpotTcChangedPath =
        prepareFirebaseEventPath(paths?.potProgressive.orEmpty(), productConfigProvider, fbAccountId)
    val jackpotTcChangedPath =
        prepareFirebaseEventPath(paths?.jackpotTc.orEmpty(), productConfigProvider, fbAccountId)
    val multiJurisdictionWinDetailsPath = prepareFirebaseEventPath(
        paths?.multiJurisdictionWinDetails.orEmpty(),
        productConfigProvider,
        fbAccountId
    )
    val multiGameMatches = prepareFirebaseEventPath(
        paths?.multiGameMatches.orEmpty(),
        productConfigProvider,
        fbAccountId
    )

    return state.copy(
        fbJwt = fbJwtToken,
        fbAccountId = fbAccountId,
        jackpotStatusPath = jackpotStatusPath,
        potProgressivePath = multiJackpotJackpotTcChangedPath,
        jackpotTcPath = jackpotTcChangedPath,
        multiJurisdictionWinDetailsPath = multiJurisdictionWinDetailsPath,
        multiGameMatches = multiGameMatches
    )
}

/**
 * Removes every "$" and then fills the placeholders it knows. Example: "${operatorId}/{jackpotId}"
 * becomes "{operatorId}/{jackpotId}", and then "op1/{jackpotId}" when operatorId is op1.
 * {jackpotId} and {potId} are left for setupJackpotObservers to fill.
 */
private fun prepareFirebaseEventPath(
    originalPathString: String,
    productConfigProvider: ProductConfigProvider,
    fbAccountId: String
): String {
    return originalPathString
        .replace("$", "")
        .replace("{accountId}", fbAccountId)
        .replace(
            "{operatorId}",
            productConfigProvider.operatorId
        )
        .replace(
            "{jurisdiction}",
            productConfigProvider.geoCodeEmbeddedResourceId
        )
        .replace("{clientType}", "Mobile")
}

/**
 * The multi-game and win listeners are registered on every call whose paths are non-null; only the
 * per-jackpot listeners are skipped once a jackpot has been observed.
 */
private fun setupJackpotObservers(
    state: MultiJackpotState,
    multiJackpotFirebaseSetupProvider: MultiJackpotFirebaseSetupProvider
): MultiJackpotState {
    // A data-class copy is shallow, so jackpotsThatHaveObservers is the same set object in the old
    // and the new state. Adding to it therefore carries over to later states and stops a jackpot
    // from being observed twice.
    val newState = state.copy() // need to copy to get the initialized jackpotsThatHaveObservers

    state.multiGameMatches?.let {
        multiJackpotFirebaseSetupProvider.listenForJackpotMultiGameMatchedEvent(path = it)
    }

    state.multiJurisdictionWinDetailsPath?.let {
        multiJackpotFirebaseSetupProvider.listenForJackpotWonEvent(path = it)
    }

    // Iterates the jackpot map. Any id already recorded in the observer set is skipped, so calling
    // this again after new jackpots are cached attaches listeners only to the new ones.
    newState.jackpotMap.forEach { entry ->
        val jackpotId = entry.key
        val jackpotModel = entry.value
        if (newState.jackpotsThatHaveObservers.contains(jackpotId)) {
            return@forEach
        }
        newState.jackpotsThatHaveObservers.add(jackpotId)
        // jackpot_tc_changed
        state.jackpotTcPath?.replace("{jackpotId}", jackpotId)?.let {
            multiJackpotFirebaseSetupProvider.listenForJackpotTcChangedEvent(
                jackpotId = jackpotId,
                path = it
            )
        }

        // jackpot_status_changed
        state.jackpotStatusPath?.replace("{jackpotId}", jackpotId)?.let {
            multiJackpotFirebaseSetupProvider.listenForJackpotStatusChangedEvent(
                jackpotId = jackpotId,
                path = it
            )
        }

        // pot_amount_changed
        jackpotModel.pots?.let { pots ->
            if (pots.isNotEmpty() && jackpotModel is PlayerJackpotModelV2) {
                pots.forEach { potObj ->
                    state.potProgressivePath?.replace("{jackpotId}", jackpotId)
                        ?.replace("{potId}", potObj.id)?.let {
                            multiJackpotFirebaseSetupProvider.listenForPotAmountChangedEvent(
                                jackpotId = jackpotId,
                                potId = potObj.id,
                                path = it
                            )
                        }
                }
            }
        }
    }
    return newState
}

/**
 * Each jackpot is inserted into jackpotMap by id, replacing any earlier entry. Its id is then
 * added to every game that jackpotIdToGameIdMap links to it. This method does not change
 * jackpotIdToGameIdMap itself.
 */
private fun addJackpotsToCache(
    state: MultiJackpotState,
    action: MultiJackpotDataActions.AddJackpotsToCache
): MultiJackpotState {

    val updatedJackpotMap = state.jackpotMap.toMutableMap()
    val updatedGameIdToJackpotIdMap = state.gameIdToJackpotIdMap.toMutableMap()
    // Example: with gameIdToJackpotIdMap {g1:{J1}} and jackpotIdToGameIdMap {J2:[g1, g2]}, adding
    // J2 gives {g1:{J1, J2}, g2:{J2}}.
    action.jackpots.forEach {
        updatedJackpotMap[it.id] = it
        state.jackpotIdToGameIdMap.get(it.id)?.forEach { gameId ->
            if (updatedGameIdToJackpotIdMap.containsKey(gameId)) {
                // A game whose existing set is empty keeps that empty set, because the add below
                // is skipped when the list is empty.
                val currentListOfJackpotIdsForThisGameIdFromMap =
                    updatedGameIdToJackpotIdMap[gameId]?.toMutableList()
                // make sure currentListOfJackpotIdsForThisGameIdFromMap is not
                // empty
                // make sure list does not already contain this jackpotId
                if (!currentListOfJackpotIdsForThisGameIdFromMap.isNullOrEmpty() && !currentListOfJackpotIdsForThisGameIdFromMap.contains(
                        it.id
                    )
                ) {
                    currentListOfJackpotIdsForThisGameIdFromMap.add(it.id)
                }
                currentListOfJackpotIdsForThisGameIdFromMap?.let { jackpotIds ->
                    updatedGameIdToJackpotIdMap[gameId] = jackpotIds.toSet()
                }
            } else {
                updatedGameIdToJackpotIdMap[gameId] = setOf(it.id)
            }
        }
    }
    val newState = state.copy(
        jackpotMap = updatedJackpotMap.toMap(),
        gameIdToJackpotIdMap = updatedGameIdToJackpotIdMap.toMap()
    )
    return newState
}

/**
 * Entries that already exist are kept: a guid that is already grouped and a guid set that already
 * has a model are not overwritten. Provider jackpots with null gameGuids are skipped. Later event
 * updates replace entries through handleProviderJackpotUpdatedEvent.
 */
private fun wiseauUpdateProviderJackpotsCache(
    state: MultiJackpotState, action: MultiJackpotDataActions.WiseauUpdateProviderJackpotsCache
): MultiJackpotState {
    val providerJPGroupsLocal = state.providerJPGroups.toMutableMap()
    val providerJackpotMapLocal = state.providerJackpotMap.toMutableMap()
    action.providerJackpotModelsV2.forEach { providerJackpot ->
        val gameIdSet = providerJackpot.gameGuids?.toMutableSet()
        // providerJPGroups is a map to keep tracked of list of gameGuids a provider has keyed with any of those gameGuids for easy retrieval
        gameIdSet?.forEach { gameGuid ->
            if (!providerJPGroupsLocal.containsKey(gameGuid)) {
                providerJPGroupsLocal.put(gameGuid, gameIdSet)
            }
        }
        if (gameIdSet != null) {
            if (!providerJackpotMapLocal.containsKey(gameIdSet)) {
                providerJackpotMapLocal.put(gameIdSet, providerJackpot)
            }
        }
    }
    return state.copy(
        providerJPGroups = providerJPGroupsLocal,
        providerJackpotMap = providerJackpotMapLocal
    )
}

/**
 * Only player jackpot models accept new terms. A missing id or another model type leaves the map
 * contents unchanged.
 */
fun updateJackpotTc(
    state: MultiJackpotState,
    action: MultiJackpotDataActions.UpdateJackpotTc
): MultiJackpotState {
    val updatedJackpotMap = state.jackpotMap.toMutableMap()
    val jackpotModel = updatedJackpotMap[action.jackpotId]
    if (jackpotModel != null && jackpotModel is PlayerJackpotModelV2) {
        updatedJackpotMap[action.jackpotId] = jackpotModel.copy(termsAndConditions = action.tc)
    }
    return state.copy(jackpotMap = updatedJackpotMap.toMap())
}

/**
 * Sets the amount of the pot whose id matches. If the jackpot is missing, is not a player model,
 * or has no such pot, the map stays the same.
 */
fun updateJackpotAmount(
    state: MultiJackpotState,
    action: MultiJackpotDataActions.UpdateJackpotAmount
): MultiJackpotState {
    val updatedJackpotMap = state.jackpotMap.toMutableMap()
    val playerJackpotModel = updatedJackpotMap.get(action.jackpotId)
    if (playerJackpotModel != null && playerJackpotModel is PlayerJackpotModelV2) {
        val updatedPotsList = playerJackpotModel.pots.toMutableList()
        val index = updatedPotsList.indexOfFirst { it.id == action.potId }
        if (index != -1) {
            updatedPotsList[index] =
                updatedPotsList[index].copy(amount = action.amount)
            updatedJackpotMap[action.jackpotId] = playerJackpotModel.copy(
                pots = updatedPotsList
            )
        }
    }
    return state.copy(jackpotMap = updatedJackpotMap.toMap())
}

/**
 * Example: with jackpotIds [J1] and game g1, J1's game set {g1, g2} becomes {g2}. The g1 entry is
 * then removed from gameIdToJackpotIdMap completely, including links to jackpots that are not
 * listed.
 */
fun updateGameUnMatched(
    state: MultiJackpotState,
    action: MultiJackpotDataActions.GameUnMatchedEvent
): MultiJackpotState {
    val updatedJackpotIdToGameIdMap = state.jackpotIdToGameIdMap.toMutableMap()
    val updatedGameIdToJackpotIdMap = state.gameIdToJackpotIdMap.toMutableMap()
    action.jackpotIds.forEach {
        // Ids that are not in jackpotMap are skipped, so their game links stay as they were.
        val jackpot = state.jackpotMap.getOrDefault(it, null)
        if (jackpot != null) {
            val updatedGameIdsList =
                updatedJackpotIdToGameIdMap[it]?.toMutableSet() ?: mutableSetOf()
            if (updatedGameIdsList.contains(action.gameGuid))
                updatedGameIdsList.remove(action.gameGuid)
            updatedJackpotIdToGameIdMap[it] = updatedGameIdsList
        }
    }
    updatedGameIdToJackpotIdMap.remove(action.gameGuid)
    return state.copy(
        jackpotIdToGameIdMap = updatedJackpotIdToGameIdMap.toMap(),
        gameIdToJackpotIdMap = updatedGameIdToJackpotIdMap.toMap()
    )
}

/**
 * Builds one win record and adds it to each list it qualifies for. Example: another player's win
 * of 12,000 in a different jurisdiction goes into no list, but still becomes largeJackpotWin.
 */
private fun handleJackpotWinEvent(
    state: MultiJackpotState,
    action: MultiJackpotDataActions.HandleJackpotWinEvent,
    userProvider: UserProvider,
    productConfigProvider: ProductConfigProvider
): MultiJackpotState {
    // Same jurisdiction means the event's jurisdiction equals the configured geo code resource id.
    val isCurrentUser = action.playerId == userProvider.userKey
    val isCurrentJurisdiction =
        action.jurisdiction == productConfigProvider.geoCodeEmbeddedResourceId
    val associatedGames = state.jackpotIdToGameIdMap[action.jackpotId].orEmpty()

    val jackpotWon = JackpotWon(
        jackpotId = action.jackpotId,
        playerId = action.playerId,
        amount = action.amount,
        potId = action.potId,
        userName = action.userName,
        winId = action.winId,
        winTs = action.winTs,
        currentUserWin = isCurrentUser,
        linkedGameIds = associatedGames,
        currencyFormat = productConfigProvider.activeCurrencyDisplayTemplate,
        jurisdiction = action.jurisdiction,
        jurisdictionDisplayName = productConfigProvider.getDisplayNameFromGeoCodeEmbeddedResourceId(
            action.jurisdiction
        )
    )

    // user won a jackpot that is in not in jurisdiction but they are currently in the game playing that jackpot, let them get toast notification
    val updatedCurrentUserJackpotWins =
        if (isCurrentUser && (isCurrentJurisdiction || state.jackpotMap.containsKey(action.jackpotId))) {
            state.currentUserJackpotWins + jackpotWon
        } else {
            state.currentUserJackpotWins
        }

    // Other players' wins are kept only for the current jurisdiction.
    val updatedOtherUserJackpotWins = if (!isCurrentUser && isCurrentJurisdiction) {
        state.otherUserJackpotWins + jackpotWon
    } else {
        state.otherUserJackpotWins
    }

    // showMultiJackpotWinBanner is overwritten on every win event, so another player's win sets it
    // back to false. largeJackpotWin ignores both the player and the jurisdiction and depends only
    // on amount >= 10,000.
    return state.copy(
        jackpotWins = if (isCurrentJurisdiction) state.jackpotWins + jackpotWon else state.jackpotWins,
        currentUserJackpotWins = updatedCurrentUserJackpotWins,
        otherUserJackpotWins = updatedOtherUserJackpotWins,
        largeJackpotWin = if (action.amount >= 10_000) jackpotWon else state.largeJackpotWin,
        showMultiJackpotWinBanner = isCurrentUser
    )
}

/**
 * Each failure with both an id and a reason overwrites that id's error entry. Entries with a null
 * id or a null reason are skipped, and a null failure list leaves the map unchanged.
 */
fun handlePlayerContributionsFailureEvent(
    state: MultiJackpotState, action: MultiJackpotDataActions.HandlePlayerContributionsFailureEvent
): MultiJackpotState {
    val errorJackpots: MutableMap<String, String> = state.errorJackpots.toMutableMap()
    action.playerContributionsFailureEvent.playerContributionsFailures?.forEach { failureReason ->
        failureReason.jackpotId?.let { jackpotId ->
            failureReason.failureReason?.let { failReason ->
                errorJackpots[jackpotId] = failReason
            }
        }
    }
    return state.copy(errorJackpots = errorJackpots.toMap())
}

/**
 * Unlike the cache helper above, this overwrites entries. The map key and the group values use the
 * outer gameGuids. The model receives the provider jackpot's own gameGuids, reduced to those the
 * repository finds a game for.
 */
fun handleProviderJackpotUpdatedEvent(
    state: MultiJackpotState, action: MultiJackpotDataActions.HandleProviderJackpotUpdatedEvent,
    gameDataRepository: GameDataRepository
): MultiJackpotState {
    val jackpotMapLocal = state.providerJackpotMap.toMutableMap()
    val jPGroupsLocal = state.providerJPGroups.toMutableMap()
    action.providerJackpotUpdatedEvent.providerJackpots?.forEach { prJM ->
        val gameGuids = prJM.providerJackpot.gameGuids?.filter {
            gameDataRepository.getGame(it) != null
        }?.toSet()
        val prJackpotModelV2 = prJM.providerJackpot.toProviderJackpotModelV2(gameGuids)
        jackpotMapLocal[prJM.gameGuids.toSet()] = prJackpotModelV2
        prJM.gameGuids.forEach { gameguid ->
            jPGroupsLocal[gameguid] = prJM.gameGuids.toSet()
        }
    }
    return state.copy(providerJackpotMap = jackpotMapLocal.toMap(), providerJPGroups = jPGroupsLocal.toMap())
}

/**
 * The counter only increases; nothing here wraps it around.
 */
private fun updateCurrentDisplayedJpPotIndex(state: MultiJackpotState): MultiJackpotState {
    return state.copy(currentDisplayedJpPotIndexCounter = state.currentDisplayedJpPotIndexCounter + 1)
}

/**
 * Each listed id present in jackpotMap gets the new opt status. Unknown ids are ignored.
 */
private fun updateJackpotOptStatus(
    state: MultiJackpotState,
    action: MultiJackpotDataActions.UpdateJackpotsOptStatus
): MultiJackpotState {
    val updatedJackpotMap = state.jackpotMap.toMutableMap()
    action.jackpotIds.forEach { jackpotId ->
        val jackpotModel = updatedJackpotMap[jackpotId]
        if (jackpotModel != null) {
            updatedJackpotMap[jackpotId] = jackpotModel.copy(optStatus = action.optStatus)
        }
    }
    return state.copy(jackpotMap = updatedJackpotMap)
}

/**
 * Example: with lastTopJackpotUpdate at 10,000 ms, a call at 11,500 returns the state unchanged,
 * while a call at 12,000 reorders the jackpots and records 12,000.
 */
private fun updateTopJackpotsDebounce(state: MultiJackpotState,appVersion:String): MultiJackpotState {
    val currentTime = System.currentTimeMillis()
    return if (debounce(state, currentTime)) {
        updateTopJackpots(state,appVersion).copy(lastTopJackpotUpdate = currentTime)
    } else {
        state
    }
}

/**
 * Player-contributed jackpots come first and then the rest, each group sorted by highest pot
 * amount in descending order. Example: P1 500 and P2 900 with N1 1,000 gives [P2, P1, N1]. A null
 * amount compares as smallest, so those jackpots come last within their group.
 */
fun updateTopJackpots(state: MultiJackpotState,appVersion: String): MultiJackpotState {
    val jackpotMap = state.jackpotMap.toMutableMap()
    val topJackpots = jackpotMap.entries
        .filter { it.value.isPlayerContributedJackpot }
        .sortedByDescending { it.value.highestPot?.amount }
        .map { it.key }

    //check if any jackpot has minAppVersion greater than current app version
    val jackpotUpdateAvailable = isJackpotUpdateAvailable(jackpotMap, appVersion)

    val nonTopJackpots = jackpotMap.entries
        .filter { !it.value.isPlayerContributedJackpot }
        .sortedByDescending { it.value.highestPot?.amount }
        .map { it.key }

    return state.copy(
        topJackpots = topJackpots.toMutableList().apply { addAll(nonTopJackpots) },
        isJackpotUpdateAvailable = jackpotUpdateAvailable,
    )
}

/**
 * Checks every entry with no early exit. An empty map gives false.
 */
private fun isJackpotUpdateAvailable(
    jackpotMap: Map<String, JackpotModelV2>,
    appVersion: String
): Boolean {
    var isUpdateAvailable = false
    jackpotMap.entries.forEach { entry ->
        if (compareSemVerStrings(entry.value.minAppVersion, appVersion)) {
            isUpdateAvailable = true
        }
    }
    return isUpdateAvailable
}

/**
 * Locks on the state instance while comparing elapsed time. Example: a difference of exactly 2000
 * ms passes.
 */
private fun debounce(state: MultiJackpotState, currentTime: Long): Boolean {
    return synchronized(state) {
        currentTime - state.lastTopJackpotUpdate >= LAST_TOP_JACKPOT_UPDATE_DEBOUNCE_TIME
    }
}

/**
 * Replaces all three maps wholesale instead of merging them. The observer set is untouched, so ids
 * that were already observed do not get new listeners on the next setup.
 */
fun handleUpdateJackpotMapsFromFirebase(
    state: MultiJackpotState,
    action: MultiJackpotDataActions.UpdateJackpotMapsFromFirebase
) = state.copy(
    jackpotMap = action.jackpotMap,
    gameIdToJackpotIdMap = action.gameIdToJackpotMap,
    jackpotIdToGameIdMap = action.jackpotIdToGameIdMap
)

/**
 * Example: a highest pot of 1,200,000 gives ceil(2.4) × 500,000 = 1,500,000, which is stored only
 * if it is above nextThreshold. An amount of exactly 1,000,000 stays 1,000,000. A missing or zero
 * amount leaves the state as it is.
 */
fun updateJackpotLargePrizeAmountToastThreshold(state: MultiJackpotState): MultiJackpotState {
    // only update if the threshold has update in amount matching threshold.
    // Threshold goes up by 500000.0 on each update, also round up to nearest it.
    var returnState = state
    with(state.getJackpotHighestAmount()?.highestPot?.amount ?: 0.0) {
        if (this > 0.0) {
            (ceil(this / 500000.0) * 500000.0).let { newNextThreshhold ->
                if (newNextThreshhold > state.nextThreshold) {
                    returnState = state.copy(nextThreshold = newNextThreshhold)
                }
            }
        }
    }
    return returnState
}

/**
 * A tapped large-prize toast raises the amount threshold, so it shows again only for a higher
 * amount; a tapped other-player-won toast drops the win it showed.
 */
private fun dismissToast(state: MultiJackpotState, toastType: ToastType): MultiJackpotState =
    when (toastType) {
        ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT -> updateJackpotLargePrizeAmountToastThreshold(state)
        // Unlike ClearToast, this does not raise the large-prize threshold.
        ToastType.OTHER_PLAYER_WON_ANNOUNCEMENT -> state.copy(largeJackpotWin = null)
    }
