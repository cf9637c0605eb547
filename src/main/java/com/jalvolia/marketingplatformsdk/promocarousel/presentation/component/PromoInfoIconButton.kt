/*
 * Places a 16dp info icon inside a 48dp touch target and shifts it so the icon's visible edge sits
 * a chosen distance from a card corner. The shift is computed once from the fixed sizes and the
 * caller's outerPadding, then applied as an equal x and y offset. This assumes the caller aligns
 * the button bottom-end, as the preview does.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvolia.marketingplatformsdk.R

@Composable
fun PromoInfoIconButton(
    modifier: Modifier = Modifier,
    outerPadding: Dp = 0.dp,
    onClick: () -> Unit
) {
    // Holds the full 48dp side length of the button, and the next lines halve it.
    val buttonHalfSize = minimumInteractiveComponentSize // square button
    val iconSize = 16.dp

    // offset is based on the point we want to align, minus the outer padding, minus the center point of our icon
    val offset = maxOf(0.dp, (buttonHalfSize / 2) - (iconSize / 2) - outerPadding)

    IconButton(
        onClick = onClick,
        modifier = modifier.offset(x = offset, y = offset)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.promo_info),
            contentDescription = null,
            modifier = Modifier
                .size(iconSize),
            tint = Color.Unspecified
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PromoInfoIconButton_Preview() {
    Box(
        modifier = Modifier
            .height(192.dp)
            .width(343.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        PromoInfoIconButton(
            onClick = {},
            outerPadding = 12.dp,
            modifier = Modifier.align(Alignment.BottomEnd)
        )
    }
}

/**
 * Used as the button's full side length in the offset arithmetic above.
 */
private val minimumInteractiveComponentSize: Dp = 48.dp
