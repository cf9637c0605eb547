/*
 * Builds a Compose test screen that lists casino games in four rows (jackpot, free-credit,
 * non-demo and all games) and opens a launch-mode dialog for whichever tile is tapped.
 * GLGWTestPage collects the view model's store state and places the content inside two
 * StoreProvider scopes. It also turns each dialog choice into a GLGWTestPageActions dispatch that
 * carries the game guid. GLGWTestPageContent keeps the selected guid and the dialog's visibility
 * as local remembered state. Tile taps write both values, and the dialog reads them back on the
 * next recomposition.
 */
package com.jalvolia.casino.testviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.casino.viewmodels.CasinoLobbyViewModel
import com.jalvolia.util.unwrap
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.ui.games.GamesContainerConfigData
import com.jalvolia.xit.gaming.casino.ui.games.buildGamesContainerConfigData
import com.jalvolia.xit.gaming.casino.ui.games.gamesContainerWidget
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import com.jalvolia.xit.gaming.core.theme.Grey900
import com.jalvolia.xit.gaming.core.theme.InterTypography
import com.jalvolia.xit.gaming.core.ui.common.ButtonShape
import com.jalvolia.xit.gaming.core.ui.common.ButtonState
import com.jalvolia.xit.gaming.core.ui.common.ButtonType
import com.jalvolia.xit.gaming.core.ui.common.DkButton

/**
 * Bold white heading style, 20sp with a 28sp line height, used for the page title in the list
 * below.
 */
internal val titleTextStyle = TextStyle(
    color = Color.White,
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Start,
    lineHeight = 28.sp,
)

/**
 * Shows four launch-mode buttons for one game guid; every button hands that same guid to its own
 * callback. Pressing a button only forwards the guid and does not change visibility here, so
 * hiding the dialog is left to onDismissRequest, which the caller wires to its own state.
 */
@Composable
fun GLGWLaunchGameTypeDialog(
    gameGuid: String = "",
    onDismissRequest: () -> Unit = {},
    onDemoGameClicked: (gameGuid: String) -> Unit = {},
    onCCGameClicked: (gameGuid: String) -> Unit = {},
    onCashOnlyGameClicked: (gameGuid: String) -> Unit = {},
    onJPGameOptInClicked: (gameGuid: String) -> Unit = {},
) {
    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        // The fixed 400dp height must fit a title and four buttons: 30dp padding on each side
        // leaves 340dp, and the four 20dp gaps between five children take 80dp, so 260dp remains
        // for the children themselves.
        Card(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(400.dp),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .fillMaxHeight()
                    .padding(30.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("GLGW Test Launch Mode")

                // Each onClick lambda captures gameGuid from the current composition, so it sends
                // whatever guid the parent passed when the dialog was last composed.
                DkButton(
                    text = "Launch Demo Mode",
                    onClick = { onDemoGameClicked(gameGuid) },
                    shape = ButtonShape.Pill,
                    type = ButtonType.Custom,
                    customTextColor = Color.White,
                    customButtonColor = Grey900,
                    state = ButtonState.Active,
                    typography = InterTypography,
                )
                DkButton(
                    text = "Launch Cash Only Mode",
                    onClick = { onCashOnlyGameClicked(gameGuid) },
                    shape = ButtonShape.Pill,
                    type = ButtonType.Custom,
                    customTextColor = Color.White,
                    customButtonColor = Grey900,
                    state = ButtonState.Active,
                    typography = InterTypography,
                )
                DkButton(
                    text = "Launch Casino Credit Mode",
                    onClick = { onCCGameClicked(gameGuid) },
                    shape = ButtonShape.Pill,
                    type = ButtonType.Custom,
                    customTextColor = Color.White,
                    customButtonColor = Grey900,
                    state = ButtonState.Active,
                    typography = InterTypography,
                )
                // The JP button reports through onJPGameOptInClicked, which the page maps to
                // GLGWTestPageActions.JPGameClicked.
                DkButton(
                    text = "Launch JP Game Mode",
                    onClick = { onJPGameOptInClicked(gameGuid) },
                    shape = ButtonShape.Pill,
                    type = ButtonType.Custom,
                    customTextColor = Color.White,
                    customButtonColor = Grey900,
                    state = ButtonState.Active,
                    typography = InterTypography,
                )
            }
        }
    }
}

/**
 * The lobby view model is resolved against the owner that unwrap() returns for the current Context
 * instead of the default local owner, so its lifetime follows that owner and not this screen.
 */
@Composable
fun GLGWTestPage(
    viewModel: GLGWTestPageViewModel = hiltViewModel(),
    lobbyVm: CasinoLobbyViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current.unwrap()),
) {
    // Collection follows the lifecycle, so state updates stop while the screen is below STARTED.
    // The collected state supplies all four game lists.
    val state by viewModel.store.stateFlow.collectAsStateWithLifecycle()

    // The nested providers expose the lobby store and the game-data store through their
    // composition locals, so anything below can read them without parameters. They use distinct
    // locals, so the nesting order does not matter.
    StoreProvider(LocalCasinoLobbyStore, lobbyVm.store) {
        StoreProvider(LocalGameDataStore, viewModel.gameDataStore) {
            // The lists are passed by position and must stay in the parameter order games,
            // nonDemoGames, jackpotGames, freeCreditGames. Each callback wraps the guid in its
            // matching action and dispatches it to the page store.
            GLGWTestPageContent(
                state.games,
                state.nonDemoGames,
                state.jackpotGames,
                state.freeCreditGames,
                onDemoGameClicked = { viewModel.store.dispatch(GLGWTestPageActions.DemoGameClicked(it)) },
                onCCGameClicked = { viewModel.store.dispatch(GLGWTestPageActions.CCGameClicked(it)) },
                onCashOnlyGameClicked = { viewModel.store.dispatch(GLGWTestPageActions.CashOnlyGameClicked(it)) },
                onJPGameOptInClicked = { viewModel.store.dispatch(GLGWTestPageActions.JPGameClicked(it)) },
            )
        }
    }
}

/**
 * Receives every game list from its caller and keeps only the dialog state to itself, so the view
 * model is not needed to render it.
 */
@Composable
internal fun GLGWTestPageContent(
    games: List<Game>,
    nonDemoGames: List<Game>,
    jackpotGames: List<Game>,
    freeCreditGames: List<Game>,
    onDemoGameClicked: (gameGuid: String) -> Unit = {},
    onCCGameClicked: (gameGuid: String) -> Unit = {},
    onCashOnlyGameClicked: (gameGuid: String) -> Unit = {},
    onJPGameOptInClicked: (gameGuid: String) -> Unit = {},
) {

    // Holds the most recently tapped guid. It is not cleared on dismiss, so the next tap simply
    // overwrites it.
    var launchGameGuid by remember { mutableStateOf("") }
    // While true, the launch dialog is composed. Any tile tap sets it to true, and
    // onDismissRequest sets it to false.
    var isExpanded by remember { mutableStateOf(false) }

    // A single config is built on each recomposition and shared by all four rows.
    val gamesContainerConfig: GamesContainerConfigData = buildGamesContainerConfigData()

    // The dialog is declared outside the LazyColumn, so it shows over the list instead of
    // scrolling as a list item.
    if (isExpanded) {
        GLGWLaunchGameTypeDialog(
            gameGuid = launchGameGuid,
            onDismissRequest = {
                isExpanded = false
            },
            onDemoGameClicked = onDemoGameClicked,
            onCCGameClicked = onCCGameClicked,
            onCashOnlyGameClicked = onCashOnlyGameClicked,
            onJPGameOptInClicked = onJPGameOptInClicked,
        )
    }
    // A header item comes first, then the four rows. Each gamesContainerWidget call runs in the
    // list's LazyListScope and adds its items there.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp),
        state = rememberLazyListState(),
    ) {
        item {
            Text(text = "GLGW Test Page", style = titleTextStyle)
        }

        // Rows appear in the order JP, Free Credit, Non Demo, All, which differs from the
        // parameter order. onClick and onInfoClick behave the same: both store the guid and open
        // the dialog, and their second argument is ignored.
        gamesContainerWidget(
            guids = jackpotGames.map { it.guid },
            onClick = { guid, _ ->
                launchGameGuid = guid
                isExpanded = true
            },
            onInfoClick = { guid, _ ->
                launchGameGuid = guid
                isExpanded = true
            },
            configData = gamesContainerConfig,
            false,
            title = "JP Games",
            false,
            modifier = Modifier.padding(horizontal = spacingDimensions.medium),
        )

        // The free-credit row uses the same tap handling, so any row can set the selected guid.
        gamesContainerWidget(
            guids = freeCreditGames.map { it.guid },
            onClick = { guid, _ ->
                launchGameGuid = guid
                isExpanded = true
            },
            onInfoClick = { guid, _ ->
                launchGameGuid = guid
                isExpanded = true
            },
            configData = gamesContainerConfig,
            false,
            title = "Free Credit Games",
            false,
            modifier = Modifier.padding(horizontal = spacingDimensions.medium),
        )


        // Only guids are passed to the widget; the Game objects are reduced with map before the
        // row is built.
        gamesContainerWidget(
            guids = nonDemoGames.map { it.guid },
            onClick = { guid, _ ->
                launchGameGuid = guid
                isExpanded = true
            },
            onInfoClick = { guid, _ ->
                launchGameGuid = guid
                isExpanded = true
            },
            configData = gamesContainerConfig,
            false,
            title = "Non Demo games",
            false,
            modifier = Modifier.padding(horizontal = spacingDimensions.medium),
        )


        // A game that is also in one of the filtered lists appears again here, and tapping either
        // tile gives the same dialog state.
        gamesContainerWidget(
            guids = games.map { it.guid },
            onClick = { guid, _ ->
                launchGameGuid = guid
                isExpanded = true
            },
            onInfoClick = { guid, _ ->
                launchGameGuid = guid
                isExpanded = true
            },
            configData = gamesContainerConfig,
            false,
            title = "All Games",
            false,
            modifier = Modifier.padding(horizontal = spacingDimensions.medium),
        )
    }
}


/**
 * Renders the whole page inside GamingTheme, including the default hiltViewModel lookups for both
 * view models.
 */
@Preview
@Composable
private fun GLGWTestPagePreview() {
    GamingTheme(true) {
        GLGWTestPage()
    }
}
