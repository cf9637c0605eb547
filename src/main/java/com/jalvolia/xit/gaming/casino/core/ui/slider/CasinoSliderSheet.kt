/*
 * Shows a blackjack slider game in a modal bottom sheet, driven by two stores: the slider store
 * from SliderGameViewModel and the game view store from GameViewModel. Both are collected as
 * Compose state and also provided to nested content through StoreProvider. While the slider state
 * reports a first-time visit, the sheet shows a first-time screen over a background image;
 * otherwise it shows a web view for the game URL. Every dismiss path (sheet swipe, No Thanks, the
 * caret icon, Go To Full Casino) goes through one shared callback that hides the sheet, dispatches
 * a dismissal action with a reason string, waits 300 ms and then notifies the caller.
 */
package com.jalvolia.xit.gaming.casino.core.ui.slider

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.core.viewmodels.GameViewModel
import com.jalvolia.xit.gaming.casino.core.R
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack.SliderGameAction
import com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack.SliderGameState
import com.jalvolia.xit.gaming.casino.core.ui.game.WebGamesView
import com.jalvolia.xit.gaming.casino.core.viewmodel.slider.SliderGameViewModel
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import com.jalvolia.xit.gaming.core.theme.dkColors
import com.jalvolia.xit.gaming.core.theme.jalvoLiaTheme
import com.jalvolia.xit.gaming.core.theme.regularTypography
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_1
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_10
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_16
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_2
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_24
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_28
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_3
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_56
import com.jalvolia.xit.gaming.core.theme.spacingDimensions
import com.jalvolia.xit.gaming.core.theme.text_size_14
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CasinoSliderSheet(
    viewModel: SliderGameViewModel,
    gameViewModel: GameViewModel = hiltViewModel(),
    onGameDismissed: () -> Unit,
    useDarkTheme: Boolean = false,
) {
    val sliderSheetState = rememberModalBottomSheetState()
    val sliderGameState by viewModel.store.stateFlow.collectAsState()
    val gameViewState by gameViewModel.store.stateFlow.collectAsState()
    // The sheet body takes 62% of the screen height; for example, an 800dp screen gives 800 * 0.62
    // = 496dp.
    val screenHeightDp = (LocalConfiguration.current.screenHeightDp * 0.62).dp
    val coroutineScope = rememberCoroutineScope()

    val topBackgroundShape: Shape = RoundedCornerShape(
        topStart = sizing_dimen_16,
        topEnd = sizing_dimen_16
    )

    // Shared by every dismiss path and tagged with a reason string. The sheet hides first, and the
    // dismissal action is dispatched only after hide() returns. Completion then chains a 300 ms
    // delay before the caller is told.
    val onDismiss: (String) -> Unit = { dismissReason ->
        coroutineScope.launch {
            sliderSheetState.hide()
            viewModel.store.dispatch(SliderGameAction.SliderGameDismissed(dismissReason))
        }.invokeOnCompletion {
            coroutineScope.launch {
                delay(300)
            }.invokeOnCompletion {
                // gameDismissed is called only once the first-time screen has already been
                // passed.
                if (!sliderGameState.isFirstTime) {
                    viewModel.gameDismissed()
                }
                onGameDismissed()
            }
        }
    }

    // Order matters here: clip comes before background, so the black fill gets the rounded top
    // corners.
    var modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(top = spacingDimensions.large)
        .height(screenHeightDp)
        .clip(topBackgroundShape)
        .background(Color.Black)

    if (sliderGameState.isFirstTime) {
        // paint is chained after the black background, so the first-time image draws over the
        // black fill and inside the same clip. Crop fills the whole area and may trim the image
        // edges.
        modifier = modifier.paint(
            painterResource(R.drawable.slider_blackjack_now_background),
            contentScale = ContentScale.Crop
        )
    }

    // Keyed on Unit, so the sheet is shown once when this enters composition. Recompositions do
    // not call show() again.
    LaunchedEffect(Unit) {
        sliderSheetState.show()
    }

    GamingTheme(useDarkTheme) {
        // The two nested providers let composables inside the sheet reach the game view store and
        // the game data store without passing them as parameters.
        StoreProvider(
            LocalGameViewStore,
            gameViewModel.store
        ) {
            StoreProvider(
                LocalGameDataStore,
                gameViewModel.gameDataStore
            ) {
                // The container is transparent, so the visible surface is the clipped black Box
                // below. It shares topBackgroundShape so the corners match.
                SliderBottomSheet(
                    onDismissRequest = { onDismiss("ModalSheetDismissed") },
                    sheetState = sliderSheetState,
                    shape = topBackgroundShape,
                    containerColor = Color.Transparent,
                    dragHandle = { DragHandle() },
                    content = {
                        Box {
                            // Sized, clipped and painted by the modifier built above. The controls
                            // row below is a sibling in the outer Box, so it is stacked on top of
                            // the game content.
                            Box(modifier = modifier) {
                                GameContent(
                                    viewModel = viewModel,
                                    sliderGameState = sliderGameState,
                                    gameViewState = gameViewState,
                                    gameViewModel = gameViewModel,
                                    dismiss = onDismiss
                                )
                            }
                            GeneralControllers(
                                dismiss = onDismiss,
                                scope = coroutineScope,
                                viewModel = viewModel
                            )
                        }
                    }
                )
            }
        }
    }
}

@Composable
internal fun DragHandle() {
    // The drag handle is a white bar 56 wide and 3 thick, with small vertical padding.
    Divider(
        modifier = Modifier
            .padding(vertical = spacingDimensions.xx_small)
            .width(sizing_dimen_56),
        thickness = sizing_dimen_3,
        color = Color.White
    )
}

@Composable
private fun FTUEBackground(viewModel: SliderGameViewModel, dismiss: (String) -> Unit) {
    // Dispatched each time this screen enters composition, not on every recomposition. If the
    // content switches to the game and back, the action is sent again.
    LaunchedEffect(Unit) {
        viewModel.store.dispatch(SliderGameAction.DidDisplayFTUE)
    }
    Column(
        modifier = Modifier.padding(top = spacingDimensions.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(sizing_dimen_10)
    ) {
        Image(
            painter = painterResource(R.drawable.slider_blackjack_now_logo),
            contentDescription = ""
        )
        Text(
            text = stringResource(R.string.min_bet_max_bet),
            color = Color.Gray,
            textAlign = TextAlign.Center,
            style = regularTypography.body1
        )
        Row(modifier = Modifier.padding(horizontal = sizing_dimen_28), horizontalArrangement = Arrangement.spacedBy(
            sizing_dimen_16
        )) {
            // Only dispatches PlayWithCash. This composable does not itself switch to the game
            // view.
            Button(
                onClick = { viewModel.store.dispatch(SliderGameAction.PlayWithCash) },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(sizing_dimen_2),
                colors = ButtonDefaults.buttonColors(
                    containerColor = jalvoLiaTheme.darkPalette.objects.background
                ),
                border = BorderStroke(sizing_dimen_1, dkColors.objects.border)
            ) {
                Text(
                    text = "PLAY WITH \$25 CASH",
                )
            }
            // Goes through the shared dismiss path with its own reason string, like the other
            // exits.
            Button(
                onClick = { dismiss("No Thanks button tapped") },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(sizing_dimen_2),
                colors = ButtonDefaults.buttonColors(
                    containerColor = jalvoLiaTheme.darkPalette.objects.background
                ),
                border = BorderStroke(sizing_dimen_1, dkColors.objects.border2)
            ) {
                Text(
                    text = "NO THANKS",
                )
            }
        }
        Text(
            text = stringResource(R.string.blackjack_disclaimer),
            modifier = Modifier.padding(horizontal = sizing_dimen_28),
            color = Color.Gray,
            textAlign = TextAlign.Center,
            style = regularTypography.body1
        )
    }
}

@Composable
private fun GameContent(
    viewModel: SliderGameViewModel,
    sliderGameState: SliderGameState,
    gameViewState: GameViewState,
    gameViewModel: GameViewModel,
    dismiss: (String) -> Unit
) {
    // The same isFirstTime flag picks both this content and the background image above, so the two
    // always agree.
    if (sliderGameState.isFirstTime) {
        FTUEBackground(viewModel = viewModel, dismiss = dismiss)
    } else {
        // The slider store's URL is the default. Any non-null launchUrl from the game view state
        // replaces it, even an empty one.
        var url: String? = viewModel.store.stateFlow.collectAsState().value.url
        gameViewState.launchUrl?.let {
            url = it
        }
        // When neither source gives a usable URL, nothing is drawn and the Box stays black. For
        // example, a null slider URL with a launchUrl of "" ends here, because the empty launchUrl
        // still replaced the null.
        if (url.isNullOrEmpty()) return
        WebGamesView(
            Modifier.fillMaxSize(),
            url,
            viewModel
        )
    }
}

@Composable
private fun GeneralControllers(
    dismiss: (String) -> Unit,
    scope: CoroutineScope,
    viewModel: SliderGameViewModel
) {
    // dismiss only launches its own coroutines and returns at once. GoToFullCasino is therefore
    // dispatched without waiting for the sheet to hide or for the dismissal action.
    val goToFullCasinoClick = {
        scope.launch {
            dismiss("Go To Full Casino button tapped")
            viewModel.store.dispatch(SliderGameAction.GoToFullCasino)
        }
    }
    Row(
        modifier = Modifier.padding(top = spacingDimensions.xx_small)
    ) {
        Text(
            text = stringResource(R.string.go_to_full_casino),
            modifier = Modifier
                .padding(horizontal = spacingDimensions.medium)
                .clickable { goToFullCasinoClick() },
            color = Color.Black,
            fontSize = text_size_14,
            fontWeight = FontWeight.Bold,
            style = TextStyle(textDecoration = TextDecoration.Underline)
        )
        // The weighted spacer fills the leftover width, pushing the dismiss icon to the far end of
        // the row opposite the link.
        Spacer(Modifier.weight(1f, true))
        // Padding comes after the circle clip and before the gray circle background. The gray
        // circle therefore sits inside the horizontal padding, and the tap area is the padded
        // inner region.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .padding(horizontal = spacingDimensions.medium)
                .background(Color.Gray, CircleShape)
                .clickable { dismiss("Dismiss icon tapped") }
        ) {
            Box(modifier = Modifier.padding(spacingDimensions.xx_small)) {
                // The caret is tinted white, 24 in size, and carries a content description, unlike
                // the first-time logo, whose description is empty.
                Image(
                    painter = painterResource(R.drawable.caretdown),
                    contentDescription = stringResource(R.string.dismiss_game),
                    modifier = Modifier.size(sizing_dimen_24),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}
