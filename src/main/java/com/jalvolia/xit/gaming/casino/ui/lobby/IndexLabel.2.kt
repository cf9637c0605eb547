/*
 * Formats an integer index as its decimal string; for example, 3 becomes "3".
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

internal object IndexLabel : (Int) -> CharSequence {
    override fun invoke(index: Int): CharSequence {
        return index.toString()
    }
}
