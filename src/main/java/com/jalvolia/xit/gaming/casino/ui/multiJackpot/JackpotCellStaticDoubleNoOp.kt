/*
 * Two-Double callback that ignores both arguments and does nothing when called.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

private object JackpotCellStaticDoubleNoOp: (Double, Double) -> Unit by {updated1, updated2 -> }
