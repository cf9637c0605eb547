/*
 * Renders a promo card's end-cap text as a title stacked above a subtitle, with spacing and font
 * sizes from PromoCardSize and text colours from PromoCardColors, both defaulting to
 * PromoCardDefaults. The only gap between the two texts comes from the title's bottom padding.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.app.theme.Inter
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize

@Composable
fun PromoCardEndCapMessage(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    colors: PromoCardColors = PromoCardDefaults.promoCardColors(),
    size: PromoCardSize = PromoCardDefaults.promoCardSize(),
) {
    // The horizontal padding is added after the caller's modifier, so any padding the caller
    // passes sits outside this one.
    Column(
        modifier = modifier.padding(horizontal = size.dimensions.endCapMessageHorizontalPadding),
    ) {
        // The title stops at two lines and ends with an ellipsis, so a long headline takes at most
        // two rows above the subtitle.
        Text(
            text = title,
            modifier = Modifier.padding(bottom = size.dimensions.endCapMessageTextBottomPadding),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = colors.endCapPrimaryTextColor,
                fontSize = size.dimensions.endCapHeadlineFontSize,
                fontWeight = FontWeight(590),
                fontFamily = Inter,
            ),
        )

        // The subtitle has no padding of its own. It uses the secondary colour and the message
        // font size, and is also capped at two lines.
        Text(
            text = subtitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = colors.endCapSecondaryTextColor,
                fontSize = size.dimensions.endCapMessageFontSize,
                fontWeight = FontWeight(510),
                fontFamily = Inter,
            ),
        )
    }
}

@Preview
@Composable
private fun PromoCardEndCapMessage_Preview() {
    // Only the texts are passed, so the preview shows the default colours and size that callers
    // get when they pass no config.
    PromoCardEndCapMessage(
        title = "Lorem ipsum dolor sit amet",
        subtitle = "consectetur adipiscing elit",
    )
}
