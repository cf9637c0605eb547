/*
 * Turns lobby Redux actions into analytics events. The middleware factory matches each incoming
 * action against seven action types. It passes the matching action, the current store state and
 * the injected tracking coordinator (plus the game repository for game taps) to one of the
 * top-level track functions below. Each handler builds a property map, often through
 * LobbyAnalyticsBuilder seeded with the state's lobby analytic props. It then sends the map
 * through the coordinator, either with trackEventWithPing using the pair's two parts or with plain
 * trackEvent. An action matching none of the types produces no event.
 */
package com.jalvolia.xit.gaming.casino.redux.casinolobby.middleware

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import com.jalvolia.tracking.util.TrackingHelper
import com.jalvolia.xit.gaming.casino.analytics.LobbyAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.analytics.LobbyLoadAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.analytics.GameLaunchAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.getLobbyAnalyticProps
import com.jalvolia.xit.gaming.core.analytics.AnalyticsBuilder
import com.jalvolia.xit.gaming.core.redux.action.WebViewActions

/**
 * Only the two game-tap handlers receive the repository, because they resolve a game from its
 * guid; every handler receives the coordinator.
 */
internal fun createCasinoLobbyTrackingMiddleware(
    trackingCoordinator: ICasinoTrackingCoordinator,
    gameDataRepository: GameDataRepository
): (Store<CasinoLobbyState>) -> ((Action) -> Unit) -> (Action) -> Unit {
    // Dispatches on the action's runtime type, with exactly one handler per branch; the WebView
    // deeplink branch is the only one keyed to an action outside CasinoLobbyActions.
    return createMiddleware { store, next, action ->
        when (action) {
            is CasinoLobbyActions.CXBannerDismissed -> {
                trackCXBannerDismissEvent(
                    store.state,
                    action,
                    trackingCoordinator
                )
            }
            is WebViewActions.WebViewDeeplinkRequested -> {
                trackLobbyFooterDeeplinkDismissEvent(store.state, action, trackingCoordinator)
            }
            is CasinoLobbyActions.UpdateSelectedPage -> {
                trackLobbyPageSwitch(action, store, trackingCoordinator)
            }
            is CasinoLobbyActions.ToggleGamesContainerLayout -> {
                trackToggleGamesContainerLayout(
                    store.state,
                    action,
                    trackingCoordinator
                )
            }
            is CasinoLobbyActions.LaunchGameInfoModal -> {
                trackGameInfoModalClickEvent(
                    store.state,
                    action,
                    gameDataRepository,
                    trackingCoordinator
                )
            }
            is CasinoLobbyActions.OnGameClicked -> {
                trackGameTileClicked(
                    store.state,
                    action,
                    gameDataRepository,
                    trackingCoordinator
                )
            }
            is CasinoLobbyActions.HandleHorizontalCarouselScrolled -> {
                trackCarouselScrolled(action, trackingCoordinator)
            }
            else -> {}
        }
        // Every branch, including the empty else branch, ends by yielding the unchanged action as
        // the lambda's value.
        action
    }
}

/**
 * Builds the footer event from the requested deeplink alone and sends it through trackEvent rather
 * than the ping variant; the state is not read and is returned unchanged.
 */
fun trackLobbyFooterDeeplinkDismissEvent(
    state: CasinoLobbyState,
    action: WebViewActions.WebViewDeeplinkRequested,
    trackingCoordinator: ICasinoTrackingCoordinator
): CasinoLobbyState {
    val event = AnalyticsBuilder.buildLobbyFooterEvent(action.deeplink)
    trackingCoordinator.trackEvent(event)
    return state
}

fun trackCXBannerDismissEvent(
    state: CasinoLobbyState,
    action: CasinoLobbyActions.CXBannerDismissed,
    trackingCoordinator: ICasinoTrackingCoordinator
) {
    // Combines the dismissed banner's message with the lobby's common analytic props, then
    // buildLobbyAnalytics turns that map into the pair whose first and second parts feed
    // trackEventWithPing.
    val event = LobbyAnalyticsBuilder.buildCrisisBannerEventProperties(
        action.message,
        state.getLobbyAnalyticProps()
    ).let(LobbyAnalyticsBuilder::buildLobbyAnalytics)

    trackingCoordinator.trackEventWithPing(event.first, event.second)
}

fun trackLobbyPageSwitch(
    action: CasinoLobbyActions.UpdateSelectedPage,
    store: Store<CasinoLobbyState>,
    trackingCoordinator: ICasinoTrackingCoordinator
) {
    //Skip tracking when there is no current page
    if (action.currentPage == null) return

    // Selecting the page that is already current sends nothing; one event is sent only when the
    // action moves between two different pages and the current page is non-null.
    if (action.currentPage != action.selectedPage) {
        // This builder takes the whole state instead of pre-extracted props and already returns
        // the pair, so no buildLobbyAnalytics step is needed here.
        LobbyLoadAnalyticsBuilder.trackCasinoLobbyPageSwitch(
            state = store.state,
            currentPage = action.currentPage,
            selectedPage = action.selectedPage
        ).let { event ->
            trackingCoordinator.trackEventWithPing(event.first, event.second)
        }
    }
}

/**
 * Wrapped in state.also so the caller gets the same state back; the event carries the action's
 * isList flag together with the lobby's common props.
 */
fun trackToggleGamesContainerLayout(
    state: CasinoLobbyState,
    action: CasinoLobbyActions.ToggleGamesContainerLayout,
    trackingCoordinator: ICasinoTrackingCoordinator
): CasinoLobbyState = state.also {
    // The outer let ignores its receiver: the action only starts the chain, and isList is read
    // from the action directly.
    action
        .let {
            LobbyAnalyticsBuilder.buildGamesContainerToggleProps(
                isList = action.isList,
                lobbyRequiredProperties = state.getLobbyAnalyticProps()
            )
        }
        .let(LobbyAnalyticsBuilder::buildLobbyAnalytics)
        .also { event -> trackingCoordinator.trackEventWithPing(event.first, event.second) }
}

/**
 * Builds an info-modal tap event from the tile's guid and order, then merges it over any property
 * map the sending widget supplied.
 */
fun trackGameInfoModalClickEvent(
    state: CasinoLobbyState,
    action: CasinoLobbyActions.LaunchGameInfoModal,
    gameDataRepository: GameDataRepository,
    trackingCoordinator: ICasinoTrackingCoordinator
) {
    // The lookup result is nullable and is passed as is to buildTileMetadata.
    val game: Game? = gameDataRepository.getGame(guid = action.guid)
    // Because putAll runs after the widget's map is copied, the built value wins for any key
    // present in both maps; for example, a widget map holding k=5 and a built map holding k=2 end
    // up with k=2.
    LobbyAnalyticsBuilder.buildInfoModalTapEventProps(
        guid = action.guid,
        order = action.order,
        lobbyRequiredProperties = state.getLobbyAnalyticProps(),
        tileMetadata = GameLaunchAnalyticsBuilder.buildTileMetadata(state.isAnimatedTileEnabled, game)
    ).let {
        //We need to pass in the analytics properties from the widget that sent it if any
        //and combine it with the game metadata we just built
        (action.analyticsProperties?.toMutableMap() ?: mutableMapOf())
            //Add the game metadata we just built
            .apply { putAll(it) }
    }.let(LobbyAnalyticsBuilder::buildLobbyAnalytics)
        .also { event -> trackingCoordinator.trackEventWithPing(event.first, event.second) }
}

/**
 * Sends two events per tile tap. The first is the lobby tile-click event, merged with the same
 * rule that built props override widget props. The second is a separate PlayButtonTapped custom
 * event with an empty property map.
 */
fun trackGameTileClicked(
    state: CasinoLobbyState,
    action: CasinoLobbyActions.OnGameClicked,
    gameDataRepository: GameDataRepository,
    trackingCoordinator: ICasinoTrackingCoordinator
) {
    // When no game is found, the name falls back to an empty string through orEmpty, and the null
    // game still goes to buildTileMetadata.
    val game: Game? = gameDataRepository.getGame(guid = action.guid)
    LobbyAnalyticsBuilder.buildGameTileClickProps(
        action.guid,
        game?.name.orEmpty(),
        action.order,
        action.widgetName,
        action.widgetType,
        action.widgetRank,
        action.gameLaunchInstanceGuid,
        state.getLobbyAnalyticProps(),
        tileMetadata = GameLaunchAnalyticsBuilder.buildTileMetadata(state.isAnimatedTileEnabled, game)
    ).let {
        //We need to pass in the analytics properties from the widget that sent it if any
        //and combine it with the game metadata we just built
        (action.analyticsProperties?.toMutableMap() ?: mutableMapOf())
            //Add the game metadata we just built
            .apply { putAll(it) }
    }.let(LobbyAnalyticsBuilder::buildLobbyAnalytics)
        .also { event ->
            trackingCoordinator.trackEventWithPing(event.first, event.second)
            // Sent after the ping event and through plain trackEvent; TrackingHelper builds it,
            // and it does not depend on the tapped game or on state.
            trackingCoordinator.trackEvent(
                TrackingHelper.buildBrazeCustomEvent(
                    eventName = "PlayButtonTapped",
                    emptyMap()
                )
            )
        }
}

/**
 * No state or builder is involved. The action's own trackingProps go straight into a TRACK-type
 * OmnomEvent whose required props carry the fixed "CasinoWidget" value.
 */
fun trackCarouselScrolled(
    action: CasinoLobbyActions.HandleHorizontalCarouselScrolled,
    trackingCoordinator: ICasinoTrackingCoordinator
) {
    trackingCoordinator.trackEvent(
        OmnomEvent(
            OmnomRequiredProps(OmnomEventType.TRACK, "CasinoWidget"),
            action.trackingProps
        )
    )
}
