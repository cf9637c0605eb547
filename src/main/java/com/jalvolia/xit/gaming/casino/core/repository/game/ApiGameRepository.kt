/*
 * Fetches launchable games and changes jackpot play modes through LisaApiService, turning each
 * call result into either a domain value or a thrown Throwable. getPlayableGame picks a fetch
 * method by GameLaunchMode. Each fetch sends a MobileGameLaunchCommand carrying the shared
 * lobbyRedirectLink, then wraps the response in a PlayableGame, and may merge provider fields from
 * the response into the Game depending on the path and feature flags. Two private
 * getNetworkResultError overloads build the errors: one for NetworkResult calls (opt in/out, play
 * mode refresh, switch game) and one for Retrofit Response calls (game launches). A jackpot opt-in
 * launch also dispatches the opted-in status into the GameDataRepository store.
 */
package com.jalvolia.xit.gaming.casino.core.repository.game

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchMode
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.PlayableGame
import com.jalvolia.xit.gaming.casino.core.model.PublicMobilePlayModeRefreshCommand
import com.jalvolia.xit.gaming.casino.core.model.SwitchGameModelV2
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.MobileGameLaunchCommand
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.MobileGameLaunchResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.PCJPPlayModeChangedCommand
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.PCJPPlayModeChangedCommandV2
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.PCJPPlayModeChangedResponseV2
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.SwitchGameCommand
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.toModel
import com.jalvolia.xit.gaming.casino.core.networking.api.service.LisaApiService
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import org.json.JSONObject
import retrofit2.Response

internal class ApiGameRepository
    constructor(
        private val lisaApiService: LisaApiService,
        brandConfigProvider: BrandConfigProvider,
        private val gameDataRepository: GameDataRepository,
        private val featureFlagProvider: FeatureFlagProvider,
    ) : GameRepository {
        private val lobbyRedirectLink: String =
            "${brandConfigProvider.deeplinkPath}://sb/multi_prod/casino"

        // Unlike postPCJPPlayModeChange, a successful call with no body is treated as a failure
        // here, because the caller needs the response object.
        override suspend fun postMultiJackpotOptStatusChangedInGame(
            optIn: Boolean,
            jackpotIds: List<String>,
            publicClientSessionId: String,
        ): PCJPPlayModeChangedResponseV2 {
            // optIn false selects the opt-out endpoint and true selects the opt-in endpoint. Both
            // receive the same command built from the session id and jackpot ids.
            val playModeChangeResult =
                if (!optIn) {
                    lisaApiService.multiJackpotOptOutPCJP(
                        PCJPPlayModeChangedCommandV2(
                            publicClientSessionId = publicClientSessionId,
                            jackpotIds = jackpotIds,
                        ),
                    )
                } else {
                    lisaApiService.multiJackpotOptInPCJP(
                        PCJPPlayModeChangedCommandV2(
                            publicClientSessionId = publicClientSessionId,
                            jackpotIds = jackpotIds,
                        ),
                    )
                }
            val responseData = playModeChangeResult.getValue()
            // The error is built on every call, including successful ones, but it is only thrown
            // by the check below.
            val error = playModeChangeResult.getNetworkResultError()
            // A success with a null body also throws. In that case the error usually falls through
            // to the RESPONSE_IS_NULL_NO_ERROR_INDICATED message.
            if (!playModeChangeResult.isSuccess || responseData == null) throw error

            return responseData
        }

        // Returns true only for a successful call with a body. A successful call with a null body
        // returns false instead of throwing.
        override suspend fun postPCJPPlayModeChange(
            optIn: Boolean,
            publicClientSessionId: String,
        ): Boolean {
            val playModeChangeResult =
                if (!optIn) {
                    lisaApiService.optOutPCJP(
                        PCJPPlayModeChangedCommand(publicClientSessionId),
                    )
                } else {
                    lisaApiService.optInPCJP(
                        PCJPPlayModeChangedCommand(publicClientSessionId),
                    )
                }
            val responseData = playModeChangeResult.getValue()
            val error = playModeChangeResult.getNetworkResultError()
            if (!playModeChangeResult.isSuccess) throw error
            return responseData != null
        }

        // The return type is inferred from getValue, so a successful call without a body returns
        // null to the caller rather than throwing.
        override suspend fun changeUserPlayMode(
            publicClientSessionId: String,
        ) = lisaApiService.postChangeUserPlayModeV2(
            PublicMobilePlayModeRefreshCommand(
                publicClientSessionId = publicClientSessionId,
            ),
        ).let { response ->
            val data = response.getValue()
            val error = response.getNetworkResultError()
            if (!response.isSuccess) throw error
            data
        }

        // Fallback order: the stored exception first, then an HTTP error rendered as "HttpError:
        // <int>" (for example "HttpError: 500" when it converts to 500), and finally the generic
        // null-response message. The result is never null, so callers can always throw it.
        private fun <T : Any> NetworkResult<T>.getNetworkResultError() =
            exceptionOrNull() ?: httpErrorOrNull()?.let { Throwable("HttpError: ${it.toInt()}") }
                ?: Throwable(RESPONSE_IS_NULL_NO_ERROR_INDICATED)

        // The when is exhaustive over GameLaunchMode. Only the JP branch can return null; every
        // other branch either returns a game or throws.
        override suspend fun getPlayableGame(
            game: Game,
            playspanKey: String,
            gamelaunchMode: GameLaunchMode,
        ): PlayableGame? =
            when (gamelaunchMode) {
                GameLaunchMode.DEMO -> fetchDemoGame(game)
                // These three modes share the cash launch endpoint and differ only in the mode the
                // caller passed.
                GameLaunchMode.CASH,
                GameLaunchMode.SLIDER,
                GameLaunchMode.NOW_GAMES,
                -> fetchCashGame(game, playspanKey)

                GameLaunchMode.CC -> fetchFreeCreditGame(game, playspanKey)
                GameLaunchMode.JP -> fetchJackpotOptInGame(game, playspanKey)
                GameLaunchMode.MULTI_JACKPOT -> fetchMultiJackpotGame(game, playspanKey)
            }

        private suspend fun fetchCashGame(
            game: Game,
            playspanKey: String,
        ): PlayableGame {
            // Cash launches send jpOptInStatus true, the same as the jackpot and multi-jackpot
            // launches.
            lisaApiService.getPlayableCashGame(
                guid = game.guid,
                mobileGameLaunchCommand = MobileGameLaunchCommand(
                    playSpanId = playspanKey,
                    lobbyRedirectLink = lobbyRedirectLink,
                    jpOptInStatus = true,
                ),
            ).let { data ->
                val error = data.getNetworkResultError()
                if (!data.isSuccessful) throw error
                // A successful response with no body still throws. The error is built from that
                // successful response, so its code is the success status and its message comes
                // from the raw status message or the fallback text.
                return data.body()?.let { getPlayableGameFromGameAndData(game = game, data = it) } ?: throw error
            }
        }

        private suspend fun fetchMultiJackpotGame(
            game: Game,
            playspanKey: String,
        ): PlayableGame {
            lisaApiService.getPlayableMultiJackpotGame(
                guid = game.guid,
                mobileGameLaunchCommand = MobileGameLaunchCommand(
                    playSpanId = playspanKey,
                    lobbyRedirectLink = lobbyRedirectLink,
                    jpOptInStatus = true,
                ),
            ).let { data ->
                val response = data.body()
                // This copy is built before the success check. Any field missing from the response
                // keeps the game's existing value, and no feature flag gates it, unlike
                // getPlayableGameFromGameAndData.
                val updatedGame =
                    game.copy(
                        provider = response?.casinoProvider ?: game.provider,
                        providerGameId = response?.providerGameId ?: game.providerGameId,
                    )

                val error = data.getNetworkResultError()
                if (!data.isSuccessful) throw error
                return response?.let { PlayableGame(updatedGame, it.toModel()) } ?: throw error
            }
        }

        private suspend fun fetchFreeCreditGame(
            game: Game,
            playspanKey: String,
        ): PlayableGame {
            // jpOptInStatus is not set here, unlike the cash and jackpot launches.
            lisaApiService.getPlayableFreeCreditGame(
                guid = game.guid,
                mobileGameLaunchCommand = MobileGameLaunchCommand(
                    playSpanId = playspanKey,
                    lobbyRedirectLink = lobbyRedirectLink,
                ),
            ).let { data ->
                val error = data.getNetworkResultError()
                if (!data.isSuccessful) throw error
                return data.body()?.let { getPlayableGameFromGameAndData(game = game, data = it) } ?: throw error
            }
        }

        private suspend fun fetchJackpotOptInGame(
            game: Game,
            playspanKey: String,
        ): PlayableGame? {
            // A game without jalvoLiaJackpotID returns null without any network call.
            game.jalvoLiaJackpotID?.let { jackpotId ->
                lisaApiService.getPlayableJackpotOptInGame(
                    guid = game.guid,
                    mobileGameLaunchCommand = MobileGameLaunchCommand(
                        playSpanId = playspanKey,
                        lobbyRedirectLink = lobbyRedirectLink,
                        jpOptInStatus = true,
                    ),
                ).let { data ->
                    val response = data.body()
                    val exception = data.getNetworkResultError()

                    // A null body is a failure here even when the HTTP call succeeded, because the
                    // body is needed for both the status update and the game.
                    if (!data.isSuccessful || response == null) throw exception

                    // The store is updated to OptedIn only when the response carries no
                    // jackpotErrorCode. The game is still returned when an error code is present,
                    // so the launch proceeds without marking the opt-in.
                    if (response.jackpotErrorCode == null) {
                        gameDataRepository.store.dispatch(
                            GameDataActions.UpdateJackpotOptStatus(jackpotId, PCJPOptStatus.OptedIn),
                        )
                    }
                    return getPlayableGameFromGameAndData(game = game, data = response)
                }
            } ?: return null
        }

        private suspend fun fetchDemoGame(game: Game): PlayableGame {
            // Demo launches have no playspan key, so playSpanId is sent as null and the caller's
            // key is never passed in.
            lisaApiService.getPlayableDemoGame(
                guid = game.guid,
                mobileGameLaunchCommand = MobileGameLaunchCommand(
                    playSpanId = null,
                    lobbyRedirectLink = lobbyRedirectLink,
                ),
            ).let { data ->
                val response = data.body()
                val exception = data.getNetworkResultError()

                if (!data.isSuccessful) throw exception
                return response?.let { getPlayableGameFromGameAndData(game = game, data = response) }
                    ?: throw exception
            }
        }

        // Builds a LisaApiException, taking the error code from the body's "responseStatus" JSON when present.
        private fun <T> Response<T>.getNetworkResultError(): Throwable {
            val code = this.raw().code
            // OkHttp lets an error body be read only once, so it is read here a single time and
            // reused for both the message and the JSON parse.
            val body = this.errorBody()?.string()
            val message =
                this.raw().message.takeIf { it.isNotBlank() } ?: body ?: "No Message Given!"
            // The error code comes from a JSON error body (or, without a body, the message) shaped
            // like {"responseStatus":{"errorCode":...}}. Text that is not such JSON fails to parse
            // and yields null.
            val errorCode =
                try {
                    JSONObject(body ?: message).getJSONObject("responseStatus").getString("errorCode")
                } catch (e: Exception) {
                    null
                }
            // For example, a 400 response whose body is {"responseStatus":{"errorCode":"E1"}}
            // gives code 400, lisaErrorCode "E1", and the body text as errorMessage, provided the
            // status message is blank.
            return LisaApiException(
                code = code,
                lisaErrorCode = errorCode,
                errorMessage = message,
            )
        }

        private suspend fun getPlayableGameFromGameAndData(
            game: Game,
            data: MobileGameLaunchResponse,
        ): PlayableGame {
            // Both flags must be on for the response's provider, providerGameId and
            // contentProvider to replace the game's values. Null response fields keep the game's
            // own values.
            val updatedGame =
                if (
                    featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled) &&
                    featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.MJPG_JackpotsEnabled)
                ) {
                    game.copy(
                        provider = data.casinoProvider ?: game.provider,
                        providerGameId = data.providerGameId ?: game.providerGameId,
                        contentProvider = data.contentProvider ?: game.contentProvider,
                    )
                } else {
                    // With either flag off, the game passes through unchanged and only the launch
                    // data from the response is used.
                    game
                }
            return PlayableGame(updatedGame, data.toModel())
        }

        override suspend fun switchGame(
            gameGuid: String,
            providerGameId: String,
            provider: String,
            publicClientSessionId: String,
        ): SwitchGameModelV2? {
            // Only Casino_Multi_Jackpot_Enabled chooses the endpoint. Both branches send the same
            // SwitchGameCommand and map the result the same way.
            return if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled)) {
                handleSwitchGameForMultiJackpot(
                    gameGuid = gameGuid,
                    providerGameId = providerGameId,
                    provider = provider,
                    publicClientSessionId = publicClientSessionId,
                )
            } else {
                handleSwitchGameForSingleJackpot(
                    gameGuid = gameGuid,
                    providerGameId = providerGameId,
                    provider = provider,
                    publicClientSessionId = publicClientSessionId,
                )
            }
        }

        private suspend fun handleSwitchGameForMultiJackpot(
            gameGuid: String,
            providerGameId: String,
            provider: String,
            publicClientSessionId: String,
        ): SwitchGameModelV2? {
            val playModeChangeResult =
                lisaApiService.multiJackpotSwitchGame(
                    SwitchGameCommand(
                        gameGuid = gameGuid,
                        providerGameId = providerGameId,
                        provider = provider,
                        publicClientSessionId = publicClientSessionId,
                    ),
                )
            // The result is mapped before the success check. A successful call without a body
            // therefore returns null instead of throwing.
            val responseData = playModeChangeResult.getValue()?.toSwitchGameModelV2()
            val error = playModeChangeResult.getNetworkResultError()
            if (!playModeChangeResult.isSuccess) throw error
            return responseData
        }

        private suspend fun handleSwitchGameForSingleJackpot(
            gameGuid: String,
            providerGameId: String,
            provider: String,
            publicClientSessionId: String,
        ): SwitchGameModelV2? {
            val playModeChangeResult =
                lisaApiService.switchGame(
                    SwitchGameCommand(
                        gameGuid = gameGuid,
                        providerGameId = providerGameId,
                        provider = provider,
                        publicClientSessionId = publicClientSessionId,
                    ),
                )
            // Same handling as the multi-jackpot branch. Only the service method differs.
            val responseData = playModeChangeResult.getValue()?.toSwitchGameModelV2()
            val error = playModeChangeResult.getNetworkResultError()
            if (!playModeChangeResult.isSuccess) throw error
            return responseData
        }

        companion object {
            /**
             * Used when a NetworkResult carries neither an exception nor an HTTP error, for
             * example when a call succeeds but the body is required and missing.
             */
            private const val RESPONSE_IS_NULL_NO_ERROR_INDICATED = "Response Is Null no Error Indicated"
        }
    }
