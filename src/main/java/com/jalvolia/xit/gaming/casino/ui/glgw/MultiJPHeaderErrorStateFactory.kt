/*
 * Creates a fresh Compose MutableState flag that starts at false on each call, so separate calls
 * never share an instance.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MultiJPHeaderErrorStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
