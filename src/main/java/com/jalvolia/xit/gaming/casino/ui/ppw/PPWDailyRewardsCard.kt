/*
 * Renders a daily-rewards promo card in Compose by filling the shared PPWCard with a title and a
 * one-line description. The stateful overload gets a Hilt view model and collects its store's
 * state flow. It passes the headline, description and image sources to the stateless overload, and
 * turns card clicks into a ClickRedeemButton dispatch on that same store. The stateless overload
 * only lays out the text column and keeps no state, so the preview can drive it with fixed values.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.casino.viewmodels.ppw.PPWDailyRewardsViewModel
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.DailyRewardActions

/**
 * Title style with a 20sp line height over a 16sp font, which leaves 4sp of leading.
 */
private val titleStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.SemiBold,
)

/**
 * The line height equals the 10sp font size, so the description gets no extra leading.
 */
private val subTitleStyle = TextStyle(
    color = Color.White,
    fontSize = 10.sp,
    lineHeight = 10.sp,
)

@Composable
fun PPWDailyRewardsCard(
    model: PPWDailyRewardsViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
) {
    // Collects only while the lifecycle is at least STARTED, and each new state recomposes the
    // card.
    val state by model.store.stateFlow.collectAsStateWithLifecycle()

    PPWDailyRewardsCard(
        title = state.headline,
        description = state.description,
        onCardClicked = remember(model) { { model.store.dispatch(DailyRewardActions.ClickRedeemButton) } },
        backgroundImageSource = state.backgroundImageSource,
        rewardsIconSource = state.rewardsIconSource,
        modifier = modifier,
    )
}

@Preview
@Composable
fun PPWDailyRewardsPreview() {
    // The description is capped at one line, so only the text before its embedded line break can
    // appear.
    PPWDailyRewardsCard(
        title = "Spin The Wheel!",
        description = "Play now for a chance to win up \nto 500 Crowns!",
        onCardClicked = {},
        backgroundImageSource = "https://cdn.example/static/assets/daily-reward/native-ppw-v2-background.png",
        rewardsIconSource = "https://cdn.example/static/assets/daily-reward/native-ppw-v2-icon.png",
    )
}

@Composable
fun PPWDailyRewardsCard(
    title: String,
    description: String,
    onCardClicked: () -> Unit,
    backgroundImageSource: String?,
    rewardsIconSource: String?,
    modifier: Modifier = Modifier,
) {
    PPWCard(
        modifier = modifier,
        iconImageSource = rewardsIconSource,
        backgroundImageSource = backgroundImageSource,
        onCardClicked = onCardClicked,
        rowPaddingHorizontal = 8,
    ) {
        // Adds 12dp of horizontal space before the text column inside the card's content.
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both texts are limited to one line and end in an ellipsis when they run too long.
            Text(
                title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleStyle,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                description,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = subTitleStyle,
            )
            // A 6dp gap below the description, compared with the 2dp gap between title and
            // description.
            Spacer(modifier = Modifier.height(6.dp))
        }
    }
}
