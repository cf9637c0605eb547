/*
 * Redux middleware for the multi-jackpot store that acts only while two jackpot feature flags are
 * both on. It turns actions into side effects: repository calls, Firebase setup, dispatches to
 * this store and the game-data store, emissions on shared flows for match, status and opt-in
 * changes, analytics events, and a preferences write. The lambda returns the action it received in
 * every case. Opt changes are optimistic: the in-progress status is dispatched at once, then
 * settled or rolled back when the request returns. Network work runs in coroutines launched in the
 * given scope, so its dispatches come after the triggering action has been handled.
 */
package com.jalvolia.xit.gaming.casino.core.redux.gamedata.middleware

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import com.jalvolia.xit.gaming.casino.core.analytics.MultiJackpotAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.FirebaseSetupStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotError
import com.jalvolia.xit.gaming.casino.core.model.JackpotMatchInfo
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotOptInInfo
import com.jalvolia.xit.gaming.casino.core.model.JackpotStatusInfo
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.BatchOptErrorResult
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.FirebaseTokenAndRoutesResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.GetJackpotsResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.toPlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository
import com.jalvolia.xit.gaming.casino.core.repository.game.GamificationRepository
import com.jalvolia.xit.gaming.casino.core.util.compareSemVerStrings
import com.jalvolia.xit.gaming.casino.core.util.formatJPWidgetCurrencyFromString
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Used as the name of the preferences DataStore file, not as a key inside it.
 */
private const val MULTI_JACKPOT_HEADER_TOGGLE_KEY = "MULTI_JACKPOT_HEADER_TOGGLE_KEY"

/**
 * Property delegate that yields one DataStore for this file name, shared by every Context it is
 * read through.
 */
val Context.multiJackpotHeaderToggleStore: DataStore<Preferences> by preferencesDataStore(
    name = MULTI_JACKPOT_HEADER_TOGGLE_KEY,
)
/**
 * Holds whether the multi-jackpot header is hidden; written by
 * handleMultiJackpotHeaderToggleStorage.
 */
val multiJackpotHeaderToggleKey = booleanPreferencesKey("is_mjp_header_hidden")

/**
 * Adds only jackpots whose id is not yet a key, so cached entries with their opt status and
 * amounts are never replaced by a refetch. It mutates and returns the same map. Example: map {A},
 * list [A', B] gives {A, B}, keeping the old A.
 */
private fun addNewJackpotsToJackpotMapHelper(
    jackpotMap: MutableMap<String, JackpotModelV2>,
    jackpots: List<PlayerJackpotModelV2>
): MutableMap<String, JackpotModelV2> {
    for (jackpot in jackpots) {
        val id = jackpot.id
        if (!jackpotMap.containsKey(id)) {
            jackpotMap[id] = jackpot
        }
    }
    return jackpotMap
}

/**
 * Builds the middleware; each dependency is captured by the action lambda and handed to the
 * handler for the matching action.
 */
internal fun createMultiJackpotMiddleware(
    scope: CoroutineScope,
    lisaGameRepository: GameRepository,
    gamificationRepository: GamificationRepository,
    multiJackpotFirebaseSetupProvider: MultiJackpotFirebaseSetupProvider,
    userProvider: UserProvider,
    productConfigProvider: ProductConfigProvider,
    gameDataRepository: GameDataRepository,
    jackpotStatusAndMatchUpdate: MutableSharedFlow<JackpotStatusInfo>,
    jackpotMatchUpdate: MutableSharedFlow<JackpotMatchInfo>,
    jackpotOptInUpdate: MutableSharedFlow<JackpotOptInInfo>,
    trackingCoordinator: TrackingCoordinator,
    featureFlagProvider: FeatureFlagProvider,
    appConfigManager: AppConfigManager,
    context: Context
) = createMiddleware<MultiJackpotState>(
    action = { store, next, action ->
        if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.MJPG_JackpotsEnabled) &&
            featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled)
        ) {
            // Actions not listed here get no side effect. UpdateJackpotAmount only triggers a
            // featured re-selection and does no work on the amount itself.
            when (action) {
                is MultiJackpotDataActions.InitializeMultiJackpotData -> initializeMultiJackpotData(
                    scope = scope,
                    store = store,
                    multiJackpotFirebaseSetupProvider = multiJackpotFirebaseSetupProvider,
                    gamificationRepository = gamificationRepository,
                )
                is MultiJackpotDataActions.RefreshCacheWithJackpotData -> refreshCacheWithJackpotData(
                    scope = scope,
                    store = store,
                    action = action,
                    gamificationRepository = gamificationRepository,
                    gameDataRepository = gameDataRepository,
                    jackpotMatchUpdate = jackpotMatchUpdate
                )
                is MultiJackpotDataActions.PostUpdateOptStatusForJackpotsOutOfGame -> handleMultiJackpotOptStatusChangedOutOfGame(
                    store = store,
                    action = action,
                    gamificationRepository = gamificationRepository,
                    userProvider = userProvider,
                    productConfigProvider = productConfigProvider,
                    scope = scope, jackpotOptInUpdate = jackpotOptInUpdate
                )
                is MultiJackpotDataActions.PostUpdateOptStatusForJackpotsInGame -> handleMultiJackpotOptStatusChangedInGame(
                    store = store,
                    action = action,
                    lisaGameRepository = lisaGameRepository,
                    scope = scope, jackpotOptInUpdate = jackpotOptInUpdate
                )
                is MultiJackpotDataActions.UpdateJackpotStatus -> updateJackpotStatus(
                    store,
                    action, jackpotStatusAndMatchUpdate, scope
                )
                is MultiJackpotDataActions.TrackJackpotReminderCloseButtonTap ->
                    trackJackpotReminderCloseButtonTap(action, trackingCoordinator)
                is MultiJackpotDataActions.UpdateJackpotAmount ->
                    store.dispatch(MultiJackpotDataActions.ApplyFeaturedJackpotSelectionCriteria)
                is MultiJackpotDataActions.UpdateJackpotAmountForLoadTesting ->
                    updateJackpotAmountForLoadTesting(store, scope)
                is MultiJackpotDataActions.GetJackpotData -> {
                    // Fetches unconditionally; unlike RefreshCacheWithJackpotData it does not
                    // check whether Firebase is being initialized.
                    getJackpotDataFromGamificationAndUpdateCache(scope, gamificationRepository, store)
                }
                is MultiJackpotDataActions.ApplyFeaturedJackpotSelectionCriteria -> {
                    // The multi-jackpot state is read now, at dispatch time, while the game-data
                    // state is read later inside the handler's coroutine.
                    handleApplyFeaturedJackpotSelectionCriteria(
                        multiJackpotState = store.state,
                        gameDataStore = gameDataRepository.store,
                        scope = scope,
                        featureFlagProvider = featureFlagProvider,
                        appConfigManager = appConfigManager,
                    )
                }
                is MultiJackpotDataActions.UpdateIsMultiJackpotHeaderHidden -> {
                    // When shouldStoreValue is false, nothing is persisted.
                    if (action.shouldStoreValue) {
                        handleMultiJackpotHeaderToggleStorage(context, scope, action)
                    }
                }
            }
        }
        action
    }
)

/**
 * Fetches every jackpot in a coroutine, dispatches them to the cache, then asks for the top
 * jackpots to be recomputed. A failed fetch dispatches nothing and logs nothing.
 */
private fun getJackpotDataFromGamificationAndUpdateCache(
    scope: CoroutineScope,
    gamificationRepository: GamificationRepository,
    store: Store<MultiJackpotState>,
) {
    scope.launch {
        runCatching {
            gamificationRepository.getJackpots()
        }.onSuccess { getJackpotsResponse ->
            val updatedJackpots =
                getJackpotsResponse.data?.jackpots?.map { jackpot -> jackpot.toPlayerJackpotModelV2() }
            store.dispatch(
                MultiJackpotDataActions.AddJackpotsToCache(jackpots = updatedJackpots ?: emptyList())
            )
            store.dispatch(MultiJackpotDataActions.UpdateTopJackpots)
        }
    }
}

/**
 * Picks one featured jackpot per dynamic or algorithm category and finds the category with the
 * largest first pot. It saves all picks to the game-data store, then shows or withdraws the
 * snackbar based on a threshold read from the feature flag provider. Returns at once when the
 * featured widget flag is off.
 */
internal fun handleApplyFeaturedJackpotSelectionCriteria(
    multiJackpotState: MultiJackpotState,
    gameDataStore: Store<GameDataState>,
    scope: CoroutineScope,
    featureFlagProvider: FeatureFlagProvider,
    appConfigManager: AppConfigManager,
) {
    if (!featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.CAS_LOBBYV3_WIDGET_FEATURED_JP_ENABLED)) return

    scope.launch {
        val gameDataCurrentState = gameDataStore.state

        // Example: {123: finalJackpotId, 456: finalJackpotId}
        val categoryIdToFinalJackpotIdSelected = mutableMapOf<String, String>()

        // Starts at 0.0, so only a strictly positive pot can make a category the snackbar
        // candidate; otherwise the id stays empty.
        var maxPotAmount = 0.0
        var maxPotAmountFeaturedCategoryId = ""

        // May be null after formatting, and a null threshold always ends in
        // FeaturedJPNoLongerAvailable(true).
        val threshold = featureFlagProvider.getString(FeatureFlagProvider.FeatureFlag.FeaturedJPWidget_Threshold)
            .formatJPWidgetCurrencyFromString()

        // Only single-level jackpots can be featured.
        val allJackpotsV1 =
            multiJackpotState.jackpotMap.filter {
                !it.value.isMultiLevel
            }
        val allDynamicCategories =
            gameDataCurrentState.featuredJackpotDynamicCategoryIds + gameDataCurrentState.featuredJackpotAlgoCategoryIds

        for (categoryId in allDynamicCategories) {
            // First we get jackpot game guid map from state or compute jackpots by found games
            val jackpotGameGuidsMap: MutableMap<String, List<String>> = gameDataCurrentState.dynamicCategoryAndJackpotIdToGameIds[categoryId]?.toMutableMap()
                ?.takeIf { it.isNotEmpty() } ?: run {

                // Fallback when no cached mapping exists or it is empty. It maps jackpot id to the
                // guids of the category's games that exist in the game map. Example: games g2 and
                // g1 both on jackpot J give {J: [g1, g2]}.
                val result = mutableMapOf<String, MutableList<String>>()

                val category = gameDataCurrentState.categoryIdToCategory[categoryId]
                val games = category?.gameGuids?.filter { gameDataCurrentState.gameGuidToGameMap.containsKey(it) } ?: emptyList()

                for (gameGuid in games) {
                    multiJackpotState.gameIdToJackpotIdMap[gameGuid]?.forEach { jackpotId ->
                        result.getOrPut(jackpotId) { mutableListOf() }.add(gameGuid)
                    }
                }

                result.values.forEach { it.sort() }

                // Caches the result in the game-data store for later passes. An empty result is
                // cached too, but the isNotEmpty check means it is recomputed on the next pass.
                gameDataStore.dispatch(
                    GameDataActions.AddJackpotsForDynamicCategory(
                        categoryId,
                        result
                    )
                )

                // Copied into a HashMap to fit the MutableMap<String, List<String>> type declared
                // above.
                result.toMap(HashMap())
            }

            // Candidates are single-level jackpots that have at least one game in this category.
            val filteredJackpots = allJackpotsV1.filter { it.key in jackpotGameGuidsMap }.toMutableMap()
            // Keep jackpots with more than three games whose min app version is supported
            val admAwareJackpots = filteredJackpots.mapNotNull { (key, jp) ->
                val games = jackpotGameGuidsMap[key]
                // A jackpot missing from the mapping counts as having no games. Example: 4 games
                // pass, 3 do not.
                val passesGames = games?.size?.let { it > 3 } ?: false
                // Keeps the jackpot only when compareSemVerStrings(minAppVersion, current
                // versionName) returns false. The version is read from the app config state on
                // each check.
                if (passesGames && !compareSemVerStrings(jp.minAppVersion, appConfigManager.stateFlow.value.versionName)) key to jp else null
            }.toMap()

            // Now filter all jackpots by type of jackpots
            val finalJackpotSelectionByType =
                if (admAwareJackpots.any { it.value.isPlayerContributedJackpot }) {
                    // If any candidate is player contributed, only those compete, even against a
                    // larger provider pot. Example: player pot 50 versus provider pot 900 selects
                    // the player jackpot.
                    admAwareJackpots.filterValues { it.isPlayerContributedJackpot }
                } else {
                    admAwareJackpots
                }

            // Try keeping the featured entry, otherwise delete the key
            finalJackpotSelectionByType.maxByOrNull { it.value.pots?.firstOrNull()?.amount ?: 0.0 }?.let {
                try {
                    // Ranking uses the first pot only; no pots or a null amount rank as 0.0. An
                    // empty selection leaves the category out of the saved map.
                    categoryIdToFinalJackpotIdSelected[categoryId] = it.key
                    val potAmount = it.value.pots?.firstOrNull()?.amount ?: 0.0
                    // The strict comparison keeps the earlier category on ties. Example:
                    // categories A then B, both at 500, leave A as the snackbar category.
                    if (maxPotAmount < potAmount) {
                        maxPotAmount = potAmount
                        maxPotAmountFeaturedCategoryId = categoryId
                    }
                } catch (_: Exception) {
                    categoryIdToFinalJackpotIdSelected.remove(categoryId)
                }
            }
        }
        // Dispatched once after all categories are processed, even when no category got a pick.
        gameDataStore.dispatch(GameDataActions.SaveFeaturedJackpots(categoryIdToFinalJackpotIdSelected))

        // Example: with threshold 1000, a best pot of 1500 shows the snackbar for its category and
        // marks the featured jackpot available. A best pot of 1000 or less marks it unavailable.
        if (threshold != null && maxPotAmount > threshold) {
            gameDataStore.dispatch(
                GameDataActions.SetJackpotSnackBarJackpotCategories(
                    maxPotAmountFeaturedCategoryId
                )
            )
            gameDataStore.dispatch(
                GameDataActions.FeaturedJPNoLongerAvailable(false)
            )
        } else {
            gameDataStore.dispatch(
                GameDataActions.FeaturedJPNoLongerAvailable(true)
            )
        }
    }
}

/**
 * Writes the hidden flag in a coroutine, so the dispatch returns before the write ends; a failed
 * write is not caught here.
 */
private fun handleMultiJackpotHeaderToggleStorage(
    context: Context,
    scope: CoroutineScope,
    action: MultiJackpotDataActions.UpdateIsMultiJackpotHeaderHidden
) {
    scope.launch {
        context.multiJackpotHeaderToggleStore.edit { preferences ->
            preferences[multiJackpotHeaderToggleKey] = action.isHidden
        }
    }
}

/**
 * In-game opt change. Ids already opting in or out are dropped, and the rest are marked with the
 * requested in-progress status at once. The game repository call then settles them. The success
 * and fail maps are handled independently, so one response can confirm some ids and roll back
 * others. An id in neither map keeps its in-progress status.
 */
private fun handleMultiJackpotOptStatusChangedInGame(
    store: Store<MultiJackpotState>,
    action: MultiJackpotDataActions.PostUpdateOptStatusForJackpotsInGame,
    lisaGameRepository: GameRepository,
    scope: CoroutineScope,
    jackpotOptInUpdate: MutableSharedFlow<JackpotOptInInfo>
) {
    // Skipping in-progress ids keeps a repeated tap from sending a second request for the same
    // jackpot. An id missing from the jackpot map counts as not in progress and is sent.
    val jackpotIdsToMoveForwardWith = action.jackpotIds.filterNot { isJackpotOptStatusInProgress(store.state, it) }
    store.dispatch(
        MultiJackpotDataActions.UpdateJackpotsOptStatus(jackpotIdsToMoveForwardWith, action.optStatus)
    )

    scope.launch {
        // Any exception from the call goes to onFailure, which rolls back every id that was sent.
        val response = runCatching {
            lisaGameRepository.postMultiJackpotOptStatusChangedInGame(
                optIn = action.optStatus == JackpotV2OptStatus.OptingIn,
                jackpotIds = jackpotIdsToMoveForwardWith,
                publicClientSessionId = action.publicClientSessionId
            )
        }

        response.onSuccess {
            // Only the keys of the success map are used; a null or empty map skips the success
            // path.
            it.success?.takeIf { success -> success.isNotEmpty() }?.let {
                updateJackpotOptStatusSucceeded(
                    store, action.optStatus, it.keys.toList(), jackpotOptInUpdate, scope
                )
            }
            it.fail?.takeIf { fail -> fail.isNotEmpty() }?.let {
                // The fail map is passed on so each id gets its own error type.
                updateJackpotOptStatusFailed(store, action.optStatus, it.keys.toList(), it)
            }
        }

        response.onFailure {
            updateJackpotOptStatusFailed(store, action.optStatus, jackpotIdsToMoveForwardWith)
        }
    }
}

/**
 * Out-of-game opt change with the same optimistic flow as the in-game one. It goes through the
 * gamification repository with the operator id and user key, and reads the success and fail maps
 * from the response data.
 */
private fun handleMultiJackpotOptStatusChangedOutOfGame(
    store: Store<MultiJackpotState>,
    action: MultiJackpotDataActions.PostUpdateOptStatusForJackpotsOutOfGame,
    gamificationRepository: GamificationRepository,
    userProvider: UserProvider,
    productConfigProvider: ProductConfigProvider,
    scope: CoroutineScope,
    jackpotOptInUpdate: MutableSharedFlow<JackpotOptInInfo>
) {
    val jackpotIdsToMoveForwardWith = action.jackpotIds.filterNot { isJackpotOptStatusInProgress(store.state, it) }
    store.dispatch(
        MultiJackpotDataActions.UpdateJackpotsOptStatus(jackpotIdsToMoveForwardWith, action.optStatus)
    )

    scope.launch {
        runCatching {
            val operatorId = productConfigProvider.operatorId
            val userKey = userProvider.userKey
            // Without a user key or operator id, no request is sent and onFailure rolls back
            // every id.
            if (userKey.isNullOrEmpty() || operatorId.isEmpty()) error("Missing user key or operator id")
            gamificationRepository.postMultiJackpotOptStatusChangedOutOfGame(
                optIn = action.optStatus == JackpotV2OptStatus.OptingIn,
                jackpotIds = jackpotIdsToMoveForwardWith,
                operatorId = operatorId,
                playerId = userKey
            )
        }.onSuccess {
            // Both maps are checked separately; an id in neither keeps its in-progress status.
            if (it.data.success.isNotEmpty()) {
                updateJackpotOptStatusSucceeded(
                    store, action.optStatus, it.data.success.keys.toList(), jackpotOptInUpdate, scope
                )
            }
            if (it.data.fail.isNotEmpty()) {
                updateJackpotOptStatusFailed(store, action.optStatus, it.data.fail.keys.toList(), it.data.fail)
            }
        }.onFailure {
            updateJackpotOptStatusFailed(store, action.optStatus, jackpotIdsToMoveForwardWith)
        }
    }
}

/**
 * Runs Firebase jackpot setup at most once at a time. If setup already succeeded, only observers
 * are set up again. If setup is running, nothing happens. Otherwise the in-progress flag is set
 * and setup starts in a coroutine.
 */
private fun initializeMultiJackpotData(
    scope: CoroutineScope,
    store: Store<MultiJackpotState>,
    gamificationRepository: GamificationRepository,
    multiJackpotFirebaseSetupProvider: MultiJackpotFirebaseSetupProvider,
) {
    val currState = store.state
    if (currState.hasFirebaseAlreadyBeenInitialized) {
        store.dispatch(MultiJackpotDataActions.SetupJackpotObservers)
        return
    }
    if (currState.isFirebaseBeingInitialized) {
        return
    }

    // Dispatched synchronously before the launch, so any InitializeMultiJackpotData dispatched
    // meanwhile hits the guard above and returns.
    store.dispatch(MultiJackpotDataActions.SetIsFirebaseBeingInitialized(true))
    scope.launch {
        runCatching {
            // The two requests run one after the other. If either throws, onFailure clears the
            // flag and Firebase setup is not started.
            val auth = gamificationRepository.getFirebaseTokenAndRoutes()
            val jackpots = gamificationRepository.getJackpots()
            auth to jackpots
        }.onSuccess { (auth, jackpots) ->
            val firebaseJwt = auth.data?.fbJWT ?: ""
            val firebaseJackpotPath = auth.data?.paths?.multiGameMatches ?: ""
            multiJackpotFirebaseSetupProvider.initializeFirebaseJackpots(
                firebaseJwt,
                firebaseJackpotPath
            )
            // This collects for as long as the flow emits, and every Success re-adds the fetched
            // jackpots and re-dispatches SetupJackpotObservers. The jackpots fetched above reach
            // the cache only on Success. Exceptions thrown here are outside runCatching and do not
            // reach onFailure.
            // Before both, InitializeMultiJackpotDataCollector sets the Firebase token and routes.
            multiJackpotFirebaseSetupProvider.firebaseInitializationFlow
                .onEach { status ->
                    DkLog.d("MultiJackpotMiddleware", "Firebase setup status $status")
                }
                .collect(
                    InitializeMultiJackpotDataCollector(
                        ObjectRef<GetJackpotsResponse?>().apply { element = jackpots }, store,
                        ObjectRef<FirebaseTokenAndRoutesResponse>().apply { element = auth }, scope,
                    )
                )
        }.onFailure {
            // In case of any failure, set this back to false so we can retry again
            store.dispatch(
                MultiJackpotDataActions.SetIsFirebaseBeingInitialized(false)
            )
        }
    }
}

private fun isFirebaseSetupPending(status: FirebaseSetupStatus): Boolean {
    return status != FirebaseSetupStatus.Succeeded || status != FirebaseSetupStatus.Failed
}

/**
 * An id missing from the map counts as not in progress. Example: OptingOut gives true, OptedIn
 * gives false.
 */
private fun isJackpotOptStatusInProgress(
    state: MultiJackpotState,
    jackpotId: String
): Boolean {
    val jackpot = state.jackpotMap[jackpotId]
    return jackpot != null &&
            (jackpot.optStatus == JackpotV2OptStatus.OptingIn ||
                    jackpot.optStatus == JackpotV2OptStatus.OptingOut)
}

/**
 * Records which jackpots a game currently has, fetching the full jackpot list first only when some
 * given id is not cached. Does nothing while Firebase is being initialized. Fetched jackpots are
 * merged without overwriting cached ones, and a failed fetch still rebuilds the maps from the
 * cache alone.
 */
private fun refreshCacheWithJackpotData(
    scope: CoroutineScope,
    store: Store<MultiJackpotState>,
    gamificationRepository: GamificationRepository,
    action: MultiJackpotDataActions.RefreshCacheWithJackpotData,
    gameDataRepository: GameDataRepository,
    jackpotMatchUpdate: MutableSharedFlow<JackpotMatchInfo>
) {
    if (store.state.isFirebaseBeingInitialized) return
    // A copy of the cached map, so merging fetched jackpots does not touch the store's state
    // directly.
    var newStateJackpotMap = store.state.jackpotMap.toMutableMap()
    // Example: cached {A, B} and action ids [B, C] trigger a fetch because C is missing; an empty
    // id list never fetches.
    val jackpotsNotYetInCache = action.jackpotIds.any { !newStateJackpotMap.keys.contains(it) }

    if (jackpotsNotYetInCache) {
        scope.launch {
            runCatching {
                gamificationRepository.getJackpots()
            }.onSuccess { getJackpotDataResponse ->
                val updatedJackpots =
                    getJackpotDataResponse.data?.jackpots?.map { jackpot -> jackpot.toPlayerJackpotModelV2() }
                newStateJackpotMap = addNewJackpotsToJackpotMapHelper(
                    newStateJackpotMap,
                    updatedJackpots ?: emptyList()
                )
                refreshJackpotMapsHelper(
                    scope = scope,
                    store = store,
                    action = action,
                    repository = gameDataRepository,
                    jackpotMatchUpdate = jackpotMatchUpdate,
                    newStateJackpotMap = newStateJackpotMap
                )
            }.onFailure {
                DkLog.d("MultiJackpotMiddleware", "Failed to update cache")
                // Still update with the jackpots already in the cache
                refreshJackpotMapsHelper(
                    scope = scope,
                    store = store,
                    action = action,
                    repository = gameDataRepository,
                    jackpotMatchUpdate = jackpotMatchUpdate,
                    newStateJackpotMap = newStateJackpotMap
                )
            }
        }
    } else {
        refreshJackpotMapsHelper(
            scope = scope,
            store = store,
            action = action,
            repository = gameDataRepository,
            jackpotMatchUpdate = jackpotMatchUpdate,
            newStateJackpotMap = newStateJackpotMap
        )
    }
}

/**
 * Rebuilds both lookup maps for action.gameGuid from action.jackpotIds. It compares the game's old
 * and new jackpot sets against opted-in status to emit match and unmatch events on
 * jackpotMatchUpdate. It then dispatches the new maps followed by a top-jackpots update.
 */
private fun refreshJackpotMapsHelper(
    scope: CoroutineScope,
    store: Store<MultiJackpotState>,
    action: MultiJackpotDataActions.RefreshCacheWithJackpotData,
    repository: GameDataRepository,
    jackpotMatchUpdate: MutableSharedFlow<JackpotMatchInfo>,
    newStateJackpotMap: MutableMap<String, JackpotModelV2>
) {
    var newStateGameIdToJackpotIdMap = store.state.gameIdToJackpotIdMap.toMutableMap()
    var newStateJackpotIdToGameIdMap = store.state.jackpotIdToGameIdMap.toMutableMap()

    // Null when the game has no entry yet. Both events need old ids, so a first sighting emits
    // nothing.
    val oldGameJackpotIds: Set<String>? =
        newStateGameIdToJackpotIdMap[action.gameGuid]?.toMutableSet()

    val currGameJackpotIds = mutableSetOf<String>()
    val unmatchedOptedInJackpots = mutableSetOf<String>()
    val currOptedInJackpotIds = mutableSetOf<String>()

    // update game to jackpots
    for (jackpotId in action.jackpotIds) {
        currGameJackpotIds.add(jackpotId)
        // Jackpot-to-game links are only added here, never removed, so a jackpot that leaves this
        // game keeps its old link.
        newStateJackpotIdToGameIdMap =
            updateJackpotIdToGameIdMap(
                newStateJackpotIdToGameIdMap,
                jackpotId,
                action.gameGuid,
                repository
            )
        // find the current optedIn jackpots
        if (newStateJackpotMap.containsKey(jackpotId) &&
            newStateJackpotMap[jackpotId]?.optStatus ==
            JackpotV2OptStatus.OptedIn
        ) {
            currOptedInJackpotIds.add(jackpotId)
        }
    }

    // Set when a jackpot in both the old and new sets is opted in; then newly matched jackpots are
    // not announced.
    var currGameContainsOptedInJackpots = false
    oldGameJackpotIds?.forEach { jackpotId ->
        if (currGameJackpotIds.contains(jackpotId)) {
            if (newStateJackpotMap.containsKey(jackpotId) &&
                newStateJackpotMap[jackpotId]?.optStatus ==
                JackpotV2OptStatus.OptedIn
            ) {
                currGameContainsOptedInJackpots = true
            }
        } else { // jackpot no longer on this game, find old opted in jackpots
            if (newStateJackpotMap.containsKey(jackpotId) &&
                newStateJackpotMap[jackpotId]?.optStatus ==
                JackpotV2OptStatus.OptedIn
            ) {
                unmatchedOptedInJackpots.add(jackpotId)
            }
        }
    }

    // Notify about opted in jackpots that newly match the current game
    if (oldGameJackpotIds != null && !currGameContainsOptedInJackpots) {
        // Example: old {A}, new {A, B}, with only B opted in, emits isMatched true for B. If A
        // were opted in too, nothing would be emitted. Each newly matched opted-in id gets its own
        // emission.
        currGameJackpotIds.minus(oldGameJackpotIds).forEach { newMatchedJackpotId ->
            if (newStateJackpotMap.containsKey(newMatchedJackpotId) &&
                newStateJackpotMap[newMatchedJackpotId]?.optStatus == JackpotV2OptStatus.OptedIn
            ) {
                scope.launch {
                    // Every emission reaches the collectors, even one equal to the last.
                    jackpotMatchUpdate.emit(
                        JackpotMatchInfo(
                            isMatched = true,
                            gameId = action.gameGuid,
                            jackpotId = newMatchedJackpotId
                        )
                    )
                }
            }
        }
    }

    // Notify that the current game no longer matches an opted in jackpot
    if (currOptedInJackpotIds.isEmpty() &&
        unmatchedOptedInJackpots.isNotEmpty()
    ) {
        // Fires only when no current jackpot is opted in but at least one removed one was, and
        // reports just the first removed id in iteration order. Example: old {A, B}, new {C}, with
        // A and B opted in, emits one event for A.
        scope.launch {
            jackpotMatchUpdate.emit(
                JackpotMatchInfo(
                    isMatched = false,
                    gameId = action.gameGuid,
                    jackpotId = unmatchedOptedInJackpots.first()
                )
            )
        }
    }

    // Replaces the game's entry outright, so jackpots missing from action.jackpotIds are unlinked
    // from this game; an empty id list leaves an empty set.
    newStateGameIdToJackpotIdMap[action.gameGuid] = currGameJackpotIds

    // The jackpot map here already includes any fetched jackpots merged by
    // refreshCacheWithJackpotData.
    store.dispatch(
        MultiJackpotDataActions.UpdateJackpotMapsFromFirebase(
            newStateJackpotMap,
            newStateGameIdToJackpotIdMap,
            newStateJackpotIdToGameIdMap
        )
    )
    store.dispatch(MultiJackpotDataActions.UpdateTopJackpots)
}

private suspend fun MutablePreferences.storeMultiJackpotHeaderToggle(action: MultiJackpotDataActions.UpdateIsMultiJackpotHeaderHidden) {
    this[multiJackpotHeaderToggleKey] = action.isHidden
}

/**
 * Builds the event name and props from the opt-in count and sends them as a TRACK event.
 */
internal fun trackJackpotReminderCloseButtonTap(
    action: MultiJackpotDataActions.TrackJackpotReminderCloseButtonTap,
    trackingCoordinator: TrackingCoordinator
) {
    MultiJackpotAnalyticsBuilder.trackJackpotReminderCloseButtonTap(
        optIn = action.optInCount
    ).also { (event, props) ->
        trackingCoordinator.trackEvent(
            OmnomEvent(
                requiredProps = OmnomRequiredProps(DkEventType.TRACK, event),
                props = props
            )
        )
    }
}

/**
 * Load-testing loop. Every second it dispatches, for each pot of each cached jackpot, an amount
 * one higher than that pot's amount in a snapshot taken before the sweep. Each bump is followed by
 * a debounced top-jackpots update. The loop has no exit of its own; its Job is handed to the store
 * through UpdateLoadTestingJobStatus.
 */
internal fun updateJackpotAmountForLoadTesting(
    store: Store<MultiJackpotState>,
    scope: CoroutineScope
) {
    val updatePotAmountForLoadTestingJob = scope.launch {
        var jackpots = store.state.jackpotMap.toMutableMap()
        while (true) {
            delay(1000)
            for (jp in jackpots.keys) {
                val pots = jackpots[jp]?.pots?.toMutableList()
                // A null amount is dispatched as 0.0, not 1.0. Example: 250.0 is dispatched as
                // 251.0.
                repeat(pots?.size ?: 0) { index ->
                    // bump the amount of each pot of the jackpot
                    pots?.let { potList ->
                        store.dispatch(
                            MultiJackpotDataActions.UpdateJackpotAmount(
                                jp,
                                potList[index].id,
                                (potList[index].amount?.plus(1)) ?: 0.0,
                            ),
                        )
                        store.dispatch(MultiJackpotDataActions.UpdateTopJackpotsDebounce)
                    }
                }
            }
            // The snapshot is refreshed after each sweep, so the next sweep adds to whatever
            // amounts the store now holds.
            jackpots = store.state.jackpotMap.toMutableMap()
        }
    }
    store.dispatch(MultiJackpotDataActions.UpdateLoadTestingJobStatus(updatePotAmountForLoadTestingJob))
}

/**
 * Mutates and returns the same map. The jackpot gets a key even when the game is unknown to the
 * repository, in which case the set gains nothing.
 */
private fun updateJackpotIdToGameIdMap(
    jackpotIdToGameIdMap: MutableMap<String, Set<String>>,
    jackpotId: String,
    gameId: String,
    gameDataRepository: GameDataRepository
): MutableMap<String, Set<String>> {
    val gameIds = jackpotIdToGameIdMap[jackpotId]?.toMutableSet() ?: mutableSetOf()
    if (gameDataRepository.getGame(gameId) != null) {
        gameIds.add(gameId)
    }
    jackpotIdToGameIdMap[jackpotId] = gameIds
    return jackpotIdToGameIdMap
}

/**
 * Rolls the given ids back: an attempted OptingIn becomes OptedOut, and any other status becomes
 * OptedIn. With no error map, every id gets the generic error for the attempted direction.
 * Otherwise each id in the map is classified by its message.
 */
private fun updateJackpotOptStatusFailed(
    store: Store<MultiJackpotState>,
    status: JackpotV2OptStatus,
    list: List<String>,
    errors: Map<String, BatchOptErrorResult> = mapOf()
) {
    val newStatus = if (status == JackpotV2OptStatus.OptingIn) {
        JackpotV2OptStatus.OptedOut
    } else {
        JackpotV2OptStatus.OptedIn
    }
    store.dispatch(MultiJackpotDataActions.UpdateJackpotsOptStatus(list, newStatus))
    if (errors.isEmpty()) {
        store.dispatch(
            MultiJackpotDataActions.UpdateErrorJackpots(
                list,
                if (newStatus == JackpotV2OptStatus.OptedOut) {
                    JackpotError.OptInError
                } else {
                    JackpotError.OptOutError
                }
            )
        )
    } else {
        errors.forEach {
            // Matched by substring of the server message; any other message falls back to the
            // generic error. Example: a failed opt-in carrying that text gets MaxExceededError
            // instead of OptInError.
            if (it.value.errors.message.contains("reached max opt in limit")) {
                // deal with max opt in limit errors
                store.dispatch(
                    MultiJackpotDataActions.UpdateErrorJackpots(
                        listOf(it.key),
                        JackpotError.MaxExceededError
                    )
                )
            } else {
                // deal with other errors
                store.dispatch(
                    MultiJackpotDataActions.UpdateErrorJackpots(
                        listOf(it.key),
                        if (newStatus == JackpotV2OptStatus.OptedOut) {
                            JackpotError.OptInError
                        } else {
                            JackpotError.OptOutError
                        }
                    )
                )
            }
        }
    }
}

/**
 * OptingIn settles to OptedIn, and anything else settles to OptedOut. One JackpotOptInInfo
 * covering all ids is then emitted from a new coroutine, with maps read from the state when it
 * runs.
 */
private fun updateJackpotOptStatusSucceeded(
    store: Store<MultiJackpotState>,
    status: JackpotV2OptStatus,
    jackpotIds: List<String>,
    jackpotOptInUpdate: MutableSharedFlow<JackpotOptInInfo>,
    scope: CoroutineScope
) {
    val finalizedOptStatus = if (status == JackpotV2OptStatus.OptingIn) {
        JackpotV2OptStatus.OptedIn
    } else {
        JackpotV2OptStatus.OptedOut
    }
    store.dispatch(MultiJackpotDataActions.UpdateJackpotsOptStatus(jackpotIds, finalizedOptStatus))
    scope.launch {
        jackpotOptInUpdate.emit(
            JackpotOptInInfo(
                isOptedIn = finalizedOptStatus == JackpotV2OptStatus.OptedIn,
                jackpotIds = jackpotIds,
                gameIdToJackpotIds = store.state.gameIdToJackpotIdMap,
                jackpotMap = store.state.jackpotMap
            )
        )
    }
}

/**
 * Handles an ACTIVE or INACTIVE status, in any case, for one cached jackpot. It sets isActive on a
 * copy and emits a status event only for provider jackpots and opted-in player jackpots. Other
 * status strings and unknown ids change nothing, yet the maps are still dispatched and featured
 * selection is rerun.
 */
internal fun updateJackpotStatus(
    store: Store<MultiJackpotState>,
    action: MultiJackpotDataActions.UpdateJackpotStatus,
    jackpotStatusUpdate: MutableSharedFlow<JackpotStatusInfo>,
    scope: CoroutineScope
) {
    val newStateJackpotMap = store.state.jackpotMap.toMutableMap()
    val currentJackpot = newStateJackpotMap[action.jackpotId]

    currentJackpot?.let { jackpot ->
        if (action.status.equals("ACTIVE", ignoreCase = true)) {
            if (jackpot is ProviderJackpotModelV2 ||
                ((jackpot as? PlayerJackpotModelV2)?.optStatus == JackpotV2OptStatus.OptedIn)
            ) { // off -> on
                // The event's maps are read when the coroutine runs, so they may already hold the
                // copy dispatched below.
                scope.launch {
                    jackpotStatusUpdate.emit(
                        JackpotStatusInfo(
                            isActive = true,
                            optInStatus = jackpot.optStatus ?: JackpotV2OptStatus.OptedOut,
                            gameIdToJackpotIds = store.state.gameIdToJackpotIdMap,
                            jackpotId = action.jackpotId,
                            jackpotMap = store.state.jackpotMap
                        )
                    )
                }
            }
            // Updated even when no event is emitted, for example for an opted-out player jackpot.
            newStateJackpotMap[action.jackpotId] = jackpot.copy(isActive = true)
        } else if (action.status.equals("INACTIVE", ignoreCase = true)) {
            if (jackpot is ProviderJackpotModelV2 ||
                ((jackpot as? PlayerJackpotModelV2)?.optStatus == JackpotV2OptStatus.OptedIn)
            ) { // on -> off
                scope.launch {
                    jackpotStatusUpdate.emit(
                        JackpotStatusInfo(
                            isActive = false,
                            optInStatus = jackpot.optStatus ?: JackpotV2OptStatus.OptedOut,
                            gameIdToJackpotIds = store.state.gameIdToJackpotIdMap,
                            jackpotId = action.jackpotId,
                            jackpotMap = store.state.jackpotMap
                        )
                    )
                }
            }
            newStateJackpotMap[action.jackpotId] = jackpot.copy(isActive = false)
        }
    }

    // The game lookup maps are passed back unchanged; only the jackpot map can differ.
    store.dispatch(
        MultiJackpotDataActions.UpdateJackpotMapsFromFirebase(
            newStateJackpotMap,
            store.state.gameIdToJackpotIdMap,
            store.state.jackpotIdToGameIdMap
        )
    )
    // Featured selection is rerun after every status update, whichever branch ran.
    store.dispatch(MultiJackpotDataActions.ApplyFeaturedJackpotSelectionCriteria)
}
