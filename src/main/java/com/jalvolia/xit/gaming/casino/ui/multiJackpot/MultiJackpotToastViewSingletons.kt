/*
 * Holds a composable lambda that draws a close icon tinted Grey900 with one dp of padding, and
 * gives it the content description More Info.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.xit.gaming.core.theme.Grey900
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.ui.unit.dp

public object MultiJackpotToastViewSingletons {
    /**
     * As a val on an object, every caller reuses this same lambda instance.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            "More Info",
            Modifier.padding(1.dp),
            Grey900
        )
    }
}
