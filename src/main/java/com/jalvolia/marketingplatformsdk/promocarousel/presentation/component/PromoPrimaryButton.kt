/*
 * Draws a rounded, filled promo button whose corner radius, minimum height, maximum width and
 * padding all come from the dimensions of the given PromoCardSize, with a single-line centered
 * label. Clicks go through a debounce: a remembered flag is set before onClick runs and is cleared
 * by a coroutine after a fixed delay, so taps in between are dropped. Two previews show a short
 * label and a long one.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.app.theme.Inter
import com.jalvolia.marketingplatformsdk.core.theme.brand400
import com.jalvolia.marketingplatformsdk.core.theme.brand900
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Milliseconds after an accepted click during which further clicks are ignored.
 */
private const val DEBOUNCE_DELAY_MS = 250L

@Composable
fun PromoPrimaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: PromoCardSize = PromoCardDefaults.promoCardSize(),
    textColor: Color = Color.brand900,
    buttonColor: Color = Color.brand400,
) {
    // This scope is tied to the composition, so a pending flag reset is cancelled if the button
    // leaves the screen.
    val scope = rememberCoroutineScope()
    // Blocks repeated clicks until the debounce delay has passed
    var debounceClicks by remember { mutableStateOf(false) }

    val dimensions = size.dimensions

    // Order matters: clip comes before background so the fill is rounded, and widthIn caps
    // fillMaxWidth, so on a 400dp parent with a 300dp cap the button is 300dp wide.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(dimensions.cornerRadius))
            .background(buttonColor)
            .defaultMinSize(minHeight = dimensions.buttonHeight)
            .widthIn(max = dimensions.buttonMaxWidth)
            .fillMaxWidth()
            .clickable {
                // The clickable itself is never disabled, so enabled is checked here and a
                // disabled tap does nothing.
                if (enabled && !debounceClicks) {
                    // Taps at 0ms and 100ms run onClick once; a tap at 300ms runs it again.
                    debounceClicks = true
                    onClick()
                    scope.launch {
                        delay(DEBOUNCE_DELAY_MS)
                        debounceClicks = false
                    }
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // softWrap false and maxLines 1 keep a long label on one line rather than letting it
            // wrap inside the button.
            Text(
                text = text,
                modifier = Modifier.padding(
                    start = dimensions.buttonHorizontalPadding,
                    end = dimensions.buttonHorizontalPadding,
                    top = dimensions.tagContentPadding,
                    bottom = dimensions.tagContentPadding,
                ),
                softWrap = false,
                maxLines = 1,
                style = TextStyle(
                    color = textColor,
                    fontFamily = Inter,
                    fontWeight = FontWeight(590),
                ),
            )
        }
    }
}

@Preview
@Composable
private fun PromoPrimaryButton_Preview() {
    PromoPrimaryButton(
        onClick = {},
        text = "Primary",
    )
}

@Preview
@Composable
private fun PromoPrimaryButton_LongText_Preview() {
    PromoPrimaryButton(
        onClick = {},
        text = "Reward Has Been Claimed",
    )
}
