/*
 * Renders a preview of four jackpot sections stacked in a scrolling black box, backed by a fixed
 * multi-jackpot store. The given multi-jackpot state is wrapped in a store whose reducer ignores
 * every action, so the state stays as passed in. That store is provided through
 * LocalMultiJackpotStore to all content below it. Test data built from both game ids then feeds
 * one helper call per section type, in this order: win, opted-in, available and unavailable.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import androidx.compose.ui.graphics.Color

/**
 * Only gameGuid reaches the section helpers as the game id; gameGuid2 is used only to build the
 * test data.
 */
@Composable
internal fun JackpotSectionPreviewStore(
    multiJackpotState: MultiJackpotState,
    gameGuid: String,
    gameGuid2: String,
    reducer: (JackpotSectionState, Action) -> JackpotSectionState,
) {
    StoreProvider(
        LocalMultiJackpotStore,
        createStore(
            { state: MultiJackpotState, _: Action -> state },
            multiJackpotState,
        ),
    ) {
        // Built inside the provider block, so it runs with the fixed store already in scope.
        val testData = setupJackpotSectionTestData(
            gameGuid = gameGuid,
            gameGuid2 = gameGuid2,
            multiJackpotState = multiJackpotState,
        )
        Box(
            modifier = Modifier
                .background(color = Color.Black, shape = RectangleShape)
                .padding(8.dp),
        ) {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
            ) {
                // Win section shows no jackpots and no provider jackpots, only the wins from the
                // test data.
                SetupProvidersForJackpotSectionPreviewHelper(
                    gameId = gameGuid,
                    jackpotsForGame = emptyList(),
                    providerJackpotsForGame = null,
                    sectionType = JackpotV2AvailabilityStatus.JackpotWin,
                    jackpotWins = testData.jackpotWins,
                    reducer = reducer,
                )

                Spacer(Modifier.height(8.dp))

                // Opted-in section lists the game's jackpots minus the error jackpots; Kotlin's
                // minus drops every element equal to one found in errorJackpots.
                SetupProvidersForJackpotSectionPreviewHelper(
                    gameId = gameGuid,
                    jackpotsForGame = testData.jackpotsAssociatedWithGame - testData.errorJackpots,
                    providerJackpotsForGame = testData.providerJpAssociatedWithGame,
                    sectionType = JackpotV2AvailabilityStatus.OptedIn,
                    jackpotWins = testData.jackpotWins,
                    reducer = reducer,
                )

                Spacer(Modifier.height(8.dp))

                // Available section keeps the error jackpots and, unlike the two sections above,
                // passes no jackpotWins, so the helper's default value applies.
                SetupProvidersForJackpotSectionPreviewHelper(
                    gameId = gameGuid,
                    jackpotsForGame = testData.jackpotsAssociatedWithGame,
                    providerJackpotsForGame = testData.providerJpAssociatedWithGame,
                    sectionType = JackpotV2AvailabilityStatus.Available,
                    reducer = reducer,
                )

                Spacer(Modifier.height(8.dp))

                // Unavailable section uses the jackpots and provider jackpots not associated with
                // the game, again without wins.
                SetupProvidersForJackpotSectionPreviewHelper(
                    gameId = gameGuid,
                    jackpotsForGame = testData.jackpotsNotAssociatedWithGame,
                    providerJackpotsForGame = testData.providerJpNotAssociatedWithGame,
                    sectionType = JackpotV2AvailabilityStatus.Unavailable,
                    reducer = reducer,
                )
            }
        }
    }
}
