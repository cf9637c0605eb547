/*
 * Lays out a screen with a fixed heading above the GeolocationEventHistory composable, which takes
 * no arguments and so gets no state from this screen.
 */
package com.jalvolia.mobilebase.common.ui.screens.geosdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.app.theme.text_size_18
import com.jalvolia.mobilebase.geo.views.GeolocationEventHistory

@Composable
fun GeoEventsHistory() {
    // Modifier order matters here: padding comes before background, so the spacing sits outside
    // the coloured area, and fillMaxSize then fills what remains.
    Column(
        modifier = Modifier
            .padding(
                horizontal = spacingDimensions.medium,
                vertical = spacingDimensions.small,
            )
            .background(dkColors.background)
            .fillMaxSize()
    ) {
        Text(
            text = "Geolocation Actions",
            modifier = Modifier.padding(4.dp),
            fontSize = text_size_18,
        )
        // Wrapping the history in its own Column gives it an 8dp inset on every side, separate
        // from the heading's 4dp.
        Column(modifier = Modifier.padding(all = 8.dp)) {
            GeolocationEventHistory()
        }
    }
}
