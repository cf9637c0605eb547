/*
 * Developer settings screen that stacks the shared notification and location settings panels in
 * one full-size column, which scrolls vertically when they overflow.
 */
package com.jalvolia.casino.ui.screens.devsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.mobilebase.common.ui.components.devsettings.notifications.LocationSettings
import com.jalvolia.mobilebase.common.ui.components.devsettings.notifications.NotificationSettings
import com.jalvolia.xit.gaming.core.theme.dkColors
import com.jalvolia.xit.gaming.core.theme.spacingDimensions

@Composable
fun CasinoDevSettingsScreen(
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // Padding comes before background, so the background colour fills only the area inside the
    // padding and leaves the outer margin uncoloured.
    Column(
        modifier =
        Modifier.padding(horizontal = spacingDimensions.medium, vertical = spacingDimensions.small)
            .background(dkColors.background)
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        NotificationSettings()

        LocationSettings()
    }
}
