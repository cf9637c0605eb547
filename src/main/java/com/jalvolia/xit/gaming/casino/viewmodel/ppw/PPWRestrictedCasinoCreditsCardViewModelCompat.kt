/*
 * Keeps the restricted casino credits card's state in a Redux store whose reducer handles two
 * actions: a new game list and a tap on a game icon. At construction the store starts with no
 * games and a background image URL. A coroutine on the given dispatcher then collects the free
 * credits repository's status flow and dispatches each non-null value as an update. Updates
 * replace the games with a copy sorted by expiration date. Taps send an analytics event and launch
 * the matching game, and the state stays unchanged.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

import androidx.lifecycle.viewModelScope
import com.jalvolia.casino.testviews.ComposeStringUtils
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.analytics.PpwAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardViewModel
import com.jalvolia.xit.gaming.casino.init.CasinoCreditsProvider
import com.jalvolia.xit.gaming.casino.model.PPWCasinoCreditGame
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.FreeCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.PPWRestrictedCasinoCreditsCardActions.ClickGameIcon
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.PPWRestrictedCasinoCreditsCardActions.UpdateRestrictedFreeCreditsGames
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

abstract class PPWRestrictedCasinoCreditsCardViewModelCompat(
    val domainProvider: CasinoDomainProvider,
    val casinoImage: CasinoImageProvider,
    val trackingCoordinator: TrackingCoordinator,
    val casinoCreditsCardProvider: CasinoCreditsProvider,
    val freeCasinoCreditsRepository: FreeCasinoCreditsRepository,
    val gameDataRepository: GameDataRepository,
    coroutineDispatcher: CoroutineDispatcher
) : PPWCardViewModel(PPWCardName.RestrictedCasinoCredits) {

    val store: Store<RestrictedCasinoCreditsCardState>

    init {
        // Initialize Redux store with default state
        val initialState = RestrictedCasinoCreditsCardState(
            games = emptyList(),
            backgroundImageSource = getBackgroundImageSource()
        )

        // The reducer also runs side effects: a tap tracks and launches a game while it is being
        // reduced. Any other action type returns the state unchanged.
        store =
            createStore(
                { state, action ->
                    var reduced = state
                    when (action) {
                        is UpdateRestrictedFreeCreditsGames -> {
                            reduced = updateRestrictedFreeCreditGames(reduced, action)
                        }

                        is ClickGameIcon -> {
                            reduced = onGameIconClicked(reduced, action)
                        }
                    }
                    reduced
                },
                initialState
            )

        // Collect updates from the repository and dispatch to reducer
        viewModelScope.launch(coroutineDispatcher) {
            // Null values from the flow are skipped, so the games already shown stay in place.
            freeCasinoCreditsRepository.freeCreditsStatusFlow.collect { action ->
                action?.let {
                    store.dispatch(UpdateRestrictedFreeCreditsGames(it))
                }
            }
        }
    }

    /**
     * This is called only once, for the initial state. No reducer branch changes the background,
     * so it keeps this first value.
     */
    private fun getBackgroundImageSource(): String {
        return ComposeStringUtils.concatStrings(
            domainProvider.baseUrl,
            casinoImage.ppwBackgroundImagePath(PPWCardName.RestrictedCasinoCredits)
        )
    }

    private fun onGameIconClicked(
        state: RestrictedCasinoCreditsCardState,
        action: ClickGameIcon
    ): RestrictedCasinoCreditsCardState {
        val propertiesMap = mutableMapOf<String, String>()
        propertiesMap["GameGuid"] = action.gameGuid
        // Only this one analytics key is copied into the tracking properties, turned into a string
        // with toString. The launch call gets the full map.
        action.analyticsProperties["CasinoGameLaunchInstanceGuid"]?.let {
            propertiesMap["CasinoGameLaunchInstanceGuid"] = it.toString()
        }

        val event = PpwAnalyticsBuilder.buildTapEvent(cardName.value, "play button tapped", propertiesMap)
        trackingCoordinator.trackEvent(event)

        // An unknown guid still produces the tap event, but nothing is launched.
        gameDataRepository.store.state.gameGuidToGameMap.getOrDefault(action.gameGuid, null)?.let {
            casinoCreditsCardProvider.launchCasinoCreditGame(
                it, action.analyticsProperties.toMap()
            )
        }

        return state
    }

    private fun updateRestrictedFreeCreditGames(
        state: RestrictedCasinoCreditsCardState,
        action: UpdateRestrictedFreeCreditsGames
    ): RestrictedCasinoCreditsCardState {
        // A null list keeps the current games. An empty list clears them.
        action.games?.let { games ->
            val sortedGames = sortGamesByExpirationDate(games)
            return state.copy(games = sortedGames)
        }
        return state
    }

    private fun sortGamesByExpirationDate(games: List<PPWCasinoCreditGame>): List<PPWCasinoCreditGame> {
        // A new formatter is made on each call, so no instance is shared across threads. It parses
        // with the default locale and time zone.
        val dateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        // sortedBy puts null keys first, so games with no expiration date come before dated ones.
        // The sort is stable, so equal dates keep their incoming order.
        return games.sortedBy { game ->
            game.expirationDate?.parseExpirationDate(dateFormat)
        }
    }

    private fun String?.parseExpirationDate(dateFormat: SimpleDateFormat): Date? {
        return this?.let {
            try {
                dateFormat.parse(it)
            } catch (e: ParseException) {
                DkLog.e("ParseException: ", e.message.toString(), e)
                // An unparseable date is logged and replaced by the current time. That game then
                // sorts after past dates and before future ones.
                Date()
            }
        }
    }
}
