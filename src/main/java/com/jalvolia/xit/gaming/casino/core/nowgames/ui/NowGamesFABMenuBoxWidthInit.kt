package com.jalvolia.xit.gaming.casino.core.nowgames.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial state for the menu box width.
internal object NowGamesFABMenuBoxWidthInit : () -> MutableState<Int> {
    /**
     * Starts at 0 until a width is written.
     */
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}
