package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebCookieManagerSync
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.localGameViewStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.model.CasinoHubClientCallbackEvents
import com.jalvolia.xit.gaming.casino.model.EvoClientCallbackEvents
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the web view configuration for a CasinoHub game. It must run in composition because it
 * remembers a store selection. Each handler turns one bridge message into store actions.
 */
@Composable
private fun createDKWebViewConfigurationForCasinoHubGame(
    url: String,
    gameViewDispatch: (Action) -> Unit,
    multiJackpotDispatch: (Action) -> Unit,
    state: GameViewState,
    scope: CoroutineScope,
    isMultiJackpotEnabled: Boolean = false
): DKWebViewConfiguration {

    // The handlers read the session id through .value when a message arrives, not when this
    // configuration is built. The `state` argument is whatever was passed at build time.
    val clientSessionIdState = rememberSelectedState(
        localGameViewStore,
        { it.publicClientSessionId },
        scope
    )

    return DKWebViewConfiguration(
        url = url,
        appHost = DKMobileBaseAppHost.preview(),
        bridgeConfig = WebViewBridgeConfiguration(),
        webMessageDispatcher = WebMessageDispatcher().apply {

            // A null message is sent as an empty description, so the tracking event is still
            // dispatched.
            addHandler(
                "CasinoHub_Track_Error",
                CasinoHubClientCallbackEvents.CasinoHubTrackError::class.java
            ) { callback ->
                gameViewDispatch(
                    GameViewActions.TrackProviderEvent(
                        eventCategory = "CasinoHubClientApiEvent",
                        eventLabel = "CasinoHubAPIClientError",
                        eventDescription = callback.message ?: ""
                    )
                )
            }
            addHandler(
                "CasinoHub_Player_Joined_Table",
                CasinoHubClientCallbackEvents.CasinoHubPlayerJoinedTable::class.java
            ) { callback ->
                if (callback.args == null) {
                    // Missing args are tracked as an error, but handling goes on. The table switch
                    // below then gets a null tableId.
                    gameViewDispatch(
                        GameViewActions.TrackProviderEvent(
                            eventCategory = "CasinoHubClientApiEvent",
                            eventLabel = "CasinoHubAPIClientError",
                            eventDescription = "casino.hub.player.joined.table Event Received with null event args"
                        )
                    )
                }

                gameViewDispatch(
                    GameViewActions.TrackProviderEvent(
                        eventCategory = "CasinoHubClientApiEvent",
                        eventLabel = "CasinoHub",
                        eventDescription = "casino.hub.player.joined.table Event Received indicating user has joined a new table"
                    )
                )
                // This runs after both tracking events. Its tableId is null whenever args was
                // null.
                gameViewDispatch(
                    GameViewActions.HandleLiveDealerTableSwitch(
                        tableId = callback.args?.hubGameId
                    )
                )
            }
            addHandler(
                "CasinoHub_Player_Left_Table",
                CasinoHubClientCallbackEvents.CasinoHubPlayerLeftTable::class.java
            ) { callback ->
                if (callback.args == null) {
                    gameViewDispatch(
                        GameViewActions.TrackProviderEvent(
                            eventCategory = "CasinoHubClientApiEvent",
                            eventLabel = "CasinoHubAPIClientError",
                            eventDescription = "casino.hub.player.left.table Event Received with null event args"
                        )
                    )
                }
                // Leaving a table returns the game to Cash mode. The multi-jackpot flow also hides
                // the jackpot header and switches mode through ChangePlayModeV2 with the session
                // id.
                if (isMultiJackpotEnabled) {
                    // The copy blanks tableId and the first copy parameter. It is null when there
                    // is no playable game.
                    gameViewDispatch(
                        GameViewActions.UpdateGameOnLiveDealerTableSwitch(
                            state.playableGame?.game?.copy("", tableId = ""),
                            null,
                            PlayMode.Cash
                        )
                    )

                    multiJackpotDispatch(
                        MultiJackpotDataActions.UpdateIsMultiJackpotHeaderHidden(
                            isMultiJackpotHeaderHidden = true
                        )
                    )

                    // This falls back to Cash when the current play mode is null. The last
                    // argument is passed as an empty string.
                    gameViewDispatch(
                        GameViewActions.ChangePlayModeV2(
                            clientSessionIdState.value,
                            state.playMode ?: PlayMode.Cash,
                            ""
                        )
                    )
                } else {
                    // Only tableId is cleared here. The other game fields are kept.
                    gameViewDispatch(
                        GameViewActions.UpdateGameOnLiveDealerTableSwitch(
                            state.playableGame?.game?.copy(tableId = ""),
                            null,
                            PlayMode.Cash
                        )
                    )
                    // This passes the current mode, which may be null, with Cash as the target.
                    gameViewDispatch(
                        GameViewActions.ChangePlayMode(
                            currentPlayMode = state.playMode,
                            newPlayMode = PlayMode.Cash,
                            game = state.playableGame?.game
                        )
                    )
                }
            }
            // The empty handler receives debug-log messages and ignores them.
            addHandler(
                "CasinoHub_Debug_Log",
                CasinoHubClientCallbackEvents.CasinoHubDebugLog::class.java
            ) { }
        },
        customBlock = Custom { },
        acceptThirdPartyCookies = true
    )
}

/**
 * Not composable, so it can be built outside composition. It carries no session id and no store
 * selection.
 */
private fun createDKWebViewConfigurationForEvoLiveDealerGame(
    url: String,
    gameViewDispatch: (Action) -> Unit
): DKWebViewConfiguration {
    return DKWebViewConfiguration(
        url = url,
        appHost = DKMobileBaseAppHost.preview(),
        bridgeConfig = WebViewBridgeConfiguration(),
        webMessageDispatcher = WebMessageDispatcher().apply {
            addHandler(
                "EVO_TRACK_ERROR",
                EvoClientCallbackEvents.EvoTrackError::class.java
            ) { callback ->
                gameViewDispatch(
                    GameViewActions.TrackProviderEvent(
                        eventCategory = "EvoClientApiEvent",
                        eventLabel = "EVO API Error",
                        eventDescription = callback.message ?: ""
                    )
                )
            }
            addHandler(
                "EVO_APPLICATION_READY",
                EvoClientCallbackEvents.EvoApplicationReady::class.java
            ) { callback ->
                if (callback.args == null) {
                    // Handling continues after a null-args error. Both table ids then reach the
                    // switch as null.
                    gameViewDispatch(
                        GameViewActions.TrackProviderEvent(
                            eventCategory = "EvoClientApiEvent",
                            eventLabel = "EvoAPIClientError",
                            eventDescription = "EVO_APPLICATION_READY Event Received with null event args"
                        )
                    )
                }
                // For EVO the switch is dispatched before its tracking event, the reverse of the
                // CasinoHub order.
                gameViewDispatch(
                    GameViewActions.HandleLiveDealerTableSwitch(
                        tableId = callback.args?.tableId,
                        virtualTableId = callback.args?.virtualTableId
                    )
                )

                gameViewDispatch(
                    GameViewActions.TrackProviderEvent(
                        eventCategory = "EvoClientApiEvent",
                        eventLabel = "Evo",
                        eventDescription = "EVO_APPLICATION_READY Event Received indicating user has joined a new table"
                    )
                )
            }
            addHandler(
                "EVO_GAME_LIFECYCLE",
                EvoClientCallbackEvents.EvoGameLifeCycle::class.java
            ) { callback ->
                if (callback.args == null) {
                    gameViewDispatch(
                        GameViewActions.TrackProviderEvent(
                            eventCategory = "EvoClientApiEvent",
                            eventLabel = "EvoAPIClientError",
                            eventDescription = "EVO_APPLICATION_READY Event Received with null event args"
                        )
                    )
                }
                // Lifecycle messages dispatch the same table switch as application-ready, but
                // without a tracking event on success.
                gameViewDispatch(
                    GameViewActions.HandleLiveDealerTableSwitch(
                        tableId = callback.args?.tableId,
                        virtualTableId = callback.args?.virtualTableId
                    )
                )
            }
            // The empty handler receives EVO debug-log messages and ignores them.
            addHandler(
                "EVO_DEBUG_LOG",
                EvoClientCallbackEvents.EvoDebugLog::class.java
            ) { }
        },
        customBlock = Custom { },
        acceptThirdPartyCookies = true
    )
}

/**
 * A generic configuration that registers no message handlers. A null host falls back to the
 * preview host. It is the only builder here that sets a cookie manager sync.
 */
fun createDefaultConfiguration(
    url: String,
    host: DKMobileBaseAppHost?
): DKWebViewConfiguration {
    return DKWebViewConfiguration(
        url = url,
        appHost = host ?: DKMobileBaseAppHost.preview(),
        bridgeConfig = WebViewBridgeConfiguration(),
        webMessageDispatcher = WebMessageDispatcher(),
        customBlock = Custom { },
        cookieManagerSync = WebCookieManagerSync(),
        acceptThirdPartyCookies = true
    )
}
