/*
 * Shows a floating image button whose picture, size and position follow the state in the store of
 * the slider game view model's button manager. Each new state value re-runs an effect that
 * requests game data, refreshes the button and picks a drawable; when no drawable is picked,
 * nothing is drawn. A tap sends a tapped action to the button store. A separate composable marks
 * the slider visible while it stays composed.
 */
package com.jalvolia.xit.gaming.casino.core.ui.slider

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.xit.gaming.casino.core.R
import com.jalvolia.xit.gaming.casino.core.enums.SliderButtonType
import com.jalvolia.xit.gaming.casino.core.redux.slider.SliderButtonAction
import com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack.SliderGameAction
import com.jalvolia.xit.gaming.casino.core.viewmodel.slider.SliderGameViewModel
import com.jalvolia.xit.gaming.casino.core.viewmodel.slider.SliderVisibilityViewModel
import com.jalvolia.xit.gaming.core.theme.BottomSheetPeekHeight

@Composable
fun OptIntoSliderFAB() {
    val sliderVisibilityViewModel: SliderVisibilityViewModel = hiltViewModel()

    // Show the slider while this composable is in the composition, hide it when it leaves
    DisposableEffect(Unit) {
        // Keyed on Unit, so visibility is set once on entry, not on each recomposition.
        sliderVisibilityViewModel.setSliderVisibility(true)
        onDispose {
            sliderVisibilityViewModel.setSliderVisibility(false)
        }
    }
}

@Composable
fun SliderFloatingActionButton(modifier: Modifier = Modifier, sliderGameViewModel: SliderGameViewModel) {

    val buttonTypeState =
        sliderGameViewModel.sliderButtonManager.store.stateFlow.collectAsState()

    // Starts as null, so no image is drawn until the effect below has mapped the button type.
    val painterResourceId = remember { mutableStateOf<Int?>(null) }

    val moveUpSlider = buttonTypeState.value.moveUpSlider

    // Keyed on the whole state value, so a change to any field, even moveUpSlider alone, re-runs
    // the fetch, the refresh and the mapping.
    LaunchedEffect(buttonTypeState.value) {
        sliderGameViewModel.store.dispatch(SliderGameAction.SliderGameFetchRequest)
        sliderGameViewModel.sliderButtonManager.refreshSliderButton()
        painterResourceId.value = when(buttonTypeState.value.sliderButtonType) {
            SliderButtonType.PLAY_BLACKJACK -> R.drawable.slider_blackjack_play_now
            SliderButtonType.GOLD_CARDS -> R.drawable.slider_blackjack_in_progress
            // Any other type yields null, which hides the button.
            SliderButtonType.GRAY_CARDS -> R.drawable.slider_game_hint
            else -> null
        }
    }

    // List provides component1 to component5, so the values map in order to width, height, bottom
    // padding, x and y; the play type gets a 182 by 54 dp button, the others a 58 dp square.
    val (buttonWidth, buttonHeight, bottomPadding, offsetX, offsetY) =
        if (buttonTypeState.value.sliderButtonType == SliderButtonType.PLAY_BLACKJACK) {
            listOf(182.dp, 54.dp, 11.dp, 13.dp, 18.dp)
        } else {
            listOf(58.dp, 58.dp, 1.dp, 12.dp, 14.dp)
        }

    // Moves between 0 dp and minus the peek height, raising the button above a peeked bottom
    // sheet.
    val sliderGameFabOffsetAnimation = animateDpAsState(
        targetValue = if (moveUpSlider) {
            -BottomSheetPeekHeight
        } else {
            0.dp
        },
        label = "Slider game fab offset animation for Xamarin"
    )

    painterResourceId.value?.let {
        Image(
            painter = painterResource(id = it),
            contentDescription = stringResource(id = R.string.slider_blackjack_button_content_description),
            modifier = modifier
                .size(width = buttonWidth, height = buttonHeight)
                .padding(end = 1.dp, bottom = bottomPadding)
                .offset(
                    x = offsetX, y = offsetY
                )
                .graphicsLayer {
                    // Applied in the graphics layer, so the shift happens at draw time without
                    // changing layout bounds.
                    translationY = sliderGameFabOffsetAnimation.value.toPx()
                }
                .clickable {
                    // The action carries the game store's dispatch, which lets the button store's
                    // handling reach the game store.
                    sliderGameViewModel.sliderButtonManager.store.dispatch(
                        SliderButtonAction.SliderButtonTapped(sliderGameViewModel.store.dispatch)
                    )
                }, // entire slides button is clickable
            contentScale = ContentScale.Fit
        )
    }
}
