/*
 * A shared callback that ignores every call and changes nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import kotlin.jvm.functions.Function0

private object MediumWinPreviewNoOpInitialOrientation : Function0<Unit> {
    override fun invoke() {
    }
}
