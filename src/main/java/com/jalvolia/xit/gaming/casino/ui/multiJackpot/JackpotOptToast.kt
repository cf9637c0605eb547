/*
 * Shows a rounded card with an icon, an opt-in or opt-out message and a close button, and
 * dismisses itself after a fixed time. The caller owns visibility: showJackpotOptBanner starts the
 * timer and the progress bar, and every dismissal goes back through onDismissRequest. The card is
 * drawn whatever the flag is; only the timer and bar depend on it.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.ui.common.CloseButton
import com.jalvolia.xit.gaming.core.theme.Grey0
import com.jalvolia.xit.gaming.core.theme.Grey200
import com.jalvolia.xit.gaming.core.theme.Grey500
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Used by both the dismiss timer and the progress bar, so the bar runs for the same time as the
 * auto-dismiss (3000 ms, three seconds).
 */
private const val TOAST_DURATION_MILLIS = 3000

/**
 * Previews differ only in isOptIn, which changes both the icon and the message.
 */
@Preview
@Composable
private fun JackpotOptInToastPreview() {
    JackpotOptToast(
        showJackpotOptBanner = true,
        isOptIn = true
    )
}

@Preview
@Composable
private fun JackpotOptOutToastPreview() {
    JackpotOptToast(
        showJackpotOptBanner = true,
        isOptIn = false
    )
}

@Composable
fun JackpotOptToast(
    modifier: Modifier = Modifier,
    showJackpotOptBanner: Boolean,
    isOptIn: Boolean,
    onDismissRequest: () -> Unit = { },
) {
    // Keyed on the flag, so turning it off before the delay ends cancels the pending coroutine and
    // no auto-dismiss fires; turning it on again restarts the full 3000 ms.
    LaunchedEffect(showJackpotOptBanner) {
        // Toast should dismiss itself without user interaction
        if (showJackpotOptBanner) {
            delay(TOAST_DURATION_MILLIS.milliseconds)
            onDismissRequest()
        }
    }

    // The Box lets the progress bar overlay the row, aligned to its bottom edge inside the clipped
    // corners.
    Box(modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .clip(RoundedCornerShape(16.dp))
        .background(Grey0)) {
        Row(
            modifier = modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Image(
                painter = painterResource(
                    when (isOptIn) {
                        true -> R.drawable.checkmark_opted_in
                        false -> R.drawable.checkmark_default
                    }),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )

            // A weight of 1 gives the message the width left after the two 24 dp items; longer
            // text is cut after three lines with an ellipsis.
            Text(
                text = stringResource(
                    when (isOptIn) {
                        true -> R.string.jackpot_opt_toast_opted_in
                        false -> R.string.jackpot_opt_toast_opted_out
                    },
                ),
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = jackpotToastTextStyle,
            )

            // Calls the same callback as the timer, so a manual close and a timeout look identical
            // to the caller.
            CloseButton(
                modifier = Modifier,
                size = 24.dp,
                containerColor = Grey500,
                contentColor = Grey200,
                onClick = onDismissRequest,
            )
        }

        // Its finish listener also calls onDismissRequest, so the caller can receive that callback
        // from the bar as well as from the timer.
        if (showJackpotOptBanner) {
            JackpotToastProgressBar(
                modifier = modifier
                    .height(4.dp)
                    .align(Alignment.BottomStart),
                duration = TOAST_DURATION_MILLIS,
                finishedListener = { onDismissRequest() }
            )
        }
    }
}
