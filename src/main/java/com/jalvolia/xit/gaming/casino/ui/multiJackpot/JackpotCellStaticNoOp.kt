/*
 * Shared no-argument callback whose invocation has no effect at all.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

private object JackpotCellStaticNoOp: () -> Unit by {}
