/*
 * A no-argument callback that sets the shared header-error flag to false, so Compose readers of
 * that state recompose.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

internal class ClearMultiJPHeaderError(private val shouldShowMultiJPHeaderError: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        shouldShowMultiJPHeaderError.value = false
    }
}
