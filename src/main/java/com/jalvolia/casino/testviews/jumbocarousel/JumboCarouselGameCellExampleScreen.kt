/*
 * Renders a scrollable preview column of labelled jumbo carousel game cells, one per combination
 * of jackpot presence, badges, empty banner and info button. An in-memory GameDataState holding
 * two games and one jackpot is built first and then exposed through three nested store providers
 * whose reducers hand back the state they are given, so dispatched actions leave the preview data
 * as it was. Each cell is given only a game guid plus display flags, with the game and jackpot
 * data placed in the stores that wrap it. The click callbacks do nothing.
 */
package com.jalvolia.casino.testviews.jumbocarousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.Images
import com.jalvolia.xit.gaming.casino.core.model.Pot
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.CasinoSpinsState
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.LocalCasinoSpinsStore
import com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel.JumboCarouselGameCell
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.theme.dkColors
import com.jalvolia.xit.gaming.core.theme.spacingDimensions
import java.util.concurrent.ConcurrentHashMap

@Composable
fun JumboCarouselGameCellExampleScreen() {
    // Tablets get 200 dp and other devices 182 dp. The same value is passed as both cellWidth and
    // cellHeight, so every cell here is square.
    val CELL_SIZE = if (isTablet()) 200.dp else 182.dp
    val imageUrl = "https://casino.example/static/games/studio/05a0cfbc-f9ac-4b68-81a0-2a9278bc948c/baseballsquare.png"
    // The same string serves as the key in jpIdToJalvoLiaJackpotMap, as the JalvoLiaJackpot id and
    // as the first game's jalvoLiaJackpotID, so the game and its jackpot share one identifier.
    val jackpotId = "jackpotId"
    // This guid keys the game that carries a jackpot id. The cells labelled Jackpot, Jackpot with
    // Badge, Empty Banner, Info and All all use it.
    val gameGuid = "previewGame"
    // This key maps to a game whose jalvoLiaJackpotID is null. The Default and Info No JP cells
    // use it to show a cell without jackpot data.
    val gameGuidNoJp = "previewGame_noJP"
    // Both maps are copied from linkedMapOf into a ConcurrentHashMap, which does not keep
    // insertion order. Entries should be reached by key rather than by position. The jackpot holds
    // a single Pot, and its contribution values are zero.
    val mockedState = GameDataState(
        gameGuidToGameMap = ConcurrentHashMap(
            linkedMapOf(
                gameGuid to Game(
                    guid = gameGuid,
                    name = "preview game",
                    type = "type",
                    gameImageSource = imageUrl,
                    jalvoLiaJackpotID = jackpotId,
                    isDemoable = true,
                    currencyCode = "",
                    minBet = "min",
                    maxBet = "max",
                    providerJackpot = null,
                    contentProvider = null,
                    images = Images(
                        featured = "",
                        featuredBackground = "",
                        featuredGameV2 = "",
                        round = "",
                        square = imageUrl
                    )
                ),
                gameGuidNoJp to Game(
                    guid = gameGuid,
                    name = "preview game",
                    type = "type",
                    gameImageSource = imageUrl,
                    jalvoLiaJackpotID = null,
                    isDemoable = true,
                    currencyCode = "",
                    minBet = "min",
                    maxBet = "max",
                    providerJackpot = null,
                    contentProvider = null,
                    images = Images(
                        featured = "",
                        featuredBackground = "",
                        featuredGameV2 = "",
                        round = "",
                        square = imageUrl
                    )
                )
            )
        ),
        jpIdToJalvoLiaJackpotMap = ConcurrentHashMap(
            linkedMapOf(
                jackpotId to JalvoLiaJackpot(
                    id = jackpotId,
                    isAutoOptIn = false,
                    contributionValue = 0.0,
                    playerContributionPct = 0.0,
                    pots = arrayListOf(
                        Pot("potId", 500.0, "Pot name", 600.0, 500L)
                    )
                )
            )
        ),
    )
    // This bare Modifier is chained with padding, background and scrolling only for the Column.
    // The unmodified value is then passed to every cell, so the cells take none of those settings.
    val modifier = Modifier
    Column(
        modifier = modifier
            .padding(horizontal = spacingDimensions.medium, vertical = spacingDimensions.small)
            .background(dkColors.background)
            .verticalScroll(rememberScrollState()),
    ) {
        // Both callbacks take a String and an Int and ignore them. Tapping a cell or its info
        // button therefore has no effect in this preview.
        val onClick: (String, Int) -> Unit = { _, _ -> }
        val onClickInfo: (String, Int) -> Unit = { _, _ -> }
        // The reducer returns the incoming state and ignores the action, so this store keeps
        // mockedState as its state.
        StoreProvider(LocalGameDataStore, createStore({ state, _ -> state }, mockedState)) {
            // The casino spins store starts from a default CasinoSpinsState and uses the same
            // pass-through reducer.
            StoreProvider(
                LocalCasinoSpinsStore,
                createStore({ state, _ -> state }, CasinoSpinsState())
            ) {
                // The multi-jackpot store is the innermost provider, so every cell below sits
                // inside all three stores at once.
                StoreProvider(
                    LocalMultiJackpotStore,
                    createStore({ state, _ -> state }, MultiJackpotState())
                ) {
                    // This is the baseline cell: the game without a jackpot, with the info button,
                    // empty banner and badges all off. The later cells each change one or two of
                    // these settings.
                    Text("Default")
                    JumboCarouselGameCell(
                        gameGuidNoJp,
                        onClick = onClick,
                        onClickInfo = onClickInfo,
                        modifier = modifier,
                        cellWidth = CELL_SIZE,
                        cellHeight = CELL_SIZE,
                        isInfoButtonPresent = false,
                        showEmptyBanner = false,
                        showBadges = false,
                    )
                    // The flags match Default, but the guid points to the jackpot game. Any
                    // difference between the two cells comes from the jackpot data alone.
                    Text("Jackpot")
                    JumboCarouselGameCell(
                        gameGuid,
                        onClick = onClick,
                        onClickInfo = onClickInfo,
                        modifier = modifier,
                        cellWidth = CELL_SIZE,
                        cellHeight = CELL_SIZE,
                        isInfoButtonPresent = false,
                        showEmptyBanner = false,
                        showBadges = false,
                    )
                    // Compared with the Jackpot cell, only showBadges is switched to true.
                    Text("Jackpot with Badge")
                    JumboCarouselGameCell(
                        gameGuid,
                        onClick = onClick,
                        onClickInfo = onClickInfo,
                        modifier = modifier,
                        cellWidth = CELL_SIZE,
                        cellHeight = CELL_SIZE,
                        isInfoButtonPresent = false,
                        showEmptyBanner = false,
                        showBadges = true,
                    )
                    // Compared with the Jackpot cell, only showEmptyBanner is switched to true.
                    Text("Empty Banner")
                    JumboCarouselGameCell(
                        gameGuid,
                        onClick = onClick,
                        onClickInfo = onClickInfo,
                        modifier = modifier,
                        cellWidth = CELL_SIZE,
                        cellHeight = CELL_SIZE,
                        isInfoButtonPresent = false,
                        showEmptyBanner = true,
                        showBadges = false,
                    )
                    // This cell shows the info button on the jackpot game, with badges and the
                    // empty banner off.
                    Text("Info")
                    JumboCarouselGameCell(
                        gameGuid,
                        onClick = onClick,
                        onClickInfo = onClickInfo,
                        modifier = modifier,
                        cellWidth = CELL_SIZE,
                        cellHeight = CELL_SIZE,
                        isInfoButtonPresent = true,
                        showEmptyBanner = false,
                        showBadges = false,
                    )
                    // This cell repeats the Info setup on the no-jackpot game, so the two cells
                    // can be compared side by side.
                    Text("Info No JP")
                    JumboCarouselGameCell(
                        gameGuidNoJp,
                        onClick = onClick,
                        onClickInfo = onClickInfo,
                        modifier = modifier,
                        cellWidth = CELL_SIZE,
                        cellHeight = CELL_SIZE,
                        isInfoButtonPresent = true,
                        showEmptyBanner = false,
                        showBadges = false,
                    )
                    // This cell combines the jackpot game, the info button and badges.
                    // showEmptyBanner stays false, so the empty banner is the one flag this cell
                    // does not turn on.
                    Text("All")
                    JumboCarouselGameCell(
                        gameGuid,
                        onClick = onClick,
                        onClickInfo = onClickInfo,
                        modifier = modifier,
                        cellWidth = CELL_SIZE,
                        cellHeight = CELL_SIZE,
                        isInfoButtonPresent = true,
                        showEmptyBanner = false,
                        showBadges = true,
                    )
                }
            }
        }
    }
}
