/*
 * Shows a web game in a modal bottom sheet that opens itself on first composition and, when
 * dismissed, slides away, notifies the drawer view model and then calls the host's callback after
 * a pause. The public entry applies the theme and hands its view models to the private content
 * composable. The content composable owns the sheet state and coroutine scope, and shares one
 * dismiss lambda between the sheet's dismiss request and the header's caret button. The body sizes
 * the game area from the screen height and takes its URL from the game view state first, then from
 * the drawer state. Both stores' state flows are collected as Compose state, so a new URL
 * recomposes the body.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.core.viewmodels.GameViewModel
import com.jalvolia.xit.gaming.casino.core.R
import com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel.NowGamesDrawerViewModel
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.ui.game.WebGamesView
import com.jalvolia.xit.gaming.casino.core.ui.game.viewmodel.GameSettingsProvider
import com.jalvolia.xit.gaming.casino.core.ui.slider.SliderBottomSheet
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_16
import com.jalvolia.xit.gaming.core.theme.spacingDimensions
import com.jalvolia.xit.gaming.core.theme.text_size_14
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Rounds only the top corners so the header meets the body squarely below it. It is used both as
 * the sheet shape and to clip the header's white background.
 */
private val HEADER_CORNER_SHAPE =
    RoundedCornerShape(
        topStart = sizing_dimen_16,
        topEnd = sizing_dimen_16,
        bottomStart = 0.dp,
        bottomEnd = 0.dp,
    )

/**
 * Share of the screen height given to the game area. For example, an 800dp screen gives 800 * 0.62
 * = 496dp.
 */
private const val WEBGAMES_HEIGHT_FRACTION = 0.62
/**
 * Pause, measured from the end of the hide job, before onGameDismissed runs.
 */
private const val SLIDE_ANIMATION_DELAY_MS = 300L

/**
 * Renders the "now games" bottom-sheet drawer that slides up from the bottom of the screen.
 * Contains the game webview and a header with the visit-full-casino link.
 *
 * When the sheet is dismissed it is hidden, the drawer view model is notified, and after a
 * short delay [onGameDismissed] is called.
 */
@Composable
fun NowGamesDrawerSheet(
    onGameDismissed: () -> Unit,
    viewModel: NowGamesDrawerViewModel = hiltViewModel(),
    gameViewModel: GameViewModel = hiltViewModel(),
) {
    GamingTheme(false) { NowGamesDrawerSheetContent(onGameDismissed, viewModel, gameViewModel) }
}

/**
 * Lays a black box of fixed size under the web view, so the game area keeps its height and colour
 * before a URL is known.
 */
@Composable
fun NowGamesDrawerSheetBody(
    gameSettingsProvider: GameSettingsProvider,
    gameViewState: GameViewState,
    nowGamesDrawerViewModel: NowGamesDrawerViewModel
) {
    val configuration = LocalConfiguration.current
    // screenHeightDp is an Int, so the product is a Double before it is turned into dp.
    val webGamesHeightDp = (configuration.screenHeightDp * WEBGAMES_HEIGHT_FRACTION).dp
    val webGamesModifier = Modifier
        .fillMaxWidth()
        .height(webGamesHeightDp)
        .background(Color.Black)
    val drawerState by nowGamesDrawerViewModel.store.stateFlow.collectAsState()
    // The launch URL wins whenever it is non-null. An empty launch URL therefore still hides the
    // drawer's URL, and no web view is drawn.
    val url = gameViewState.launchUrl ?: drawerState.url

    Box {
        Box(modifier = webGamesModifier)
        // With a null or empty URL, only the black placeholder shows.
        if (!url.isNullOrEmpty()) {
            WebGamesView(webGamesModifier, url, gameSettingsProvider)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NowGamesDrawerSheetContent(
    onGameDismissed: () -> Unit,
    viewModel: NowGamesDrawerViewModel,
    gameViewModel: GameViewModel,
) {
    // The sheet state starts hidden and is shown by the effect below, so the sheet animates up
    // instead of appearing at once.
    val sliderSheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val gameViewState by gameViewModel.store.stateFlow.collectAsState()

    // The handler passed to invokeOnCompletion runs whether the hide job finished or was
    // cancelled, so onGameDismissed is still reached after a cancelled hide. In that case
    // gameDismissed is skipped, because hide throws before it is called.
    val dismissSheet: () -> Unit = {
        scope.launch {
            sliderSheetState.hide() // Slide the sheet out of view
            viewModel.gameDismissed()
        }.invokeOnCompletion {
            // Give the slide animation time to finish before notifying the host
            scope.launch { delay(SLIDE_ANIMATION_DELAY_MS) }
                .invokeOnCompletion { onGameDismissed() }
        }
    }
    // Keyed on Unit, so the sheet is shown once when the composable enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        sliderSheetState.show()
    }

    GamingTheme(false) {
        // The transparent container and scrim leave only the header and body visible and keep the
        // screen behind from being dimmed. The header sits in the drag-handle slot.
        SliderBottomSheet(
            onDismissRequest = dismissSheet,
            sheetState = sliderSheetState,
            shape = HEADER_CORNER_SHAPE,
            containerColor = Color.Transparent,
            scrimColor = Color.Transparent,
            dragHandle = {
                NowGamesNoCarouselHeader(
                    viewModel = viewModel,
                    onDismiss = dismissSheet,
                )
            },
            content = {
                NowGamesDrawerSheetBody(
                    gameSettingsProvider = viewModel,
                    gameViewState = gameViewState,
                    nowGamesDrawerViewModel = viewModel
                )
            }
        )
    }
}

/**
 * Header of the drawer: a "visit full casino" link and a button that dismisses the game.
 *
 * @param viewModel ViewModel for handling header interactions.
 * @param onDismiss Called when the dismiss button is clicked.
 */
@Composable
fun NowGamesNoCarouselHeader(viewModel: NowGamesDrawerViewModel, onDismiss: () -> Unit) {
    // Clipping comes before the background so the white fill follows the rounded top corners.
    // Padding comes after it so the inset stays inside the white area.
    val headerModifier = Modifier
        .fillMaxWidth()
        .clip(HEADER_CORNER_SHAPE)
        .background(Color.White)
        .padding(spacingDimensions.small)

    Box(modifier = headerModifier) {
        // Only the text-and-arrow row reacts to taps with visitFullCasinoClicked, not the rest of
        // the header.
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickable { viewModel.visitFullCasinoClicked() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.visit_full_casino),
                modifier = Modifier.wrapContentWidth(),
                color = Color.Black,
                fontSize = text_size_14,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            // The arrow has a null content description because the text beside it already carries
            // the meaning.
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = spacingDimensions.xx_small)
                    .size(sizing_dimen_16),
                colorFilter = ColorFilter.tint(Color.Black)
            )
        }

        // This caret triggers the same dismiss lambda as the sheet's dismiss request, so tapping
        // it takes the same hide, notify and wait path as dismissing the sheet any other way.
        Image(
            painter = painterResource(R.drawable.caretdown),
            contentDescription = stringResource(R.string.dismiss_game),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable { onDismiss() }
                .size(sizing_dimen_16),
            colorFilter = ColorFilter.tint(Color.Black)
        )
    }
}
