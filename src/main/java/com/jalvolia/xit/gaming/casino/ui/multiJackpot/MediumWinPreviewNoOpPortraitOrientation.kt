/*
 * A single callback object; invoking it has no effect whatsoever.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import kotlin.jvm.functions.Function0

private object MediumWinPreviewNoOpPortraitOrientation : Function0<Unit> {
    override fun invoke() {
    }
}
