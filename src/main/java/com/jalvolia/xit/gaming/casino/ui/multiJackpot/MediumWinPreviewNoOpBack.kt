/*
 * A stateless callback whose invocation does nothing at all.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import kotlin.jvm.functions.Function0

private object MediumWinPreviewNoOpBack : Function0<Unit> {
    override fun invoke() {
    }
}
