/*
 * Builds the no-network dialog content. It passes the application name, typography and exit action
 * through unchanged and wraps the back action.
 */
package com.jalvolia.mobilebase.core.bootstraper

import androidx.compose.runtime.Composable
import com.jalvolia.app.theme.DkTypography
import com.jalvolia.mobilebase.core.util.buildNoNetworkRetryEvent

fun DkNoNetworkActivity.noNetworkDialogContent(
    applicationName: String,
    typography: DkTypography,
    exitApplication: () -> Unit,
    navigateBack: () -> Unit,
): (@Composable () -> Unit) = {
    NoNetworkDialog(
        applicationName = applicationName,
        typography = typography,
        exitApplication = exitApplication,
        navigateBack = {
            trackingManager.trackEvent(policyValidator.buildNoNetworkRetryEvent())
            navigateBack()
        },
    )
}
