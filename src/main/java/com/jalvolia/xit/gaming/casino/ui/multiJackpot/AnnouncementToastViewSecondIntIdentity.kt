/*
 * Returns the given Int unchanged; it behaves the same as the first identity object.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

private object AnnouncementToastViewSecondIntIdentity : (Int) -> Int {

    override fun invoke(value: Int): Int = value
}
