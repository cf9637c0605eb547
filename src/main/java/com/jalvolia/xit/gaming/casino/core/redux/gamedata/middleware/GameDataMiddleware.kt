/*
 * Redux middleware for casino game data. When the single-jackpot flag combination is on, it routes
 * game-data actions to handlers that start Firebase once, attach per-jackpot listeners, forward
 * win and inactive events to shared flows, and pick featured jackpots for lobby widgets. Firebase
 * setup is gated by the hasFirebaseAlreadyBeenInitialized and isFirebaseBeingInitialized state
 * flags, and observers are attached only after initialization succeeds. Amount updates, status
 * changes, game unmatches and category data all lead to a rerun of the jackpot selection. That
 * selection runs in a coroutine launched on the default dispatcher and sends its results back to
 * the store as dispatched actions.
 */
package com.jalvolia.xit.gaming.casino.core.redux.gamedata.middleware

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.FirebaseSetupStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotInactiveModel
import com.jalvolia.xit.gaming.casino.core.model.JackpotWinModel
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.util.compareSemVerStrings
import com.jalvolia.xit.gaming.casino.core.util.formatJPWidgetCurrencyFromString
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

/**
 * Acts only when MJPG_JackpotsEnabled is on and Casino_Multi_Jackpot_Enabled is off. With any
 * other flag combination, every action passes through with no side effect. Flow emissions and the
 * selection pass run in coroutines launched on scope.
 */
fun createGameDataMiddleware(
    firebaseSetupProvider: FirebaseSetupProvider,
    scope: CoroutineScope,
    jackpotWinFlow: MutableSharedFlow<JackpotWinModel?>,
    jackpotInactiveFlow: MutableSharedFlow<JackpotInactiveModel?>,
    featureFlagProvider: FeatureFlagProvider,
    appConfigProvider: AppConfigProvider,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
): (Store<GameDataState>) -> ((Action) -> Unit) -> (Action) -> Unit = createMiddleware { store, next, action ->
    if(featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.MJPG_JackpotsEnabled) && !featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled)) {
        when(action) {
            is GameDataActions.SetupFirebaseEvents -> setupFirebaseEvents(store, scope, action.fbJwt, action.lobbyMatchedGamesFbPath, firebaseSetupProvider)
            is GameDataActions.ReestablishJackpotObservers -> setupFirebaseEvents(store, scope, store.state.fbJwt, store.state.lobbyMatchedGamesFbPath, firebaseSetupProvider)
            is GameDataActions.SetupJackpotObservers -> setupJackpotObservers(store, firebaseSetupProvider)
            is GameDataActions.HandleJackpotWinEvent -> handleJackpotWinEvent(scope, action, jackpotWinFlow)
            is GameDataActions.UpdateJackpotAmount -> handleUpdateJackpotAmount(store)
            is GameDataActions.AddDynamicCategoryData -> handleCatagoryDataUpdate(store, scope, featureFlagProvider, appConfigProvider, defaultDispatcher)
            is GameDataActions.UpdateJackpotStatus -> handleUpdateJackpotStatus(scope, store, action, jackpotInactiveFlow)
            is GameDataActions.UnmatchJackpotGame -> handleUnmatchJackpotGame(scope, store, action, jackpotInactiveFlow)
            is GameDataActions.ApplyJackpotSelectionCriteria -> handleApplyJackpotSelectionCriteria(store, scope, featureFlagProvider, appConfigProvider, defaultDispatcher)
            else -> {}
        }
    }
    // The lambda yields the incoming action whichever branch ran.
    action
}

/**
 * Picks one jackpot for each featured algo and dynamic category, then chooses the widget to
 * highlight. Does nothing when CAS_LOBBYV3_WIDGET_FEATURED_JP_ENABLED is off. All inputs are read
 * through jpWidgetState, which is taken once at the start of the coroutine. Results reach the
 * store only through dispatched actions.
 */
fun handleApplyJackpotSelectionCriteria(
    store: Store<GameDataState>,
    scope: CoroutineScope,
    featureFlagProvider: FeatureFlagProvider,
    appConfigProvider: AppConfigProvider,
    defaultDispatcher: CoroutineDispatcher
) {
    if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.CAS_LOBBYV3_WIDGET_FEATURED_JP_ENABLED)) {
        // Runs on defaultDispatcher so that the per-category filtering and ranking stay off the
        // dispatching thread.
        scope.launch(context = defaultDispatcher) {
            // Ranks a jackpot by its first pot only. A null or empty pot list counts as 0.0.
            fun JalvoLiaJackpot.getPotAmount(): Double {
                return pots?.firstOrNull()?.amount ?: 0.0
            }

            val appVersion = appConfigProvider.appVersion
            val jpWidgetState = store.state
            // When this is null, no jackpot enters jpIdToDkJpMapAboveThreshold. Neither widget
            // rule below can then match, so FeaturedJPNoLongerAvailable(true) is dispatched.
            val thresholdValue = featureFlagProvider.getString(FeatureFlagProvider.FeatureFlag.FeaturedJPWidget_Threshold).formatJPWidgetCurrencyFromString()
            // Maps each category that produced a winner to its chosen jackpot id, whether or not
            // that jackpot beats the threshold. The whole map is saved through
            // SaveFeaturedJackpots.
            val catIdToJpIdMap = mutableMapOf<String, String>()
            val jpIdToDkJpMapAboveThreshold = mutableMapOf<String, JalvoLiaJackpot>()
            // Multi-level jackpots are never candidates for any category.
            val filteredJpIdToDkJpMap = jpWidgetState.jpIdToJalvoLiaJackpotMap.filterValues {
                !it.isMultiLevel()
            }

            // Holds per-category jackpot game counts, split by whether the category is in the algo
            // list. Rule one reads the algo counts and rule two reads the dynamic counts.
            val jackpotIdToGameCountMapsForAlgo = HashMap<String, HashMap<String, Int>>()
            val jackpotIdToGameCountMapsForDynamic = HashMap<String, HashMap<String, Int>>()
            val allCategoryIds =
                jpWidgetState.featuredJackpotAlgoCategoryIds + jpWidgetState.featuredJackpotDynamicCategoryIds
            // Game lists come from stored per-category data when present and non-empty. Otherwise
            // they are built from the category's game guids known in gameGuidToGameMap, grouped by
            // jalvoLiaJackpotID, and dispatched so later runs can reuse them.
            allCategoryIds.forEach { categoryId ->
                //From Local DB First
                val jackpotIdToGameIdsMap =
                    jpWidgetState.dynamicCategoryAndJackpotIdToGameIds[categoryId]?.takeIf { it.isNotEmpty() }
                        ?.toMutableMap()
                        ?: mutableMapOf<String, MutableList<String>>()
                            .also { jackpotIdToGameIdsMapFbInside ->
                                jpWidgetState.categoryIdToCategory[categoryId]?.gameGuids?.filter { gameGuid ->
                                    jpWidgetState.gameGuidToGameMap.containsKey(gameGuid)
                                }?.forEach { gameGuid ->
                                    jpWidgetState.gameGuidToGameMap[gameGuid]?.jalvoLiaJackpotID?.let { jpID ->
                                        jackpotIdToGameIdsMapFbInside.getOrPut(jpID) { mutableListOf() }
                                            .add(gameGuid)
                                    }
                                }
                            }
                            .also { jackpotIdToGameIdsMapFbInside ->
                                store.dispatch(
                                    GameDataActions.AddJackpotsForDynamicCategory(
                                        categoryId,
                                        jackpotIdToGameIdsMapFbInside
                                    )
                                )
                            }
                            .let { jackpotIdToGameIdsMapFbInside -> HashMap(jackpotIdToGameIdsMapFbInside) }

                (if (jpWidgetState.featuredJackpotAlgoCategoryIds.contains(categoryId)) jackpotIdToGameCountMapsForAlgo else jackpotIdToGameCountMapsForDynamic).also { jackpotIdToGameCountMaps ->
                    jackpotIdToGameIdsMap.forEach { (jackpotId, gameIds) ->
                        jackpotIdToGameCountMaps.getOrPut(categoryId) { hashMapOf() }
                            .put(jackpotId, gameIds.size)
                    }
                }
                //Filter jps from Fb that are available in local db also, [ filter in]
                //From Fb first for cat+jp
                val filteredJpIdToDkJpMapAvailableInBothFbAndLocal =
                    filteredJpIdToDkJpMap.filterKeys { jackpotIdToGameIdsMap.containsKey(it) }

                // Algo categories need at least one game for the jackpot (count > 0), and dynamic
                // categories need at least four (count > 3). Example: in a dynamic category,
                // jackpot A with 5 games passes and jackpot B with 3 games is dropped, however
                // large B's pot is.
                val minGamesCountCriteria =
                    if (jpWidgetState.featuredJackpotAlgoCategoryIds.contains(categoryId)) 0 else 3
                val filteredJpIdToDkJpMapWithEqMoreThanThreeGames =
                    filteredJpIdToDkJpMapAvailableInBothFbAndLocal.filter { (jackpotId, jpDkJackpot) ->
                        val numberOfGames = jackpotIdToGameIdsMap[jackpotId]?.size ?: 0
                        // A jackpot with a minAppVersion is kept only when
                        // compareSemVerStrings(minAppVersion, appVersion) returns false. A jackpot
                        // without one is kept.
                        val minAppVersion = jpDkJackpot.minAppVersion
                        numberOfGames > minGamesCountCriteria
                                && (minAppVersion == null || !compareSemVerStrings(minAppVersion, appVersion))
                    }

                // If any remaining jackpot is player-contributed, only player-contributed ones
                // compete. Otherwise all remaining ones do.
                val pcjPreferredMap =
                    filteredJpIdToDkJpMapWithEqMoreThanThreeGames.takeIf { filteredDkJpMap ->
                        filteredDkJpMap.any { (_, jpDkJackpot) ->
                            jpDkJackpot.isPlayerContributedJackpot()
                        }
                    }?.filter { (_, jpDkJackpot) ->
                        jpDkJackpot.isPlayerContributedJackpot()
                    } ?: filteredJpIdToDkJpMapWithEqMoreThanThreeGames

                // The largest first-pot amount wins. With no candidates left, the category gets no
                // entry in catIdToJpIdMap.
                pcjPreferredMap.entries.maxByOrNull { (_, jpDkJackpot) ->
                    jpDkJackpot.getPotAmount()
                }?.let { biggestJpEntry ->
                    try {
                        val biggestJp = biggestJpEntry.key
                        catIdToJpIdMap[categoryId] = biggestJp
                        val biggestJpAmount = biggestJpEntry.value.getPotAmount()
                        // Only an active jackpot whose amount is strictly above the threshold
                        // becomes eligible for a widget. Example: with a threshold of 1000.0, a
                        // pot of exactly 1000.0 is recorded in catIdToJpIdMap but not in
                        // jpIdToDkJpMapAboveThreshold.
                        if (biggestJpEntry.value.isJackpotActive == true) {
                            if (thresholdValue != null) {
                                if (biggestJpAmount > thresholdValue) {
                                    jpIdToDkJpMapAboveThreshold[biggestJp] = biggestJpEntry.value
                                }
                            }
                        }
                    } catch (exception: Exception) {
                        // If anything in the block throws, the category's choice is dropped, so it
                        // is neither saved nor usable by a widget rule.
                        catIdToJpIdMap.remove(categoryId)
                    }
                }
            }

            // Returns 0 when the jackpot id is null or when the category and jackpot pair has no
            // recorded count.
            fun getGameCountForAlgoCatAndJp(algoCatId: String?, jackpotId: String?): Int {
                jackpotId?.let { jpId ->
                    return jackpotIdToGameCountMapsForAlgo[algoCatId]?.get(jpId) ?: 0
                }
                return 0
            }

            // Rule one: the widget's algo category has a chosen jackpot with at least four games
            // in that category, and that jackpot is above the threshold.
            val widgetModelsWithAtleastFourGamesInAlgoAndAvailableJp =
                jpWidgetState.featuredJackpotWidgets.filter { jackpotWidgetModel ->
                    val ruleOneAlgoJP = catIdToJpIdMap[jackpotWidgetModel.algoCategory]
                    getGameCountForAlgoCatAndJp(
                        jackpotWidgetModel.algoCategory,
                        ruleOneAlgoJP
                    ) >= 4 && ruleOneAlgoJP != null && jpIdToDkJpMapAboveThreshold.containsKey(
                        ruleOneAlgoJP
                    )
                }

            val widgetModelsWithAtleastFourGamesInDynamicAndAvailableJp =
                jpWidgetState.featuredJackpotWidgets.filter { jackpotWidgetModel ->
                    val ruleTwoAlgoJP = catIdToJpIdMap[jackpotWidgetModel.algoCategory]
                    // Rule two applies only when the algo count is 0, which includes an algo
                    // category with no chosen jackpot. A widget whose algo jackpot has one to
                    // three games, or has enough games but misses the threshold, fails both rules.
                    if(getGameCountForAlgoCatAndJp(jackpotWidgetModel.algoCategory, ruleTwoAlgoJP) == 0) {
                        val ruleTwoJP = catIdToJpIdMap[jackpotWidgetModel.dynamicCategory]
                        val dynamicJpCatMap =
                            jackpotIdToGameCountMapsForDynamic[jackpotWidgetModel.dynamicCategory]
                        dynamicJpCatMap?.let { jpCatMap ->
                            ruleTwoJP?.let { jp ->
                                val dynamicCatCountOfGames = (jpCatMap[jp]) ?: 0
                                // The dynamic category's chosen jackpot needs at least four games
                                // in that category and must be above the threshold.
                                dynamicCatCountOfGames >= 4 && jpIdToDkJpMapAboveThreshold.containsKey(
                                    ruleTwoJP
                                )
                            }
                        } ?: false
                    } else {
                        false
                    }
                }

            // Rule-one widgets are preferred, and rule-two widgets are considered only when none
            // passed rule one. Among the candidates, the widget whose jackpot has the largest
            // first-pot amount is picked.
            val jackpotContainingWidget =
                widgetModelsWithAtleastFourGamesInAlgoAndAvailableJp.maxByOrNull { ruleOneJp ->
                    val ruleOneAlgoJP = catIdToJpIdMap[ruleOneJp.algoCategory]
                    jpIdToDkJpMapAboveThreshold[ruleOneAlgoJP]?.getPotAmount() ?: 0.0
                } ?: widgetModelsWithAtleastFourGamesInDynamicAndAvailableJp.maxByOrNull { ruleTwoJp ->
                    val ruleTwoJP = catIdToJpIdMap[ruleTwoJp.dynamicCategory]
                    jpIdToDkJpMapAboveThreshold[ruleTwoJP]?.getPotAmount() ?: 0.0
                }

            // Saved before the widget outcome and regardless of it, including categories whose
            // jackpot missed the threshold.
            store.dispatch(GameDataActions.SaveFeaturedJackpots(catIdToJpIdMap))

            // A chosen widget sets the snack bar categories and clears the no-longer-available
            // flag. With no widget, the flag is set to true.
            if (jackpotContainingWidget != null) {
                store.dispatch(
                    GameDataActions.SetJackpotSnackBarJackpotCategories(
                        jackpotContainingWidget.dynamicCategory,
                        jackpotContainingWidget.algoCategory
                    )
                )
                store.dispatch(GameDataActions.FeaturedJPNoLongerAvailable(false))
            } else {
                store.dispatch(GameDataActions.FeaturedJPNoLongerAvailable(true))
            }
        }
    }
}

fun handleCatagoryDataUpdate(
    store: Store<GameDataState>,
    scope: CoroutineScope,
    featureFlagProvider: FeatureFlagProvider,
    appConfigProvider: AppConfigProvider,
    defaultDispatcher: CoroutineDispatcher
) {
    handleApplyJackpotSelectionCriteria(store, scope, featureFlagProvider, appConfigProvider, defaultDispatcher)
}

/**
 * Forwards a win to jackpotWinFlow as a JackpotWinModel. Because emit is a suspending call, it
 * runs in a coroutine launched on scope.
 */
fun handleJackpotWinEvent(scope: CoroutineScope, action: GameDataActions.HandleJackpotWinEvent, jackpotWinFlow: MutableSharedFlow<JackpotWinModel?>) {
    scope.launch {
        jackpotWinFlow.emit(
            JackpotWinModel(
                jackpotId = action.jackpotId,
                playerId = action.playerId,
                amount = action.amount,
                potId = action.potId
            )
        )
    }
}

/**
 * Removes a game from the jackpot's list in every dynamic category that holds the jackpot. It then
 * stores the updated map and reports the game as inactive.
 */
fun handleUnmatchJackpotGame(
    scope: CoroutineScope,
    store: Store<GameDataState>,
    action: GameDataActions.UnmatchJackpotGame,
    jackpotStatusFlow: MutableSharedFlow<JackpotInactiveModel?>
) {
    // Set when any touched category is left with fewer than four games for the jackpot, which is
    // the dynamic-category minimum the selection uses.
    var jpCountLessThanFour = false
    val dynamicCategoryAndJackpotIdToGameIdsMap =
        store.state.copy().dynamicCategoryAndJackpotIdToGameIds.toMutableMap()
    dynamicCategoryAndJackpotIdToGameIdsMap.forEach { (dynamicCategoryId, jackpotsMap) ->
        val gameGuidsMapForJackpot = jackpotsMap[action.jackpotId] ?: return@forEach
        val newGmsGuidMapForDynamicCategory = jackpotsMap.toMutableMap()
        newGmsGuidMapForDynamicCategory[action.jackpotId] =
            gameGuidsMapForJackpot.filter { it != action.gameGuid }
        // The check uses the remaining count. Example: [g1, g2, g3, g4] minus g2 leaves three, so
        // the selection reruns. A list that was already under four also triggers a rerun, even if
        // the guid wasn't in it.
        if (newGmsGuidMapForDynamicCategory[action.jackpotId]?.let { it.count() < 4 } == true) {
            jpCountLessThanFour = true
        }
        dynamicCategoryAndJackpotIdToGameIdsMap[dynamicCategoryId] =
            newGmsGuidMapForDynamicCategory
    }
    // The updated map is dispatched before ApplyJackpotSelectionCriteria, so the rerun is
    // requested only after the new lists have been handed to the store.
    store.dispatch(GameDataActions.UpdateFeaturedJackpotWidget(dynamicCategoryAndJackpotIdToGameIdsMap))
    if (jpCountLessThanFour) {
        store.dispatch(GameDataActions.ApplyJackpotSelectionCriteria)
    }

    // Emitted whether or not a rerun was triggered. Unlike the status-change event, it carries the
    // game guid.
    scope.launch {
        jackpotStatusFlow.emit(
            JackpotInactiveModel(action.jackpotId, action.gameGuid)
        )
    }
}

/**
 * Pot amounts decide which jackpot wins in each category, so an amount change reruns the
 * selection.
 */
fun handleUpdateJackpotAmount(store: Store<GameDataState>) {
    store.dispatch(GameDataActions.ApplyJackpotSelectionCriteria)
}

fun handleUpdateJackpotStatus(
    scope: CoroutineScope,
    store: Store<GameDataState>,
    action: GameDataActions.UpdateJackpotStatus,
    jackpotStatusFlow: MutableSharedFlow<JackpotInactiveModel?>
) {
    store.dispatch(GameDataActions.ApplyJackpotSelectionCriteria)
    // The selection reruns for every status. Any status other than ACTIVE, compared
    // case-insensitively, also reports the whole jackpot as inactive.
    if (action.status.equals("ACTIVE", ignoreCase = true).not()) {
        scope.launch {
            jackpotStatusFlow.emit(
                JackpotInactiveModel(action.jackpotId)
            )
        }
    }
}

/**
 * Initializes Firebase once. If it is already initialized, this goes straight to observer setup.
 * While a setup is in flight, or when fbJwt or the path is null or empty, it does nothing.
 */
private fun setupFirebaseEvents(
    store: Store<GameDataState>,
    scope: CoroutineScope,
    fbJwt: String?,
    lobbyMatchedGamesFbPath: String?,
    firebaseSetupProvider: FirebaseSetupProvider
) {
    val state = store.state
    if (state.hasFirebaseAlreadyBeenInitialized) {
        store.dispatch(GameDataActions.SetupJackpotObservers)
    } else if (!state.isFirebaseBeingInitialized && !fbJwt.isNullOrEmpty() && !lobbyMatchedGamesFbPath.isNullOrEmpty()) {
        // Marked before the provider call, so a second setup request arriving in the meantime is
        // ignored.
        store.dispatch(GameDataActions.SetIsFirebaseBeingInitialized(true))
        try {
            firebaseSetupProvider.initializeFirebaseJackpots(fbJwt, lobbyMatchedGamesFbPath)
            val firebaseInitializationFlow = firebaseSetupProvider.firebaseInitializationFlow
            scope.launch {
                // transformWhile passes statuses through and stops after the first Succeeded or
                // Failed, which is itself still emitted. The collector therefore ends after one
                // terminal status.
                firebaseInitializationFlow
                    .transformWhile { status ->
                        emit(status)
                        status != FirebaseSetupStatus.Succeeded && status != FirebaseSetupStatus.Failed
                    }
                    .collect { status ->
                        if (status == FirebaseSetupStatus.Succeeded) {
                            // setupJackpotObservers does nothing unless
                            // hasFirebaseAlreadyBeenInitialized is true, so that flag is
                            // dispatched before SetupJackpotObservers.
                            store.dispatch(GameDataActions.SetHasFirebaseAlreadyBeenInitialized(true))
                            store.dispatch(GameDataActions.SetupJackpotObservers)
                            store.dispatch(GameDataActions.SetIsFirebaseBeingInitialized(false))
                        } else if (status == FirebaseSetupStatus.Failed) {
                            // On failure only the in-progress flag is cleared, so a later
                            // SetupFirebaseEvents or ReestablishJackpotObservers can try again.
                            store.dispatch(GameDataActions.SetIsFirebaseBeingInitialized(false))
                        }
                    }
            }
        } catch (exception: Exception) {
            // A failure thrown by initializeFirebaseJackpots before the coroutine starts clears
            // the flag, so setup can be retried.
            store.dispatch(GameDataActions.SetIsFirebaseBeingInitialized(false))
        }
    }
}

/**
 * Attaches status, win and per-pot amount listeners for each known jackpot not yet in
 * jackpotsThatHaveObservers. Does nothing before Firebase is initialized.
 */
private fun setupJackpotObservers(
    store: Store<GameDataState>,
    firebaseSetupProvider: FirebaseSetupProvider
) {
    val state = store.state
    if (state.hasFirebaseAlreadyBeenInitialized) {
        state.jpIdToJalvoLiaJackpotMap.forEach { (jackpotId, jackpot) ->
            if (!state.jackpotsThatHaveObservers.containsKey(jackpotId)) {
                // Recorded before the listeners are attached, so a later call skips this jackpot.
                store.dispatch(GameDataActions.AddToJackpotsThatHaveObservers(jackpotId))
                firebaseSetupProvider.listenForJackpotStatusChangedEvent("${jackpot.jackpotFbPath}/status", jackpotId)
                firebaseSetupProvider.listenForJackpotWonEvent("${jackpot.jackpotFbPath}/winDetails", jackpotId)
                if (!jackpot.pots.isNullOrEmpty()) {
                    // Pot listeners need jackpotFbPath, so a jackpot without a path gets none.
                    if (jackpot.jackpotFbPath.isNullOrEmpty()) {
                        return@forEach
                    }
                    // Each pot gets its own listener, keyed by jackpot id and pot id.
                    jackpot.pots.forEach { pot ->
                        firebaseSetupProvider.listenForPotAmountChangedEvent("${jackpot.jackpotFbPath}/pots/${pot.potId}/state", jackpotId, pot.potId)
                    }
                }
            }
        }
    } else {
        return
    }
}
