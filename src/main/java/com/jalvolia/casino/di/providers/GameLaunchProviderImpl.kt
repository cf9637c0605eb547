/*
 * Routes casino game launches either to the GLGW events handler or to navigation screens, and
 * wraps each launch in a named Trace section that a finally block closes. The simple launch
 * methods copy the caller's analytics map, add the launch context under CasinoGameLaunchContext,
 * and pass the game to one handler method. launchGame instead chooses between the game info modal,
 * the casino credits dialog, and a cash or multi-jackpot launch. To decide, it reads the
 * multi-jackpot store, the game data repository and the login state. Its final choice runs in a
 * coroutine on the main dispatcher, so that part finishes after launchGame has returned.
 */
package com.jalvolia.casino.di.providers

import android.os.Trace
import com.jalvolia.casino.core.di.providers.LiveGLGWEventsHandler
import com.jalvolia.casino.core.navigation.CasinoCoreScreen
import com.jalvolia.casino.core.util.CasinoGatedActionUtility
import com.jalvolia.casino.navigation.CasinoScreen
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.utils.JsonUtils
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This is the implementation of the [GameLaunchProvider] interface.
 */
class GameLaunchProviderImpl(
    private val glgwEventsHandler: LiveGLGWEventsHandler,
    private val navigationManager: NavigationManager,
    private val authProvider: AuthProvider,
    private val gameDataRepository: GameDataRepository,
    private val multiJackpotRepository: MultiJackpotRepository,
    private val gatedActionUtility: CasinoGatedActionUtility,
    private val wiseauSingleGameRepository: WiseauSingleGameRepository,
) : GameLaunchProvider {
    /**
     * Whether the game info modal should be shown before launching a jackpot game.
     */
    private fun showGameInfoModal(game: Game?): Boolean {
        // Returning before beginSection keeps the Trace begin and end calls balanced, and a null
        // game never shows the modal.
        if (game == null) return false
        Trace.beginSection("GameLaunchProviderImpl.showGameInfoModal")
        return try {
            val multiJackpotGamesStore = multiJackpotRepository.store.state
            // Jackpot ids are looked up by game guid, and an unmapped game gets an empty set; only
            // whether the set is empty matters below.
            val jackpotIds =
                multiJackpotGamesStore.gameIdToJackpotIdMap[game.guid]?.toMutableSet() ?: hashSetOf()
            val jalvoLiaJackpot = gameDataRepository.getJalvoliaJackpot(game.jalvoLiaJackpotID)

            // Any mapped multi-jackpot id always shows the modal. Otherwise it shows only for a
            // valid JalvoLia jackpot the user has not opted into.
            if (jackpotIds.isEmpty()) {
                jalvoLiaJackpot?.isValid() == true &&
                    jalvoLiaJackpot.userOptStatus != PCJPOptStatus.OptedIn
            } else {
                true
            }
        } finally {
            Trace.endSection()
        }
    }
    override fun launchCashGame(
        game: Game,
        launchContext: String,
        analyticsProperties: Map<String, Any>,
    ) {
        Trace.beginSection("GameLaunchProviderImpl.launchCashGame")
        try {
            // The mutable copy leaves the caller's map untouched, and the context entry overwrites
            // any CasinoGameLaunchContext key the caller already passed.
            val analyticsProperties = analyticsProperties.toMutableMap()
            analyticsProperties["CasinoGameLaunchContext"] = launchContext
            glgwEventsHandler.launchCashOnlyGame(game, analyticsProperties)
        } finally {
            Trace.endSection()
        }
    }

    override fun launchCashGameOptIn(
        game: Game,
        launchContext: String,
        analyticsProperties: Map<String, Any?>,
    ) {
        Trace.beginSection("GameLaunchProviderImpl.launchCashGameOptIn")
        try {
            // Null values are dropped first, so the !! cannot throw and the map narrows to
            // non-null values; for example {a=1, b=null} becomes {a=1,
            // CasinoGameLaunchContext=launchContext}.
            val analyticsProperties = analyticsProperties.filterValues { it != null }.mapValues { it.value!! }.toMutableMap()
            analyticsProperties["CasinoGameLaunchContext"] = launchContext
            glgwEventsHandler.launchJPGameOptIn(game, analyticsProperties)
        } finally {
            Trace.endSection()
        }
    }

    override fun launchCasinoCreditsGame(
        game: Game,
        launchContext: String,
        analyticsProperties: Map<String, Any>,
    ) {
        Trace.beginSection("GameLaunchProviderImpl.launchCasinoCreditsGame")
        try {
            val analyticsProperties = analyticsProperties.toMutableMap()
            analyticsProperties["CasinoGameLaunchContext"] = launchContext
            glgwEventsHandler.launchCCGame(game, analyticsProperties)
        } finally {
            Trace.endSection()
        }
    }

    override fun launchDemoGame(
        game: Game,
        launchContext: String,
        analyticsProperties: Map<String, Any>,
    ) {
        Trace.beginSection("GameLaunchProviderImpl.launchDemoGame")
        try {
            val analyticsProperties = analyticsProperties.toMutableMap()
            analyticsProperties["CasinoGameLaunchContext"] = launchContext
            glgwEventsHandler.launchDemoGame(game, analyticsProperties)
        } finally {
            Trace.endSection()
        }
    }

    override fun launchGame(
        game: Game,
        analyticsProperties: Map<String, Any>,
        context: String,
    ) {
        Trace.beginSection("GameLaunchProviderImpl.launchGame")
        try {
            val analyticsProperties = analyticsProperties.toMutableMap()
            // Only a Boolean true under IsFromGameInfoModal skips the modal; a missing key or any
            // other value, such as the string "true", still navigates to it.
            if (showGameInfoModal(game) && analyticsProperties["IsFromGameInfoModal"] != true) {
                navigationManager.navigate(
                    link = CasinoScreen.GameInfoModal.withGameId(game.guid, analyticsProperties),
                )
            } else {
                // Starts as the passed game and may be replaced inside the coroutine before it is
                // used.
                var gameToLaunch: Game? = game
                // Login state is read once here, before the coroutine starts, so a later login
                // change does not affect this launch.
                val isAlreadyLoggedIn = authProvider.isLoggedIn().value

                // launch returns at once, and the finally block ends the Trace section before this
                // block runs, so none of the work below falls inside that section.
                CoroutineScope(Dispatchers.Main).launch {
                    // Everything below runs only within the block handed to requirePlayspan.
                    gatedActionUtility.requirePlayspan {
                        if (!isAlreadyLoggedIn) {
                            // A launch while logged out refetches the game by guid; if that
                            // returns null, the check below ends the launch with no navigation and
                            // no handler call.
                            gameToLaunch = wiseauSingleGameRepository.fetchGameFromGuid(game.guid)
                        }

                        val gameData = gameToLaunch
                        if (gameData != null) {
                            // With enough credits for the minimum bet, the game goes to the casino
                            // credits dialog instead of a direct launch; the context entry is
                            // added only in the other branch.
                            if (gameData.hasEnoughCreditsForMinBet()) {
                                val encodedUri =
                                    gameData.let {
                                        // The game is serialized to JSON and then URL-encoded as
                                        // UTF-8 before being attached to the dialog link.
                                        val gson = JsonUtils().convertToString(it)
                                        URLEncoder.encode(
                                            gson,
                                            StandardCharsets.UTF_8.toString(),
                                        )
                                    }
                                navigationManager.navigate(
                                    link =
                                        CasinoCoreScreen.CasinoCreditsDialog
                                            .withData(encodedUri, analyticsProperties),
                                )
                            } else {
                                analyticsProperties["CasinoGameLaunchContext"] = context
                                // The multi-jackpot feature flag is read from the store at this
                                // moment, not when launchGame was called.
                                if (multiJackpotRepository.store.state.isFeatureEnabled) {
                                    glgwEventsHandler.launchMultiJackpotGame(
                                        gameData,
                                        analyticsProperties,
                                    )
                                } else {
                                    glgwEventsHandler.launchCashOnlyGame(gameData, analyticsProperties)
                                }
                            }
                        }
                    }
                }
            }
        } finally {
            Trace.endSection()
        }
    }

    override fun launchMultiJackpotGame(
        game: Game,
        launchContext: String,
        analyticsProperties: Map<String, Any?>,
    ) {
        Trace.beginSection("GameLaunchProviderImpl.launchMultiJackpotGame")
        try {
            // Uses the same null filtering as launchCashGameOptIn, so the !! cannot throw here
            // either.
            val analyticsProperties = analyticsProperties.filterValues { it != null }.mapValues { it.value!! }.toMutableMap()
            analyticsProperties["CasinoGameLaunchContext"] = launchContext
            glgwEventsHandler.launchMultiJackpotGame(game, analyticsProperties)
        } finally {
            Trace.endSection()
        }
    }
}
