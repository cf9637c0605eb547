/*
 * Decides whether the current screen counts as a tablet from its width in dp, using a higher
 * cutoff in landscape than in portrait; it reads LocalConfiguration, so it must be called during
 * composition.
 */
package com.jalvolia.xit.gaming.core

import android.content.res.Configuration

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun isTablet(): Boolean {
    val currentConfiguration = LocalConfiguration.current
    // For example, a screen 700dp wide counts as a tablet in portrait (700 > 600) but not in
    // landscape (700 is not > 840).
    val shouldUseTabletOrientation =
        if (currentConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentConfiguration.screenWidthDp > 840
        } else {
            currentConfiguration.screenWidthDp > 600
        }

    return shouldUseTabletOrientation
}
