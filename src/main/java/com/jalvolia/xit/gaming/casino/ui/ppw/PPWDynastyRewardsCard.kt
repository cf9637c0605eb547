package com.jalvolia.xit.gaming.casino.ui.ppw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.casino.viewmodels.ppw.PPWDynastyCardViewModel
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.ui.common.InfoButton
import com.jalvolia.xit.gaming.casino.ui.common.ProgressBar
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.DynastyCardActions
import com.jalvolia.xit.gaming.core.theme.Yellow700
import androidx.compose.ui.res.stringResource

/**
 * Displays the PPW Dynasty card reading from the viewModel.
 *
 * @param modifier A [Modifier] to be applied to the dynasty card UI.
 * @param viewModel A [PPWDynastyCardViewModel] to be used to read state and dispatch actions.
 */
@Composable
fun PPWDynastyRewardsCard(
    modifier: Modifier = Modifier,
    viewModel: PPWDynastyCardViewModel = hiltViewModel()
) {
    // Collection stops while the lifecycle is below STARTED. Each new state emission recomposes
    // the card.
    val state by viewModel.store.stateFlow.collectAsStateWithLifecycle()

    // Null fields fall back to 0 and "". An empty next tier also drops the "Next status" part of
    // the label. remember(viewModel) keeps one click lambda across recompositions and makes a new
    // one only when the viewModel changes.
    PPWDynastyRewardsCard(
        progressPercentageValue = state.nextTierProgressPercentValue ?: 0,
        progressLabel = state.nextTierProgressLabel ?: "",
        backgroundImageSource = state.backgroundImageSource,
        currentStatusTier = state.currentStatusTier,
        nextStatusTier = state.nextStatusTier ?: "",
        iconImageSource = state.logoImageSource,
        onClickInfoButton = remember(viewModel) { { viewModel.store.dispatch(DynastyCardActions.ClickInfoButton) } },
        modifier = modifier,
    )
}

/**
 * The preview's 20% matches its "1,000 / 5,000" label.
 */
@Preview
@Composable
fun PPWDynastyRewardsCardPreview() {
    PPWDynastyRewardsCard(
        progressPercentageValue = 20,
        progressLabel = "1,000 / 5,000",
        backgroundImageSource = "https://images.example/static/ppw/dynasty-bronze.png",
        currentStatusTier = "Bronze",
        nextStatusTier = "Silver",
        iconImageSource = "https://images.example/static/ppw/dynasty-logo.png",
        onClickInfoButton = {}
    )
}

/**
 * Represents the dynasty reward card in the PPW view.
 *
 * @param modifier A [Modifier] to be applied to the dynasty card UI.
 * @param progressPercentageValue A [Int] percentage value representing the progress to the next reward.
 * @param progressLabel A [String] with the text progress to the next status.
 * @param backgroundImageSource A [String] url for the background image for the card.
 * @param currentStatusTier A [String] tier representing the current status of the user.
 * @param nextStatusTier A [String] tier representing the next status of the user.
 * @param iconImageSource A [String] url for the logo image.
 * @param onClickInfoButton the click handler for the info button.
 */
@Composable
fun PPWDynastyRewardsCard(
    progressPercentageValue: Int,
    progressLabel: String,
    backgroundImageSource: String,
    currentStatusTier: String,
    nextStatusTier: String,
    iconImageSource: String,
    onClickInfoButton: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The top tier has no next status to show
    val nextStatus = if (currentStatusTier != "Onyx" && nextStatusTier.isNotEmpty())
        "• ${stringResource(R.string.next_status)}: $nextStatusTier" else ""

    PPWCard(
        modifier = modifier,
        iconImageSource = iconImageSource,
        backgroundImageSource = backgroundImageSource,
        false,
        {},
        8
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start
        ) {
            Box {
                // Filling the height with centered arrangement keeps the three rows vertically
                // centered in the card.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // SpaceBetween pushes the info button to the trailing edge, opposite the
                    // title.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 1.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(R.string.ppw_dynasty_title),
                            style = titleStyle,
                        )
                        InfoButton(
                            onClick = onClickInfoButton
                        )
                    }
                    // The end padding keeps the bar inset from the card edge, while the title row
                    // above spans the full width.
                    Box(modifier = Modifier.padding(end = 8.dp)) {
                        // The percentage is passed through unchanged. This file does no clamping,
                        // and 0 is used when state has no value.
                        ProgressBar(
                            progress = progressPercentageValue,
                            color = Yellow700
                        )
                    }
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 1.5.dp)
                    ) {
                        // With the preview values this reads "1,000 / 5,000 • Current status:
                        // Bronze • Next status: Silver", with the status words coming from string
                        // resources. When nextStatus is empty, the text ends after the tier name
                        // and a space.
                        Text(
                            text = "$progressLabel • ${stringResource(R.string.current_status)}: $currentStatusTier $nextStatus",
                            textAlign = TextAlign.Start,
                            style = progressLabelStyle
                        )
                    }
                }
            }
        }
    }
}

/**
 * These styles are file-level, so they are built once and not on every recomposition.
 */
private val titleStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.sp
)

private val progressLabelStyle = TextStyle(
    color = Color.White,
    fontSize = 10.sp
)
