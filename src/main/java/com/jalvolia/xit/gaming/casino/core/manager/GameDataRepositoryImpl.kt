/*
 * Builds the Redux store for game data and runs a timer that advances the displayed jackpot index.
 * The factory creates an environment from this repository's coroutine scope and its two private
 * jackpot flows. That environment's middleware is installed in the store, so it can emit jackpot
 * events that callers receive only through the read-only flows. Initial state comes from feature
 * flags read once at construction, and both lookups read maps in the store's current state.
 */
package com.jalvolia.xit.gaming.casino.core.manager

import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.JackpotInactiveModel
import com.jalvolia.xit.gaming.casino.core.model.JackpotWinModel
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.reducers.gameDataReducer
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.GameDataEnvironmentFactory
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Keep track of [GameDataState], exposed with store and selectors.
 */
internal class GameDataRepositoryImpl(
    environmentFactory: GameDataEnvironmentFactory,
    featureFlagProvider: FeatureFlagProvider,
    casinoLobbyProvider: AppConfigProvider,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : GameDataRepository {
    /**
     * Shared by the ticker in init and by the environment built below; nothing in this class
     * cancels it.
     */
    private val scope = CoroutineScope(coroutineDispatcher)

    /**
     * Emits jackpot win events.
     */
    private val _jackpotWinFlow = MutableSharedFlow<JackpotWinModel?>()
    /**
     * MutableSharedFlow() with no replay or buffer drops an emission when no collector is
     * subscribed, so late subscribers miss earlier wins.
     */
    override val jackpotWinFlow = _jackpotWinFlow.asSharedFlow()

    /**
     * Emits jackpot inactive events.
     */
    private val _jackpotInactiveFlow = MutableSharedFlow<JackpotInactiveModel?>()
    /**
     * Unlike the win flow, this getter wraps the same underlying flow in a new read-only view on
     * each access.
     */
    override val jackpotInactiveFlow: SharedFlow<JackpotInactiveModel?>
        get() = _jackpotInactiveFlow.asSharedFlow()

    /**
     * Must stay above store: initializers run in declaration order and store reads
     * environment.middleware while it is being built.
     */
    private val environment = environmentFactory.createGameDataEnvironment(
        scope,
        _jackpotWinFlow,
        _jackpotInactiveFlow,
        featureFlagProvider,
        casinoLobbyProvider
    )

    /**
     * The polling interval falls back to 5000 when the flag string does not parse as an Int, so ""
     * or "5s" gives 5000 and "2000" gives 2000.
     */
    override val store: Store<GameDataState> = createStore(
        gameDataReducer,
        GameDataState(
            isLiveDealerGameTitleEnabled = featureFlagProvider.isEnabled(
                FeatureFlagProvider.FeatureFlag.Cas_LiveDealerGameTitle_Enabled
            ),
            isLiveDealerEnhancementsEnabled = featureFlagProvider.isEnabled(
                FeatureFlagProvider.FeatureFlag.CAS_LobbyLiveDealerEnhancements_Enabled
            ),
            liveLobbyUpdateIntervalMs = featureFlagProvider.getString(
                FeatureFlagProvider.FeatureFlag.CAS_LiveLobbyPollingIntervalMs
            ).toIntOrNull() ?: 5000,
            isAnimatedTilesEnabled = featureFlagProvider.isEnabled(
                FeatureFlagProvider.FeatureFlag.Casino_Animated_Game_Images_Enabled
            )
        ),
        applyMiddleware(*environment.middleware.toTypedArray()),
    )

    /**
     * Declared after store so the property is already assigned when the coroutine first
     * dispatches.
     */
    init {
        scope.launch {
            // Ends only when the scope is cancelled, because delay then throws
            // CancellationException.
            while (true) {
                // Cycle through the top jackpots every 3 seconds.
                delay(3_000L)

                // Passes through the environment's middleware before gameDataReducer, once about
                // every three seconds.
                store.dispatch(GameDataActions.UpdateCurrentDisplayedJpPotIndex)
            }
        }
    }

    /**
     * Get the [JalvoLiaJackpot] from the map, given the jackpot ID.
     */
    override fun getJalvoliaJackpot(jalvoLiaJackpotID: String?): JalvoLiaJackpot? =
        store.state.jpIdToJalvoLiaJackpotMap[jalvoLiaJackpotID.orEmpty()]

    /**
     * Get a [Game] from the map, given a guid.
     */
    override fun getGame(guid: String): Game? = store.state.gameGuidToGameMap[guid]
}
