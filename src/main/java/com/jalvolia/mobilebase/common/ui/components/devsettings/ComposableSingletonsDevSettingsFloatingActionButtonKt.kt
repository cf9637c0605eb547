/*
 * Exposes one composable lambda, held once in an object, that draws the Material filled Settings
 * icon.
 */
package com.jalvolia.mobilebase.common.ui.components.devsettings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Holds the cached icon content of the dev settings button.
 */
object `ComposableSingletons$DevSettingsFloatingActionButtonKt` {

    /**
     * contentDescription is the text accessibility services announce for this icon.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Settings,
            contentDescription = "Dev Settings"
        )
    }
}
