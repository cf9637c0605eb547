package com.jalvolia.mobilebase.examples

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsHeader

/**
 * The mobile base's examples page, which the developer settings' Examples entry opens under its
 * app bar. The mobile base lists no examples of its own, so the page shows its heading only.
 */
@Composable
fun MobileBaseExamples() {
    Column(modifier = Modifier.padding(horizontal = spacingDimensions.medium)) {
        DevSettingsHeader("Mobile Base Examples")
    }
}
