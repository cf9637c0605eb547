/*
 * Draws the toolbar's close control as a clickable image whose icon and size follow one flag: a
 * 30dp in_game_close_icon when multi-jackpot is on, otherwise a 24dp ic_close_button.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.casino.R

@Composable
fun GameWebViewToolbarCloseButton(
    modifier: Modifier = Modifier,
    onCloseButtonClicked: () -> Unit = {},
    isMultiJackpotEnabled: Boolean = false,
) {
    // The caller's modifier comes before size and clickable, so any padding it carries lies
    // outside the touch area.
    Image(
        painter = painterResource(
            if (isMultiJackpotEnabled) R.drawable.in_game_close_icon
            else R.drawable.ic_close_button,
        ),
        contentDescription = null,
        modifier = modifier
            .size(if (isMultiJackpotEnabled) 30.dp else 24.dp)
            .clickable(onClick = { onCloseButtonClicked() })
    )
}

/**
 * Shows only the multi-jackpot variant.
 */
@Composable
@Preview
fun GameWebViewToolbarCloseButtonPreview() {
    GameWebViewToolbarCloseButton(isMultiJackpotEnabled = true)
}
