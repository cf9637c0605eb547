/*
 * Shows two centered lines of error text loaded from string resources: a primary line in
 * SairaCondensed above a smaller secondary line in Inter. Only the two colors can be configured,
 * while sizes, weights, fonts and line heights are fixed here. PromoCarouselError passes in the
 * carousel's error colors, and standalone calls fall back to White and grey300.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.jalvolia.app.theme.Inter
import com.jalvolia.app.theme.SairaCondensed
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.core.theme.grey300

/**
 * The Column fills all the space it is given and centers both axes, so the pair sits in the middle
 * of whatever area the parent provides.
 */
@Composable
fun PromoCarouselErrorMessage(
    modifier: Modifier = Modifier,
    primaryTextColor: Color = Color.White,
    secondaryTextColor: Color = Color.grey300
) {
    Column(
        modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // At 14sp with an 18sp line height, each wrapped line gets 4sp of extra leading. Center
        // alignment keeps wrapped lines centered as well.
        Text(
            text = stringResource(R.string.primaryErrorMessage),
            style = TextStyle(
                color = primaryTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Light,
                fontFamily = SairaCondensed,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
        )
        // At 12sp with a 16sp line height, this line keeps the same 4sp leading as the primary
        // line.
        Text(
            text = stringResource(R.string.secondaryErrorMessage),
            style = TextStyle(
                color = secondaryTextColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = Inter,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        )
    }
}

/**
 * Renders with the default colors and no parent, so the Column fills the whole preview surface.
 */
@Preview
@Composable
private fun PromoCarouselErrorMessage_Preview() {
    PromoCarouselErrorMessage()
}
