/*
 * Wraps a composable lambda as a composable function object that only invokes it.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable

internal class JackpotCellPreviewInnerContent(
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit by { content() }
