/*
 * Holds a composable lambda that renders AccountLockedHeaderIcon for reuse.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components

import androidx.compose.runtime.Composable

internal val headerIconsLambda = @Composable {
    AccountLockedHeaderIcon()
}
