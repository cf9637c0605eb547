/*
 * Maps an integer to its decimal text, so 12 becomes "12".
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

private object IndexLabel : (Int) -> CharSequence {
    override fun invoke(value: Int) = value.toString()
}
