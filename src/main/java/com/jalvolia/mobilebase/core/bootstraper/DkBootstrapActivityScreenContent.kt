/*
 * Builds the bootstrap activity's Compose content: the intro animation inside the base theme,
 * whose completion callback notifies the startup system and completes permissionCheckComplete.
 */
package com.jalvolia.mobilebase.core.bootstraper

import androidx.compose.runtime.Composable
import com.jalvolia.app.theme.BaseAppTheme

fun DkBootstrapActivity.bootstrapScreenContent(): @Composable () -> Unit = {
    BaseAppTheme(true) {
        BootstrapView {
            IntroAnimationView {
                startupSystem.loadingScreenAnimationComplete()
                permissionCheckComplete.complete(Unit)
            }
        }
    }
}
