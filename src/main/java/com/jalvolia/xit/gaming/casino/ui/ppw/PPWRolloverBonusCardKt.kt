/*
 * Renders a two-sided rollover bonus card in Compose. The view-model overload collects the store's
 * state and passes each field to the stateless overload. It turns the info-button click and the
 * card tap into store actions. The stateless overload draws a non-clickable PPWCard whose whole
 * content is one tap target without a ripple. Inside, it crossfades between a front side
 * (background, icon, title, progress bar, progress and end text) and a back side (title, info
 * button, description). Only isFrontSideVisible picks the side, so a tap changes the side only if
 * the store then changes that flag.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.casino.viewmodels.ppw.PPWRolloverBonusCardViewModel
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.ui.common.InfoButton
import com.jalvolia.xit.gaming.casino.ui.common.ProgressBar
import com.jalvolia.xit.gaming.casino.ui.common.StatusIndicator
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.RolloverBonusCardActions
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.xit.gaming.core.theme.black
import com.jalvolia.xit.gaming.core.theme.Green400
import com.jalvolia.xit.gaming.core.theme.Grey700
import com.jalvolia.xit.gaming.core.theme.Grey900
import com.jalvolia.xit.gaming.core.theme.purple400
import com.jalvolia.xit.gaming.core.theme.white
import com.jalvolia.xit.gaming.core.ui.common.RemoteImage

/**
 * Used for both the enter and the exit fade of both sides, so one side fades out while the other
 * fades in over the same half second.
 */
private const val FADE_DURATION_MS = 500

/**
 * Written in white for the front, which sits on an image; the back reuses it through copy with a
 * black colour for its white background.
 */
private val titleStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.sp,
    )

/**
 * Small white text for the progress and end-date line under the progress bar.
 */
private val progressLabelStyle = TextStyle(
    color = Color.White,
    fontSize = 10.sp,
    )

/**
 * Grey text for the back side's description, which is cut to two lines there.
 */
private val descriptionStyle = TextStyle(
    color = Color.Gray,
    fontSize = 10.sp,
)

/**
 * Entry point that resolves its view model through Hilt by default; collectAsStateWithLifecycle
 * stops collecting while the lifecycle is below started, and each new state recomposes the
 * stateless card. Both callbacks only dispatch actions, so what a tap or info click changes is up
 * to the store.
 */
@Composable
fun PPWRolloverBonusCard(
    modifier: Modifier = Modifier,
    viewModel: PPWRolloverBonusCardViewModel = hiltViewModel()
) {
    val state by viewModel.store.stateFlow.collectAsStateWithLifecycle()

    PPWRolloverBonusCard(
        progressPercentageValue = state.progressPercentageValue,
        progressLabel = state.progressLabel,
        description = state.description,
        expirationDateLabel = state.expirationDateLabel,
        isFrontSideVisible = state.isFrontSideVisible,
        backgroundImageSource = state.backgroundImageSource,
        iconImageSource = state.iconImageSource,
        onClickInfoButton = { viewModel.store.dispatch(RolloverBonusCardActions.ClickInfoButton) },
        onCardTapped = { viewModel.store.dispatch(RolloverBonusCardActions.TapCard) },
        modifier = modifier,
    )
}

/**
 * Stateless form of the card: every value comes in as a parameter, so previews and tests can show
 * either side without a view model.
 */
@Composable
fun PPWRolloverBonusCard(
    progressPercentageValue: Int,
    progressLabel: String,
    description: String,
    expirationDateLabel: String,
    isFrontSideVisible: Boolean,
    backgroundImageSource: String,
    iconImageSource: String,
    onClickInfoButton: () -> Unit,
    onCardTapped: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same interaction source survives recomposition instead of being recreated
    // on each frame of the fade.
    val interactionSource = remember { MutableInteractionSource() }

    // Taps are handled by the clickable content below, without a ripple.
    PPWCard(
        modifier = modifier,
        isCardClickable = false,
        onCardClicked = {},
    ) {
        // The Column fills the card, so a tap anywhere on either side, front or back, reaches
        // onCardTapped; indication = null removes the visual press feedback.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onCardTapped() }
                )
        ) {
            // Both AnimatedVisibility blocks sit in one Box, so during a change the outgoing and
            // incoming sides overlap at the same place and the fade reads as a crossfade rather
            // than one side pushing the other down.
            Box {
                // The package-qualified call selects the top-level AnimatedVisibility instead of
                // the ColumnScope extension that the enclosing Column would otherwise make
                // available.
                androidx.compose.animation.AnimatedVisibility(
                    visible = isFrontSideVisible,
                    enter = fadeIn(animationSpec = tween(FADE_DURATION_MS)),
                    exit = fadeOut(animationSpec = tween(FADE_DURATION_MS)),
                ) {
                    PPWRolloverCardFront(progressPercentageValue, progressLabel, expirationDateLabel, backgroundImageSource, iconImageSource)
                }

                // Visibility is the negation of the front flag, so exactly one side is visible
                // once the fade settles.
                androidx.compose.animation.AnimatedVisibility(
                    visible = !isFrontSideVisible,
                    enter = fadeIn(animationSpec = tween(FADE_DURATION_MS)),
                    exit = fadeOut(animationSpec = tween(FADE_DURATION_MS)),
                ) {
                    PPWRolloverBonusCardBack(description, onClickInfoButton)
                }
            }
        }
    }
}

/**
 * The background image and the row are emitted straight into the AnimatedVisibility content, which
 * stacks its children, so the row is drawn over the cropped background.
 */
@Composable
private fun PPWRolloverCardFront(
    progressPercentageValue: Int,
    progressLabel: String,
    expirationDateLabel: String,
    backgroundImageSource: String,
    iconImageSource: String?,
) {

    // Crop fills the card while keeping the image's aspect ratio; the grey placeholder shows until
    // the remote image loads.
    RemoteImage(
        model = backgroundImageSource,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
        placeholder = ColorPainter(Grey700)
    )

    Row(
        modifier = Modifier.padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null icon source leaves the icon out, and the text column then starts right at the
        // row's horizontal padding; the only caller in this file always passes a non-null string.
        if (iconImageSource != null) {
            // The icon is 72dp square on tablets and 48dp elsewhere, with corners rounded by 12dp.
            RemoteImage(
                model = iconImageSource,
                modifier = Modifier
                    .size(if (isTablet()) 72.dp else 48.dp)
                    .clip(RoundedCornerShape(12.dp)),
                placeholder = ColorPainter(Grey900)
            )
        }

        // fillMaxHeight with centred arrangement keeps the title, bar and text block vertically
        // centred in the card's height.
        Column(
            modifier = Modifier.fillMaxHeight().padding(start = 12.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The title and lock icon are grouped with 4dp between them so SpaceBetween in the
                // parent pushes only the status indicator to the far end.
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = stringResource(R.string.ppw_rollover_bonus_title),
                        style = titleStyle
                    )
                    Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                        Image(
                            painter = painterResource(R.drawable.ic_lock),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(white)
                        )
                    }
                }
                StatusIndicator(stringResource(R.string.ppw_rollover_bonus_active), Green400)
            }
            Box(modifier = Modifier.padding(end = 8.dp)) {
                // The percentage is passed through as-is; no clamping or rounding happens in this
                // file.
                ProgressBar(
                    progress = progressPercentageValue,
                    color = purple400
                )
            }
            Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
                // Joins the values with a bullet; for example a progress label of "$200 / $1000"
                // becomes "$200 / $1000 • " followed by the localized "ends" text, a space and the
                // expiration label.
                Text(
                    text = "%s \u2022 %s %s".format(
                        progressLabel,
                        stringResource(R.string.ppw_rollover_bonus_ends),
                        expirationDateLabel
                    ),
                    textAlign = TextAlign.Start,
                    style = progressLabelStyle
                )
            }
        }
    }
}

/**
 * Back side: a white panel with the dark title, the info button at the far end of the first row
 * and the description under it.
 */
@Composable
private fun PPWRolloverBonusCardBack(
    description: String,
    onClickInfoButton: () -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(white)
            .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(R.string.ppw_rollover_bonus_title),
                style = titleStyle.copy(color = black)
            )
            // The circular shadow gives the info button some elevation against the white
            // background; its click goes only to onClickInfoButton.
            InfoButton(
                modifier = Modifier.shadow(elevation = 3.dp, shape = CircleShape),
                onClick = { onClickInfoButton() }
            )
        }
        // Long descriptions are cut to two lines and end in an ellipsis, so the back side keeps
        // the card's height.
        Text(
            text = description,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = descriptionStyle,
        )
    }
}

//region Preview
@PreviewLightDark
@Composable
fun PPWRolloverBonusCardPreview() {
    // Stacks a front-side and a back-side card built from the same sample values, so both faces of
    // the card can be compared in light and dark previews.
    Column() {
        PPWRolloverBonusCard(
            progressPercentageValue = 20,
            progressLabel = "$200 / $1000",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla et magna tincidunt, " +
                "malesuada nibh vitae, congue orci. Mauris eros arcu, fringilla et blandit nec, sagittis vel mi. " +
                "Curabitur feugiat molestie dui.",
            expirationDateLabel = "05/16/23",
            isFrontSideVisible = true,
            backgroundImageSource = "https://cdn.example/static/ppw/casino-bonus-native-v2-background.png",
            iconImageSource = "https://cdn.example/static/ppw/casino-bonus-native-v2-icon.png",
            onClickInfoButton = { /* Info Button Clicked. */ },
            onCardTapped = { /* Card Tapped. */ },
        )

        // Separates the two preview cards by 10dp.
        Spacer(modifier = Modifier.height(10.dp))

        // Same values as the first card but with isFrontSideVisible false, so this preview shows
        // the back side.
        PPWRolloverBonusCard(
            progressPercentageValue = 20,
            progressLabel = "$200 / $1000",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla et magna tincidunt, " +
                "malesuada nibh vitae, congue orci. Mauris eros arcu, fringilla et blandit nec, sagittis vel mi. " +
                "Curabitur feugiat molestie dui.",
            expirationDateLabel = "05/16/23",
            isFrontSideVisible = false,
            backgroundImageSource = "https://cdn.example/static/ppw/casino-bonus-native-v2-background.png",
            iconImageSource = "https://cdn.example/static/ppw/casino-bonus-native-v2-icon.png",
            onClickInfoButton = { /* Info Button Clicked. */ },
            onCardTapped = { /* Card Tapped. */ },
        )
    }
}
//endregion
