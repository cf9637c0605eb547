/*
 * Draws a full-width Material3 card with rounded corners, a semi-transparent fill and a solid 1dp
 * border, all taken from one background color, and places the caller's content inside it. Clicking
 * is opt-in: only when isCardClickable is true does the card pass taps to onCardClicked. The
 * preview renders the default color with empty handlers.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

val INFO_BANNER_CARD_HEIGHT = 64.0f

/**
 * Corner radius in dp units; GameInfoBanner converts it with .dp, so 16.0f gives 16.dp corners.
 */
val INFO_BANNER_CORNER_RADIUS = 16.0f

val INFO_BANNER_DEFAULT_BGCOLOR = Color(0xFF5E0A14)

@Composable
public fun GameInfoBanner(
    modifier: Modifier = Modifier,
    bannerType: String = String(),
    backgroundColor: Color = INFO_BANNER_DEFAULT_BGCOLOR,
    isCardClickable: Boolean = false,
    onCardClicked: () -> Unit,
    radius: Float = INFO_BANNER_CORNER_RADIUS,
    content: @Composable () -> Unit
) {
    // Remembered so the same source survives recomposition; with indication = null a click shows
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val cornerRadius = radius.dp
    val shape = RoundedCornerShape(cornerRadius)
    var surfaceModifier = modifier.fillMaxWidth()
    // When false, no clickable modifier is added, so onCardClicked is never invoked.
    if (isCardClickable) {
        surfaceModifier = surfaceModifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onCardClicked() },
        )
    }

    // The fill is backgroundColor at 75% alpha, while the 1.dp border
    // keeps the full input color.
    Card(
        modifier = surfaceModifier,
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = backgroundColor.copy(alpha = 0.75f),
        ),
        border = BorderStroke(
            width = 1.dp,
            color = backgroundColor,
        ),
    ) {
        content()
    }
}

@Composable
@Preview(showBackground = true)
public fun GameInfoBannerPreview() {
    GameInfoBanner(
        backgroundColor = INFO_BANNER_DEFAULT_BGCOLOR,
        onCardClicked = { },
        content = { },
    )
}
