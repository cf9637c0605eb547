/*
 * Draws a one-row inline promo error inside MPTheme: a tinted warning icon beside a small, bold,
 * localized message. A preview function renders it on its own.
 */
package com.jalvolia.marketingplatformsdk.core.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.app.theme.Inter
import com.jalvolia.app.theme.interTypography
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme
import com.jalvolia.marketingplatformsdk.core.theme.dkColors

@Composable
fun LinePromoErrorMessage(
    modifier: Modifier = Modifier,
) {
    MPTheme {
        // The caller's modifier comes first, so the full width and 8dp padding are chained after
        // whatever it sets.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.warning),
                contentDescription = stringResource(id = R.string.warningImageContentDescription),
                colorFilter = ColorFilter.tint(dkColors.objects.inlinePromoIcon)
            )
            // A Spacer with no size but 4dp padding on every side leaves an 8dp gap between icon
            // and text.
            Spacer(modifier = Modifier.padding(4.dp))
            // Text is capped at two lines and ends in an ellipsis when longer; a 14sp line height
            // on 10sp type keeps the two lines about 28sp tall.
            Text(
                text = stringResource(id = R.string.linePromoErrorMessage),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = interTypography.header1.copy(
                    color = dkColors.text.inlinePromo,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Inter,
                    lineHeight = 14.sp,
                ),
            )
        }
    }
}

/**
 * Renders the message with its default modifier inside MPTheme.
 */
@Composable
private fun PromoErrorMessage_Preview() {
    MPTheme {
        LinePromoErrorMessage()
    }
}
