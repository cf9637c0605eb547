/*
 * A one-argument callback that writes the given value into the shared back-press flag, which
 * BackPressHandler later resets to false.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

internal class SetBackPressHandled(private val backPressHandled: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(handled: Boolean) {
        backPressHandled.value = handled
    }
}
