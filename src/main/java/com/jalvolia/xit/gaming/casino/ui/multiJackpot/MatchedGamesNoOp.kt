/*
 * No-argument callback with an empty body, so invoking it does nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

private object MatchedGamesNoOp : () -> Unit by {

}
