/*
 * Renders a fixed-height rounded card that layers an optional remote background image under a
 * horizontal row holding an optional icon and the caller's content. Card height and icon size both
 * switch on isTablet(), and the click handler is attached without a ripple only when the card is
 * clickable.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.xit.gaming.core.theme.Grey900
import com.jalvolia.xit.gaming.core.ui.common.RemoteImage

/**
 * Phone height. The tablet value below is picked by isTablet() each time PPWCard composes.
 */
val CARD_HEIGHT = 64.dp

val CARD_HEIGHT_TABLET = 88.dp

val CORNER_RADIUS = 16.dp

@Composable
fun PPWCard(
    modifier: Modifier = Modifier,
    iconImageSource: String? = null,
    backgroundImageSource: String? = null,
    isCardClickable: Boolean = true,
    onCardClicked: () -> Unit,
    rowPaddingHorizontal: Int = 0,
    rowPaddingVertical: Int = 8,
    @DrawableRes defaultBackgroundImage: Int? = null,
    content: @Composable () -> Unit
) {
    // remember keeps one interaction source across recompositions instead of creating a new one on
    // every pass.
    val interactionSource = remember { MutableInteractionSource() }
    // The caller's modifier is applied first, so the full width and fixed height are added after
    // it; on a tablet the card ends up 88dp tall.
    var cardModifier = modifier
        .fillMaxWidth()
        .height(if (isTablet()) CARD_HEIGHT_TABLET else CARD_HEIGHT)
    // When isCardClickable is false no clickable is attached, so onCardClicked is never called
    // even though it must be passed.
    if (isCardClickable) {
        // No ripple on click
        cardModifier = cardModifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) { onCardClicked() }
    }

    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(CORNER_RADIUS)
    ) {
        // The Box draws its children in order, so the background image sits underneath and the Row
        // is drawn on top of it.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Background
            backgroundImageSource?.let {
                RemoteImage(
                    backgroundImageSource,
                    Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    placeholder = if (defaultBackgroundImage != null) {
                        painterResource(defaultBackgroundImage)
                    } else {
                        ColorPainter(Grey900)
                    },
                    error = defaultBackgroundImage?.let { painterResource(id = it) }
                )
            }
            // Inner Content
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = rowPaddingHorizontal.dp,
                        vertical = rowPaddingVertical.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon Image
                iconImageSource?.let {
                    // With the default vertical padding of 8, a 48dp phone icon plus 16dp equals
                    // CARD_HEIGHT (64dp), and 72dp plus 16dp equals CARD_HEIGHT_TABLET (88dp).
                    RemoteImage(
                        iconImageSource,
                        modifier = Modifier
                            .size(if (isTablet()) 72.dp else 48.dp)
                            .clip(RoundedCornerShape(12.dp)),
                        placeholder = ColorPainter(Grey900)
                    )
                }
                // Middle Content
                content()
            }
        }
    }
}

@Preview
@Composable
fun PPWCardPreview() {
    // Only the required click handler and empty content are passed, so no images are drawn and the
    // default padding applies.
    PPWCard(
        onCardClicked = {},
    ) {
    }
}
