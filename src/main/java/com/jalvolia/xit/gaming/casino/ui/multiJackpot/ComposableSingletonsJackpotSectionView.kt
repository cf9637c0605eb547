/*
 * Holds one stored composable lambda that shows the UnavailableJackpotTooltipText string resource
 * as centered 16 sp text inside a Box padded 15 dp on every side.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import com.jalvolia.xit.gaming.casino.R

object `ComposableSingletons$JackpotSectionViewKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .padding(15.dp)
        ) {
            // The text uses weight W400 and a FontFamily built from the bundled inter_regular font
            // resource; its own zero padding adds no space, so the Box's 15 dp is the only inset.
            Text(
                text = stringResource(id = R.string.UnavailableJackpotTooltipText),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(
                    Font(R.font.inter_regular)
                ),
                modifier = Modifier
                    .padding(0.dp)
            )
        }
    }
}
