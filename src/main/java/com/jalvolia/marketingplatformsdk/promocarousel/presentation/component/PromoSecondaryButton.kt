/*
 * Draws a full-width, tappable text button for promo cards. An outer Box takes the caller's
 * modifier, sets a minimum height from the card size's button dimension, stretches to full width
 * and sends taps to onClick. An inner Box centres the label. The label's colour comes from the
 * caller, while its font size, weight, alignment and line height are fixed on top of the header1
 * typography style.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import com.jalvolia.app.theme.interTypography
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize

@Composable
fun PromoSecondaryButton(
    text: String,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: PromoCardSize = PromoCardDefaults.promoCardSize()
) {
    // Because defaultMinSize comes after the caller's modifier, it only sets a floor, so a fixed
    // height passed in by the caller takes precedence. Clickable comes last, so the whole sized
    // area receives taps, not just the text.
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = size.dimensions.buttonHeight)
            .fillMaxWidth()
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = text,
                style = interTypography.header1.copy(
                    color = color,
                    fontSize = 10.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                ),

            )
        }
    }
}

@Composable
@Preview()
private fun PromoSecondaryButton_Preview() {
    // Uses the default card size and a no-op click handler.
    PromoSecondaryButton(
        text = "Details",
        color = Color(0xFFFFFFFF),
        onClick = {}
    )
}
