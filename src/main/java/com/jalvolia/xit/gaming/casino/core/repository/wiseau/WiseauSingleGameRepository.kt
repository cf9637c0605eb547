/*
 * Fetches one casino game by alias or by GUID from the Wiseau game service and returns it as a
 * Game, or null when nothing usable comes back. The two public methods read the multi-jackpot
 * feature flag on every call and pass the request to an older or a newer private fetcher. Each
 * fetcher awaits one service call and converts the success payload. On an HTTP error or failure it
 * returns null. When addToCache is true, older payloads go to the game data store as game, jackpot
 * and Firebase setup actions, and newer payloads go to the multi-jackpot store. The repository
 * keeps no state of its own; all shared state lives in those two stores.
 */
package com.jalvolia.xit.gaming.casino.core.repository.wiseau

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.networking.calladapter.onFailure
import com.jalvolia.networking.calladapter.onHttpError
import com.jalvolia.networking.calladapter.onSuccess
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.GameModelV4
import com.jalvolia.xit.gaming.casino.core.model.PublicGameModelV5
import com.jalvolia.xit.gaming.casino.core.model.toJalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.toGame
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.toPlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.networking.api.service.WiseauGameService
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class WiseauSingleGameRepository(
    internal val wiseauGameService: WiseauGameService,
    private val gameDataRepository: GameDataRepository,
    private val multiJackpotRepository: MultiJackpotRepository,
    private val featureFlagProvider: FeatureFlagProvider
) {
    /**
     * Dispatches the game first, then its jackpot, then the Firebase setup, all to the same game
     * data store.
     */
    private fun addGameToCache(payload: GameModelV4) {
        gameDataRepository.store.dispatch(GameDataActions.AddGamesToCache(listOf(payload.toGame())))
        // listOfNotNull means that a game without jackpot info or jackpot details still dispatches
        // AddJackpotsToCache, but with an empty list.
        gameDataRepository.store.dispatch(
            GameDataActions.AddJackpotsToCache(
                listOfNotNull(
                    payload.gameJackpotInfo?.jackpotDetails?.toJalvoLiaJackpot()
                )
            )
        )
        // The matched-games path has the "/<gameGuid>" segment removed. For example,
        // "lobby/matched/G1" with gameGuid "G1" becomes "lobby/matched". replace removes every
        // occurrence, not only a trailing one. Both arguments are null when gameJackpotInfo is
        // null.
        gameDataRepository.store.dispatch(
            GameDataActions.SetupFirebaseEvents(
                fbJwt = payload.gameJackpotInfo?.fbJWT,
                lobbyMatchedGamesFbPath = payload.gameJackpotInfo?.inGameMatchedGameFbPath?.replace(
                    "/${payload.gameGuid}",
                    ""
                )
            )
        )
    }

    /**
     * Each player jackpot maps to one cache entry. The provider jackpot list is empty when the
     * payload has no provider jackpot.
     */
    private fun addGameToCacheV5(payload: PublicGameModelV5) {
        multiJackpotRepository.store.dispatch(
            MultiJackpotDataActions.AddJackpotsToCache(
                payload.playerJackpots.map { it.toPlayerJackpotModelV2() }
            )
        )
        multiJackpotRepository.store.dispatch(
            MultiJackpotDataActions.WiseauUpdateProviderJackpotsCache(
                listOfNotNull(payload.providerJackpot?.toProviderJackpotModelV2())
            )
        )
    }

    /**
     * Get a game from its alias
     * If addToCache is true, the result is also added to the game data cache
     */
    private suspend fun fetchGameFromAliasV1(
        alias: String,
        addToCache: Boolean = false
    ): Game? = coroutineScope {
        val result = async {
            wiseauGameService.getGameFromAlias(alias)
        }
        // The non-local return inside onSuccess leaves coroutineScope at once, so the later
        // handlers and the final null only matter when the call did not succeed.
        result.await().onSuccess {
            if (addToCache) {
                addGameToCache(it.game)
            }
            return@coroutineScope it.game.toGame()
        }.onHttpError { errorCode ->
            return@coroutineScope null
        }.onFailure {
            return@coroutineScope null
        }
        // Reached only when no handler above returned a value.
        return@coroutineScope null
    }

    /**
     * Get a game from its alias
     * If addToCache is true, the result is also added to the multi-jackpot cache
     */
    private suspend fun fetchGameFromAliasV2(
        alias: String,
        addToCache: Boolean = false
    ): Game? = coroutineScope {
        val result = async {
            wiseauGameService.getGameFromAliasV2(alias)
        }
        result.await().onSuccess { response ->
            val payload = response.toPublicGameModelV5()
            // This dispatch happens whatever addToCache is, so the provider jackpot cache is
            // refreshed on every successful alias fetch. With addToCache true, addGameToCacheV5
            // dispatches the same jackpot again.
            payload.providerJackpot?.let {
                multiJackpotRepository.store.dispatch(
                    MultiJackpotDataActions.WiseauUpdateProviderJackpotsCache(
                        listOf(it.toProviderJackpotModelV2())
                    )
                )
            }

            val game = payload.game

            if (addToCache) {
                addGameToCacheV5(payload)
            }

            // A successful response whose payload has no game still yields null. The provider
            // jackpot and unrestricted free credits come from the payload level, not from the
            // game.
            return@coroutineScope game?.toGame(
                providerJackpot = payload.providerJackpot,
                unrestrictedFreeCredits = payload.unrestrictedFreeCredits
            )
        }.onHttpError { errorCode ->
            return@coroutineScope null
        }.onFailure {
            return@coroutineScope null
        }
        return@coroutineScope null
    }

    /**
     * Get a public game from V4 endpoint
     * If addToCache is true, the result is also added to the game data cache
     */
    private suspend fun fetchGameFromGuidV4(
        guid: String,
        addToCache: Boolean = false
    ): Game? = coroutineScope {
        val result = async { wiseauGameService.getGameFromGuid(guid) }
        result.await().onSuccess {
            if (addToCache) {
                addGameToCache(it.game)
            }
            return@coroutineScope it.game.toGame()
        }.onHttpError {
            return@coroutineScope null
        }.onFailure {
            return@coroutineScope null
        }
        return@coroutineScope null
    }

    /**
     * Get a public game from the V5 endpoint
     * If addToCache is true, the result is also added to the multi-jackpot cache
     */
    private suspend fun fetchGameFromGuidV5(
        guid: String,
        addToCache: Boolean = false
    ): Game? = coroutineScope {
        val result = async { wiseauGameService.getGameFromGuidV5(guid) }
        result.await().onSuccess {
            // The response is converted once, and the same payload serves both the cache and the
            // returned game.
            val payload = it.toPublicGameModelV5()

            if (addToCache) {
                addGameToCacheV5(payload = payload)
            }

            // As in the alias path, a null game in the payload gives a null result even on
            // success.
            return@coroutineScope payload.game?.toGame(
                providerJackpot = payload.providerJackpot,
                unrestrictedFreeCredits = payload.unrestrictedFreeCredits
            )
        }.onHttpError {
            // These handlers only log and do not return, so execution falls through to the final
            // null below.
            DkLog.e(TAG, "GetPublicGameV5 HTTP error with code $it.")
        }.onFailure {
            DkLog.e(TAG, "GetPublicGameV5 failed with message ${it?.message}.")
        }
        return@coroutineScope null
    }

    /**
     * Get a game from its alias
     * If addToCache is true, the result is also added to the cache
     */
    suspend fun fetchGameFromAlias(
        alias: String,
        addToCache: Boolean = false
    ): Game? = coroutineScope {
        // The flag is read on each call, so a runtime change takes effect on the next fetch. When
        // the flag is enabled the V2 alias endpoint is used; otherwise V1 is used.
        return@coroutineScope if(
            featureFlagProvider.isEnabled(
                featureFlag = FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled
            )
        ) {
            fetchGameFromAliasV2(
                alias = alias,
                addToCache = addToCache
            )
        } else {
            fetchGameFromAliasV1(
                alias = alias,
                addToCache = addToCache
            )
        }
    }

    /**
     * Get a game from GameGuid on V4 or V5
     * If addToCache is true, the result is also added to the cache
     */
    suspend fun fetchGameFromGuid(
        guid: String,
        addToCache: Boolean = false
    ): Game? = coroutineScope {
        // Same switch as for aliases: enabled selects V5, disabled selects V4. addToCache passes
        // through unchanged.
        return@coroutineScope if (
            featureFlagProvider.isEnabled(
                featureFlag = FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled
            )
        ) {
            fetchGameFromGuidV5(
                guid = guid,
                addToCache = addToCache
            )
        } else {
            fetchGameFromGuidV4(
                guid = guid,
                addToCache = addToCache
            )
        }
    }

    companion object {
        /**
         * Log tag used by the V5 GUID fetcher's error messages.
         */
        private const val TAG = "WiseauSingleGameRepository"
    }
}
