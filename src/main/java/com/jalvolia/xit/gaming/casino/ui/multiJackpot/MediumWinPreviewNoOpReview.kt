/*
 * A stateless callback that returns immediately without doing anything.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import kotlin.jvm.functions.Function0

private object MediumWinPreviewNoOpReview : Function0<Unit> {
    override fun invoke() {
    }
}
